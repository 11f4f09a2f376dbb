// Stand-in for the Mobile Ads SDK's UnifiedNativeAd (the assets of a loaded native ad).
package unnamed;

public abstract class NativeAdContent {
    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getPrice();

    public abstract String getStore();

    public abstract String getAdvertiser();

    public abstract Double getStarRating();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(NativeAdContent ad);
    }
}
