// Stand-in for the Mobile Ads SDK's UnifiedNativeAd implementation; a new one is the test native ad.
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;

public class NativeAdImpl extends NativeAdContent {
    public Delegate delegate = new Delegate();
    public Image icon = new Image();
    public String body = "This is a test ad: no ad server answers here.";
    public String callToAction = "Install", price = "Free", store = "Test Store", advertiser = "Test Advertiser";
    public Double starRating = 4.5;

    @Override
    public String getBody() {
        return body;
    }

    @Override
    public String getCallToAction() {
        return callToAction;
    }

    @Override
    public String getPrice() {
        return price;
    }

    @Override
    public String getStore() {
        return store;
    }

    @Override
    public String getAdvertiser() {
        return advertiser;
    }

    @Override
    public Double getStarRating() {
        return starRating;
    }

    public static class Delegate {
        public String headline = "Test Ad";

        /**
         * Never throws here; the SDK's delegate answers across a binder, where this call can fail
         * with RemoteException.
         */
        public String getHeadline() throws RemoteException {
            return headline;
        }
    }

    public static class Image {
        public Drawable drawable = new ColorDrawable(0xFF2E7D32);
    }
}
