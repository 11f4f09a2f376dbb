// Stand-in for the Mobile Ads SDK's NativeAdOptions.
package unnamed;

public class NativeAdSettings {
    public static class Builder {
        public VideoSettings videoSettings;

        public NativeAdSettings build() {
            return new NativeAdSettings();
        }
    }
}
