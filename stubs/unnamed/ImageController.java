// Stand-in for the image library's DraweeController: on attach, loads its Uri into the view and tells its listeners.
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.util.Set;

public class ImageController {
    private final PipelineFactory.ImagePipeline imagePipeline;
    private final Uri uri;
    private final Set<ControllerBuilder.Listener> listeners;
    private final ControllerBuilder.Listener perfDataListener;

    ImageController(PipelineFactory.ImagePipeline imagePipeline, Uri uri, Set<ControllerBuilder.Listener> listeners,
            ControllerBuilder.Listener perfDataListener) {
        this.imagePipeline = imagePipeline;
        this.uri = uri;
        this.listeners = listeners;
        this.perfDataListener = perfDataListener;
    }

    public void onAttach(ImageView view) {
        try {
            Bitmap bitmap = imagePipeline.fetchDecodedImage(uri);
            view.setImageBitmap(bitmap);
            for (ControllerBuilder.Listener listener : listeners) {
                listener.onFinalImageSet(uri, bitmap);
            }
            if (perfDataListener != null) {
                perfDataListener.onFinalImageSet(uri, bitmap);
            }
        } catch (IOException e) {
            Log.w("ImageController", "Could not load " + uri, e);
        }
    }
}
