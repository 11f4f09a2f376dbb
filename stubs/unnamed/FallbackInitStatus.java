// Stand-in for the Mobile Ads SDK's InitializationStatus used when initialisation is unavailable.
package unnamed;

public class FallbackInitStatus implements MobileAdsManager.InitStatus {
    public FallbackInitStatus(MobileAdsManager manager) {
    }
}
