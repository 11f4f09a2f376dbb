/*
 * Opens the camera so its photo goes into a fixed cache file, then closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.ixtenia.nameonbirthdaycake.main.NameOnBirthdayActivity;

import java.io.File;

/** The photo dialog's camera button: the camera writes its photo to activity.cameraFile, read back on 905. */
public class CameraClickListener implements View.OnClickListener {
    private final NameOnBirthdayActivity activity;
    private final Dialog dialog;

    public CameraClickListener(NameOnBirthdayActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The fixed name means each new photo overwrites the last one. The File is kept on the
        // activity so the result handler can read it.
        activity.cameraFile = new File(activity.getExternalCacheDir(), "camera.jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.cameraFile));
        activity.startActivityForResult(intent, 905);
        // Dismissed only after the camera activity has been started.
        dialog.dismiss();
    }
}
