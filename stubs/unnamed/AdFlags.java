// Stand-in for the Mobile Ads SDK's flag registry; every flag keeps its default.
package unnamed;

import android.content.Context;

public class AdFlags {
    public static final AdFlag<Boolean> initializationEnabled = new AdFlag<>(true);

    public static void initialize(Context context) {
    }
}
