package unnamed;

/**
 * Holds the preloaded interstitial and the request it was loaded with. showAd shows the ad when it is loaded
 * and calls the listener once it closes; with no loaded ad the listener is called at once.
 */
public class InterstitialManager {
    private static InterstitialManager instance;
    public FullScreenAd interstitialAd;
    public AdRequestInfo adRequest;
    AdFinishedListener pendingListener;

    public static InterstitialManager getInstance() {
        if (instance == null) {
            instance = new InterstitialManager();
        }
        return instance;
    }

    public void showAd(AdFinishedListener listener) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            pendingListener = listener;
            interstitialAd.show();
        } else {
            listener.onAdFinished();
        }
    }

    public interface AdFinishedListener {
        void onAdFinished();
    }
}
