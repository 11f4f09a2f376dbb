package unnamed;

import android.content.Context;

/**
 * The strip of image stickers: the same cells as the background strip, one picture a cell, a tap tells
 * itemClickListener the position.
 */
public class StickerAdapter extends BackgroundAdapter {
    public StickerAdapter(Context context, int[] drawableIds) {
        super(context, drawableIds, null);
    }
}
