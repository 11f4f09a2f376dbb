// Stand-in for the Mobile Ads SDK's UI-thread handler holder.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class UiThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
