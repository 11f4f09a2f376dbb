package unnamed;

import android.view.View;

import com.ixtenia.nameonbirthdaycake.main.ShareActivity;

/**
 * The share screen's back arrow does what the back key does.
 */
public class BackClickListener implements View.OnClickListener {
    private final ShareActivity activity;

    public BackClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
