/*
 * Application subclass that stores itself in a static field during onCreate, creates one request
 * queue lazily, and adds banner ad views to a given layout.
 */
package com.ixtenia.nameonbirthdaycake.utility;

import android.app.Activity;
import android.app.Application;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.ixtenia.photoonbirthdaycake.nameonbirthdaycake.R;

import unnamed.AdRequestInfo;
import unnamed.RequestQueue;

/** The application: holds the network request queue and adds banner ads. */
public class MyApps extends Application {
    private static MyApps instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApps getInstance() {
        // Null until the application's onCreate has run.
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Built on first call from the application context and shared by every later caller.
            requestQueue = new RequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    /** Adds one banner ad to the given layout. */
    public void loadBannerAd(Activity activity, LinearLayout layout) {
        AdView adView = new AdView(activity);
        layout.addView(adView);
        // The request is tagged with the test device id held in a string resource.
        adView.loadAd(new AdRequestInfo.Builder().addTestDevice(getString(R.string.admob_testing)).build());
    }
}
