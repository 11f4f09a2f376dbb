// Stand-in for the Mobile Ads SDK's binder wrapper of OnUnifiedNativeAdLoadedListener.
package unnamed;

public class NativeAdLoadedListenerWrapper {
    final NativeAdContent.OnUnifiedNativeAdLoadedListener listener;

    public NativeAdLoadedListenerWrapper(NativeAdContent.OnUnifiedNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
