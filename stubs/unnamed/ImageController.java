// Stand-in for the image library's DraweeController: on attach, loads its Uri into the view.
package unnamed;

import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;

public class ImageController {
    private final PipelineFactory.ImagePipeline imagePipeline;
    private final Uri uri;

    ImageController(PipelineFactory.ImagePipeline imagePipeline, Uri uri) {
        this.imagePipeline = imagePipeline;
        this.uri = uri;
    }

    public void onAttach(ImageView view) {
        try {
            view.setImageBitmap(imagePipeline.fetchDecodedImage(uri));
        } catch (IOException e) {
            Log.w("ImageController", "Could not load " + uri, e);
        }
    }
}
