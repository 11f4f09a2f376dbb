// Stand-in for the image library's ImagePipelineFactory and pipeline: decodes a Uri read through the ContentResolver.
package unnamed;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class PipelineFactory {
    static PipelineFactory instance;
    final ImagePipeline imagePipeline;

    PipelineFactory(PipelineConfig config) {
        imagePipeline = new ImagePipeline(config.context.getContentResolver());
    }

    public static void initialize(PipelineConfig config) {
        instance = new PipelineFactory(config);
    }

    static class ImagePipeline {
        final ContentResolver resolver;

        ImagePipeline(ContentResolver resolver) {
            this.resolver = resolver;
        }

        /**
         * Decodes synchronously without caching, null for undecodable data; the library instead
         * returns an asynchronous DataSource.
         */
        Bitmap fetchDecodedImage(Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }
}
