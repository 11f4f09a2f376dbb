package unnamed;

import android.view.View;

import com.ixtenia.nameonbirthdaycake.main.NameOnBirthdayActivity;

/**
 * The editor's back arrow does what the back key does.
 */
public class BackButtonListener implements View.OnClickListener {
    private final NameOnBirthdayActivity activity;

    public BackButtonListener(NameOnBirthdayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
