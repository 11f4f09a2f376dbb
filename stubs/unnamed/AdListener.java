// Stand-in for the Mobile Ads SDK's AdListener (every event a no-op unless overridden).
package unnamed;

public abstract class AdListener {
    public static final int ERROR_CODE_NO_FILL = 3;

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
