/*
 * Single shared instance that passes show requests to InterstitialManager's singleton; a Callback
 * is also an AdFinishedListener.
 */
package unnamed;

/** The editor's name for InterstitialManager. */
public class AdHelper {
    private static final AdHelper instance = new AdHelper();

    public static AdHelper getInstance() {
        return instance;
    }

    public void show(Callback callback) {
        InterstitialManager.getInstance().showAd(callback);
    }

    public interface Callback extends InterstitialManager.AdFinishedListener {
    }
}
