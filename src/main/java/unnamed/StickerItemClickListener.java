/*
 * Turns a tap in the sticker strip into a new sticker in the editor.
 */
package unnamed;

import com.ixtenia.nameonbirthdaycake.main.NameOnBirthdayActivity;

/**
 * Adds the tapped sticker to the editor.
 */
public class StickerItemClickListener implements BackgroundAdapter.ItemClickListener {
    private final NameOnBirthdayActivity activity;

    public StickerItemClickListener(NameOnBirthdayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes stickerDrawables, so the strip must be built from that same array;
        // the second argument is passed as null.
        activity.addStickerView(activity.stickerDrawables[position], null);
    }
}
