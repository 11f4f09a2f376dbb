// Stand-in for the Mobile Ads SDK's client singletons (flag store and client factory).
package unnamed;

public class AdSdkRegistry {
    public static final AdSdkRegistry instance = new AdSdkRegistry();
    public final Flags flags = new Flags();
    public final AdClientFactory clientFactory = new AdClientFactory();

    public static class Flags {
        public <T> T get(AdFlag<T> flag) {
            return flag.value;
        }
    }
}
