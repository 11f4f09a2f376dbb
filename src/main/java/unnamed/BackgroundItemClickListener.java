/*
 * Decodes the tapped entry of the editor's backgroundDrawables at full size and hands it to
 * setBackgroundBitmap.
 */
package unnamed;

import android.graphics.BitmapFactory;

import com.ixtenia.nameonbirthdaycake.main.NameOnBirthdayActivity;

/**
 * Makes the tapped picture the editor's background.
 */
public class BackgroundItemClickListener implements BackgroundAdapter.ItemClickListener {
    private final NameOnBirthdayActivity activity;

    public BackgroundItemClickListener(NameOnBirthdayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // The position must index activity.backgroundDrawables, and the decode runs on the UI
        // thread.
        activity.setBackgroundBitmap(BitmapFactory.decodeResource(activity.getResources(), activity.backgroundDrawables[position]));
    }
}
