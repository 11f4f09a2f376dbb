package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ixtenia.nameonbirthdaycake.main.ShareActivity;

import java.io.File;

/**
 * Offers the shown image to any app through a chooser.
 */
public class ShareMoreClickListener implements View.OnClickListener {
    private final ShareActivity activity;

    public ShareMoreClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        share(activity, null);
    }

    /**
     * Sends the file at activity.uriString as a content URI of the app's FileProvider, to the app
     * with the given package, or through a chooser when it is null. A missing app gets a Toast.
     */
    static void share(ShareActivity activity, String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(activity.uriString.endsWith(".jpg") ? "image/jpeg" : "image/png");
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(activity.uriString)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (packageName == null) {
            activity.startActivity(Intent.createChooser(intent, "Share Image using"));
            return;
        }
        intent.setPackage(packageName);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "App not installed", Toast.LENGTH_SHORT).show();
        }
    }
}
