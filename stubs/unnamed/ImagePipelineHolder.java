// Stand-in for the image library's drawee-view initializer (SimpleDraweeView.initialize).
package unnamed;

public class ImagePipelineHolder {
    public static void setFactory(ControllerBuilderSupplier supplier) {
        ImageLoaderHolder.controllerBuilderSupplier = supplier;
    }
}
