// Stand-in for the Mobile Ads SDK's Runnable that reports initialisation complete (the listener has no methods).
package unnamed;

public class InitCompleteNotifier implements Runnable {
    public InitCompleteNotifier(MobileAdsManager manager, InitCompleteListener listener) {
    }

    @Override
    public void run() {
    }
}
