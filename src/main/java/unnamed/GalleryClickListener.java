/*
 * Opens a system content picker for images and closes the photo dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ixtenia.nameonbirthdaycake.main.NameOnBirthdayActivity;

/** The photo dialog's gallery button: picks an image, answered on 907. */
public class GalleryClickListener implements View.OnClickListener {
    private final NameOnBirthdayActivity activity;
    private final Dialog dialog;

    public GalleryClickListener(NameOnBirthdayActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Any image MIME type is offered, and the result reaches the activity's onActivityResult
        // under request code 907.
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 907);
        // The dialog closes once the picker is launched, whatever the user then picks.
        dialog.dismiss();
    }
}
