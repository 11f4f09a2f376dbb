package unnamed;

/**
 * When the interstitial closes, reloads it with the stored request and calls the listener that was waiting
 * for it.
 */
public class InterstitialAdListener extends AdListener {
    private final InterstitialManager manager;

    public InterstitialAdListener(InterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClosed() {
        manager.interstitialAd.loadAd(manager.adRequest);
        InterstitialManager.AdFinishedListener listener = manager.pendingListener;
        manager.pendingListener = null;
        if (listener != null) {
            listener.onAdFinished();
        }
    }
}
