// Stand-in for the Mobile Ads SDK's NativeAdOptionsParcel.
package unnamed;

public class NativeAdSettingsParcel {
    public NativeAdSettingsParcel(NativeAdSettings settings) {
    }
}
