// Stand-in for the Mobile Ads SDK's AdRequest; no ad server here: only a request naming a test device gets a (test) ad.
package unnamed;

public class AdRequestInfo {
    // The test-ad switch: while true, a request naming a test device is answered with a test ad; set it false
    // and every request fails to load, as one naming no test device does.
    public static boolean serveTestAds = true;
    private final boolean namesTestDevice;

    AdRequestInfo(boolean namesTestDevice) {
        this.namesTestDevice = namesTestDevice;
    }

    public boolean isTestRequest() {
        return serveTestAds && namesTestDevice;
    }

    public static class Builder {
        private boolean namesTestDevice;

        public Builder addTestDevice(String deviceId) {
            namesTestDevice = true;
            return this;
        }

        public AdRequestInfo build() {
            return new AdRequestInfo(namesTestDevice);
        }
    }
}
