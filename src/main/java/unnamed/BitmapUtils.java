package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {
    /** Decodes the image at uri, scaled to fit maxWidth by maxHeight; large images are sampled down while decoding. */
    public static Bitmap loadBitmap(Context context, Uri uri, float maxWidth, float maxHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        float scale = Math.min(maxWidth / options.outWidth, maxHeight / options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (options.inSampleSize * 2 * scale <= 1) {
            options.inSampleSize *= 2;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return scaleBitmap(BitmapFactory.decodeStream(in, null, options), (int) maxWidth, (int) maxHeight);
        }
    }

    /** Scales the bitmap up or down to the largest size that fits width by height with its aspect kept. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }
}
