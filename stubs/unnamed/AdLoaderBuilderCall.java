// Stand-in for the Mobile Ads SDK's remote call that creates an AdLoader builder.
package unnamed;

import android.content.Context;

public class AdLoaderBuilderCall {
    public AdLoaderBuilderCall(AdClientFactory factory, Context context, String adUnit, MediationAdapterCreator creator) {
    }

    public Object execute(Context context, boolean unused) {
        return new AdLoaderBuilderBinder();
    }
}
