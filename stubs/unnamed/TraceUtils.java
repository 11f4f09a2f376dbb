// Stand-in for the image library's systrace hooks (FrescoSystrace); tracing is off here, so a mark does nothing.
package unnamed;

public class TraceUtils {
    public static void trace() {
    }
}
