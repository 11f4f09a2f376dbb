/*
 * Sends the shown image to one specific app, identified by its package name, using the shared
 * share helper.
 */
package unnamed;

import android.view.View;

import com.ixtenia.nameonbirthdaycake.main.ShareActivity;

/**
 * Sends the shown image to Instagram.
 */
public class ShareThreeClickListener implements View.OnClickListener {
    private final ShareActivity activity;

    public ShareThreeClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A package is given, so a missing app gets a toast instead of a chooser.
        ShareMoreClickListener.share(activity, "com.instagram.android");
    }
}
