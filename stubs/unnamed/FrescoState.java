// Stand-in for the image library's static entry point (Fresco): set-up flag and the supplier made then.
package unnamed;

public class FrescoState {
    public static final String TAG = "Fresco";
    public static boolean initialized;
    public static ControllerBuilderSupplier builderSupplier;
}
