// Stand-in for androidx.core's ActivityCompat.
package unnamed;

import android.app.Activity;

public class ActivityHelper {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Calls the activity directly; ActivityCompat does so only from API 23.
        activity.requestPermissions(permissions, requestCode);
    }
}
