// Stand-in for the ad and analytics SDK's logger (an internal of that SDK, not rebuilt here).
package unnamed;

import android.util.Log;

public class Logger {
    public static final Logger instance = new Logger();

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
