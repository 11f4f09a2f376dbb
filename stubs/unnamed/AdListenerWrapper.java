// Stand-in for the Mobile Ads SDK's binder wrapper of an AdListener.
package unnamed;

public class AdListenerWrapper {
    final AdListener listener;

    public AdListenerWrapper(AdListener listener) {
        this.listener = listener;
    }
}
