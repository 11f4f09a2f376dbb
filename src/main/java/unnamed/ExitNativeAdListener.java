/*
 * Puts a loaded native ad into the exit dialog by inflating the ad layout into the dialog's
 * placeholder frame.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.ixtenia.nameonbirthdaycake.SplashActivity;
import com.ixtenia.photoonbirthdaycake.nameonbirthdaycake.R;

/** Binds the loaded native ad into the exit dialog's ad placeholder. */
public class ExitNativeAdListener implements NativeAdContent.OnUnifiedNativeAdLoadedListener {
    /**
     * Supplies the layout inflater and is passed on to the shared populate step.
     */
    private final SplashActivity activity;
    /**
     * The dialog view that holds the placeholder.
     */
    private final View adFrame;

    public ExitNativeAdListener(SplashActivity activity, View adFrame) {
        this.activity = activity;
        this.adFrame = adFrame;
    }

    @Override
    public void onUnifiedNativeAdLoaded(NativeAdContent ad) {
        FrameLayout placeholder = adFrame.findViewById(R.id.fl_adplaceholder);
        // Passing false leaves attaching to the explicit addView below, while the placeholder
        // still supplies the layout params.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.ad_unified, placeholder, false);
        // Fills the inflated view from the ad before it becomes visible.
        SplashActivity.populateNativeAd(activity, ad, adView);
        placeholder.addView(adView);
    }
}
