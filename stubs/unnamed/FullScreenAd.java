// Stand-in for the Mobile Ads SDK's InterstitialAd: loads test requests only; show() opens and closes at once.
package unnamed;

import android.content.Context;

public class FullScreenAd {
    private AdListener listener = new AdListener() {
    };
    private boolean loaded;

    public FullScreenAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequestInfo request) {
        loaded = request.isTestRequest();
        if (!loaded) {
            listener.onAdFailedToLoad(AdListener.ERROR_CODE_NO_FILL);
        }
    }

    public void show() {
        if (loaded) {
            loaded = false;
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
