// Stand-in for the image library's static holder of the controller-builder supplier.
package unnamed;

public class ImageLoaderHolder {
    public static ControllerBuilderSupplier controllerBuilderSupplier;
}
