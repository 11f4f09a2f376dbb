// Stand-in for androidx.core's ContextCompat.
package unnamed;

import android.content.Context;
import android.os.Process;

public class ContextHelper {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
