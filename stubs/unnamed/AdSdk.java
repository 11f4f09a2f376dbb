// Stand-in for the Mobile Ads SDK's logging and precondition helpers.
package unnamed;

import android.util.Log;

public class AdSdk {
    public static class Util {
        public static void logError(String message, Throwable t) {
            Log.e("Ads", message, t);
        }

        public static void logInfo(String message) {
            Log.i("Ads", message);
        }

        public static void logWarning(String message, Throwable t) {
            Log.w("Ads", message, t);
        }

        public static void checkArgument(boolean ok, Object message) {
            if (!ok) {
                throw new IllegalArgumentException(String.valueOf(message));
            }
        }

        public static void checkNotNull(Object value, Object message) {
            if (value == null) {
                throw new NullPointerException(String.valueOf(message));
            }
        }
    }
}
