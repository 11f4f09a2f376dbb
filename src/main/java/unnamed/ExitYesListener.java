/*
 * Handles the exit dialog's confirm button, closing the dialog and then the app's activities.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/** Exit dialog "Yes": leaves the app. */
public class ExitYesListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public ExitYesListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Finishes this activity and every activity below it in the task with the same affinity.
        activity.finishAffinity();
    }
}
