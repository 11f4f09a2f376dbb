// Stand-in for the image library's PipelineDraweeControllerBuilder, controller factory and controller listener.
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.util.Set;

public class ControllerBuilder {
    private final Factory controllerFactory;
    private final PipelineFactory.ImagePipeline imagePipeline;
    public Listener perfDataListener;
    private Uri uri;

    /**
     * Context and listeners are dropped; the library's builder attaches the listeners to each
     * controller it builds.
     */
    public ControllerBuilder(Context context, Factory controllerFactory, PipelineFactory.ImagePipeline imagePipeline,
            Set<Listener> controllerListeners) {
        this.controllerFactory = controllerFactory;
        this.imagePipeline = imagePipeline;
    }

    public ControllerBuilder setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public ImageController build() {
        return controllerFactory.newController(imagePipeline, uri);
    }

    static class Factory {
        ImageController newController(PipelineFactory.ImagePipeline imagePipeline, Uri uri) {
            return new ImageController(imagePipeline, uri);
        }
    }

    interface Listener {
    }
}
