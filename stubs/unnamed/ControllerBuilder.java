// Stand-in for the image library's PipelineDraweeControllerBuilder, controller factory and controller listener.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.util.Set;

public class ControllerBuilder {
    private final Factory controllerFactory;
    private final PipelineFactory.ImagePipeline imagePipeline;
    private final Set<Listener> controllerListeners;
    public Listener perfDataListener;
    private Uri uri;

    public ControllerBuilder(Context context, Factory controllerFactory, PipelineFactory.ImagePipeline imagePipeline,
            Set<Listener> controllerListeners) {
        this.controllerFactory = controllerFactory;
        this.imagePipeline = imagePipeline;
        this.controllerListeners = controllerListeners;
    }

    public ControllerBuilder setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public ImageController build() {
        return controllerFactory.newController(imagePipeline, uri, controllerListeners, perfDataListener);
    }

    static class Factory {
        ImageController newController(PipelineFactory.ImagePipeline imagePipeline, Uri uri, Set<Listener> listeners,
                Listener perfDataListener) {
            return new ImageController(imagePipeline, uri, listeners, perfDataListener);
        }
    }

    interface Listener {
        void onFinalImageSet(Uri uri, Bitmap bitmap);
    }
}
