// Stand-in for play-services-ads' banner AdView: a test request shows a "Test Ad" banner, any other shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.AdRequestInfo;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void loadAd(AdRequestInfo request) {
        if (request.isTestRequest()) {
            TextView label = new TextView(getContext());
            label.setText("Test Ad");
            label.setGravity(Gravity.CENTER);
            addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
