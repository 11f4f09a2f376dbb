// Stand-in for androidx.appcompat's AlertController: the custom view a CompatAlertDialog shows.
package androidx.appcompat.app;

import android.view.View;

public class AlertController {
    public View mView;
    public int mViewLayoutResId;
    public boolean mViewSpacingSpecified;
}
