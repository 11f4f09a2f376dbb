// Stand-in for the Mobile Ads SDK's mediation-adapter initializer; there are no adapters here.
package unnamed;

import android.content.Context;

public class MediationInitializer {
    public static MediationInitializer instance;

    public void initialize(Context context, String unused) {
    }
}
