/*
 * Handles the exit dialog's rate button by delegating to SplashActivity.rateApp, without
 * dismissing the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.ixtenia.nameonbirthdaycake.SplashActivity;

/** Exit dialog "Rate Us": opens the store page. */
public class ExitRateListener implements DialogInterface.OnClickListener {
    private final SplashActivity activity;

    public ExitRateListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog itself stays open here.
        SplashActivity.rateApp(activity);
    }
}
