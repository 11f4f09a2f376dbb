package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/** Exit dialog "No": closes the dialog and stays. */
public class ExitNoListener implements DialogInterface.OnClickListener {
    public ExitNoListener(Activity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
