// Stand-in for androidx.core's ContextCompat.
package unnamed;

import android.content.Context;

/**
 * Needs API 23, unlike ContextCompat.
 */
public class ContextHelper {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
