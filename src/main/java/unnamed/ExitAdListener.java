package unnamed;

import android.app.Activity;
import android.util.Log;

/** Ad events of the exit dialog's native ad: a failed load is logged and the ad frame stays empty. */
public class ExitAdListener extends AdListener {
    public ExitAdListener(Activity activity) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.w("ExitAdListener", "Native ad failed to load: " + errorCode);
    }
}
