// Stand-in for the Mobile Ads SDK's AdLoader: a test request gets the test native ad, any other fails to load.
package unnamed;

import android.content.Context;

public class NativeAdLoader {
    private final AdLoaderBuilderBinder loader;

    public NativeAdLoader(Context context, AdLoaderBuilderBinder loader) {
        this.loader = loader;
    }

    public void loadAd(AdRequestInfo request) {
        if (request.isTestRequest()) {
            loader.loadedListener.listener.onUnifiedNativeAdLoaded(new NativeAdImpl());
        } else {
            loader.adListener.listener.onAdFailedToLoad(AdListener.ERROR_CODE_NO_FILL);
        }
    }
}
