// Stand-in for the Mobile Ads SDK's initialisation task posted through the settings binder.
package unnamed;

import android.content.Context;

public class InitSettingsTask {
    public InitSettingsTask(MobileAdsManager manager, Context context) {
    }
}
