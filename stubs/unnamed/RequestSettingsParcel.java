// Stand-in for the Mobile Ads SDK's RequestConfigurationParcel.
package unnamed;

public class RequestSettingsParcel {
    public RequestSettingsParcel(RequestSettings settings) {
    }
}
