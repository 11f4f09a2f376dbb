// Stand-in for the Mobile Ads SDK's client API broker.
package unnamed;

public class AdClientFactory {
}
