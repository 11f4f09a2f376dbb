/*
 * Runs the app's home screen. On creation it initializes the mobile ads SDK at most once per
 * process, under the manager's lock, and installs a request configuration that lists test devices.
 * It then preloads a shared interstitial, asks for storage permissions and wires buttons that log
 * an analytics event before rating, sharing, opening store and web pages, or, after the
 * interstitial finishes, opening the next screens. A three-column grid of other apps is filled
 * from a POST to a catalog service or from the JSON response cached in the "MyPref" preferences,
 * with a stored date deciding a once-a-day refresh. setupAppList must run before fetchAppList,
 * because the network callback uses the prefs, currentDate, appList and appListAdapter that
 * setupAppList assigns. Back press shows an exit dialog whose custom view receives a native ad,
 * and each resume reloads the banner.
 */
package com.ixtenia.nameonbirthdaycake;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtenia.nameonbirthdaycake.main.MyCreationActivity;
import com.ixtenia.nameonbirthdaycake.main.NameOnBirthdayActivity;
import com.ixtenia.nameonbirthdaycake.utility.MyApps;
import com.ixtenia.photoonbirthdaycake.nameonbirthdaycake.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ActivityHelper;
import unnamed.AdClientFactory;
import unnamed.AdFlags;
import unnamed.AdListenerWrapper;
import unnamed.AdLoaderBuilderBinder;
import unnamed.AdLoaderBuilderCall;
import unnamed.AdRequestInfo;
import unnamed.AdSdk;
import unnamed.AdSdkRegistry;
import unnamed.AppItem;
import unnamed.AppListAdapter;
import unnamed.BinderWrapper;
import unnamed.CompatActivity;
import unnamed.CompatAlertDialog;
import unnamed.ContextHelper;
import unnamed.DefaultRetrySettings;
import unnamed.ExitAdListener;
import unnamed.ExitNativeAdListener;
import unnamed.ExitNoListener;
import unnamed.ExitRateListener;
import unnamed.ExitYesListener;
import unnamed.FallbackInitStatus;
import unnamed.FullScreenAd;
import unnamed.InitCompleteListener;
import unnamed.InitCompleteNotifier;
import unnamed.InitSettingsTask;
import unnamed.InstanceIdResult;
import unnamed.InterstitialAdListener;
import unnamed.InterstitialManager;
import unnamed.MediationAdapterCreator;
import unnamed.MediationInitializer;
import unnamed.MobileAdsManager;
import unnamed.NativeAdContent;
import unnamed.NativeAdImpl;
import unnamed.NativeAdLoadedListenerWrapper;
import unnamed.NativeAdLoader;
import unnamed.NativeAdSettings;
import unnamed.NativeAdSettingsParcel;
import unnamed.NetworkRequest;
import unnamed.RequestError;
import unnamed.RequestResult;
import unnamed.RequestSettings;
import unnamed.RequestSettingsParcel;
import unnamed.Task;
import unnamed.TaskExecutors;
import unnamed.TaskImpl;
import unnamed.TextRequest;
import unnamed.TokenListener;
import unnamed.UiThread;
import unnamed.VideoSettings;

public class SplashActivity extends CompatActivity {

    /**
     * Write and read external storage, requested together with request code 1 and checked again
     * before opening the creator or creations screens and before sharing.
     */
    public String[] permissions;
    public TextView titleText,startText,shareText;
    public LinearLayout startLayout,rateLayout,moreAppsLayout,myCreationsLayout;
    public ImageView settingImage;
    public SharedPreferences prefs;
    public FirebaseAnalytics analytics;
    /**
     * Static, and the same list object handed to the adapter in setupAppList. Both load paths
     * clear and refill it in place and then notify the adapter, so the adapter keeps seeing the
     * current items.
     */
    public static ArrayList<AppItem> appList;
    public RecyclerView appListView;
    public AppListAdapter appListAdapter;
    /**
     * Both hold dd/MM/yyyy strings. oldDate comes from the "OldDate" preference and is empty until
     * a fetch succeeds. currentDate is today's date, and it is written back as "OldDate" when a
     * response arrives.
     */
    public String currentDate,oldDate;
    public SimpleDateFormat dateFormat;
    /**
     * sendToken is read from the "SendToken" preference, and an empty value starts an instance-ID
     * request. androidId is read from secure settings just before that request.
     */
    public String unusedText,sendToken,androidId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // A builder with no detections enabled yields an empty VM policy, which replaces any
        // policy set earlier for the whole process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Has no overrides, so the SDK's completion callback runs but does nothing here.
        InitCompleteListener initListener = new InitCompleteListener() {
        };
        // initialize the Mobile Ads SDK once
        MobileAdsManager adsManager = MobileAdsManager.getInstance();
        // Holding the lock makes the check of initialized and its setting one step, so a recreated
        // activity or a second caller skips the whole setup block.
        synchronized (adsManager.lock) {
            if (!adsManager.initialized) {
                try {
                    if (MediationInitializer.instance == null) {
                        MediationInitializer.instance = new MediationInitializer();
                    }
                    MediationInitializer.instance.initialize(this, null);
                    adsManager.connect(this);
                    // The flag is set before the binder calls below, so if one of them throws
                    // RemoteException the outer catch only logs a warning and the setup is not
                    // attempted again.
                    adsManager.initialized = true;
                    adsManager.binder.addInitListener(adsManager.new InitListenerWrapper(initListener, null));
                    adsManager.binder.setAdapterCreator(new MediationAdapterCreator());
                    adsManager.binder.initialize();
                    adsManager.binder.postTask(null, new BinderWrapper<>(new InitSettingsTask(adsManager, this)));
                    // -1 marks a tag as unset, so the parcel is sent to the binder only when a
                    // child-directed or under-age tag already holds a value.
                    if (adsManager.requestSettings.childDirectedTag != -1 || adsManager.requestSettings.underAgeTag != -1) {
                        try {
                            adsManager.binder.setRequestSettings(new RequestSettingsParcel(adsManager.requestSettings));
                        } catch (RemoteException e) {
                            AdSdk.Util.logError("Unable to set request configuration parcel.", e);
                        }
                    }
                    AdFlags.initialize(this);
                    // The fallback runs only when the registry flag is off and the SDK version
                    // string does not end in "0". A fallback status is installed, and the listener
                    // is notified through a post to the UI thread, so it runs after onCreate
                    // continues rather than inside this lock.
                    if (!AdSdkRegistry.instance.flags.get(AdFlags.initializationEnabled).booleanValue() && !adsManager.getVersion().endsWith("0")) {
                        AdSdk.Util.logInfo("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        adsManager.initStatus = new FallbackInitStatus(adsManager);
                        UiThread.handler.post(new InitCompleteNotifier(adsManager, initListener));
                    }
                } catch (RemoteException e) {
                    AdSdk.Util.logWarning("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        // These fixed IDs go into the configuration's test device list and are used as they stand.
        ArrayList<String> testDeviceIds = new ArrayList<>(Arrays.asList(
                "D3CF4354F5269944092A66C9FA3DE361",
                "A0273F2F117335CD4E437AB5CE145302",
                "370DC02F040BAC60C9D7C4391DFC3A05"
        ));
        // Both tags are -1, so this configuration sets neither a child-directed nor an under-age
        // tag and carries only the test device list.
        RequestSettings configuration = new RequestSettings(-1, -1, null, testDeviceIds, null);
        // apply the request configuration with the test devices
        MobileAdsManager configManager = MobileAdsManager.getInstance();
        AdSdk.Util.checkArgument(true, "Null passed to setRequestConfiguration.");
        synchronized (configManager.lock) {
            RequestSettings previousSettings = configManager.requestSettings;
            configManager.requestSettings = configuration;
            // The new settings are always stored. They reach the binder only when one exists and a
            // tag differs, and because both new tags are -1 that happens only if the previous
            // configuration had a tag set. A change in the test device list alone is not forwarded
            // here.
            if (configManager.binder != null && (previousSettings.childDirectedTag != configuration.childDirectedTag
                    || previousSettings.underAgeTag != configuration.underAgeTag)) {
                try {
                    configManager.binder.setRequestSettings(new RequestSettingsParcel(configuration));
                } catch (RemoteException e) {
                    AdSdk.Util.logError("Unable to set request configuration parcel.", e);
                }
            }
        }

        // preload the interstitial ad
        InterstitialManager interstitialManager = InterstitialManager.getInstance();
        (interstitialManager.interstitialAd = new FullScreenAd(this)).setAdUnitId(getResources().getString(R.string.admob_interstitial));
        // The same test device string is added to each request built in this class: the
        // interstitial here and the exit native ad in onBackPressed.
        AdRequestInfo.Builder requestBuilder = new AdRequestInfo.Builder();
        requestBuilder.addTestDevice(getResources().getString(R.string.admob_testing));
        // The request is stored on the singleton next to the ad, so the start and creations
        // buttons both show this one preloaded interstitial.
        AdRequestInfo adRequest = interstitialManager.adRequest = requestBuilder.build();
        interstitialManager.interstitialAd.loadAd(adRequest);
        interstitialManager.interstitialAd.setAdListener(new InterstitialAdListener(interstitialManager));

        analytics = FirebaseAnalytics.getInstance(this);
        permissions=new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Permissions are requested at launch only when at least one is missing. The answer
        // arrives in onRequestPermissionsResult with request code 1.
        if (!hasPermissions(this, permissions)) {
            ActivityHelper.requestPermissions(this, permissions, 1);
        }
        titleText = findViewById(R.id.tvTitle);
        startText = findViewById(R.id.tvStart);
        shareText = findViewById(R.id.tvShare);

        settingImage = findViewById(R.id.imgSetting);
        settingImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a fresh settings dialog. Its five item labels are indexed 0 to
                // 4, and the switch below maps each index to its action.
                CompatAlertDialog.Builder builder = new CompatAlertDialog.Builder(SplashActivity.this);
                builder.params.mTitle=getResources().getString(R.string.app_name);
                builder.params.mItems = new CharSequence[]{"Rate Now", "Share App", "More Apps", "Feedback","Privacy Policy"};
                builder.params.mOnClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the position of the tapped label in mItems, so reordering that
                        // array requires reordering these cases.
                        switch (which){
                            case 0:
                            {

                                Bundle bundle = new Bundle();
                                analytics.logEvent("Splash_Click_RateUs", bundle);
                                rateApp(SplashActivity.this);
                            }
                            break;
                            case 1:{

                                Bundle bundle = new Bundle();
                                analytics.logEvent("Splash_Click_Share", bundle);
                                shareApp(SplashActivity.this);
                            }
                            break;
                            case 2:
                            {
                                Bundle bundle = new Bundle();
                                analytics.logEvent("Splash_Click_MoreApps", bundle);
                                try {
                                    // The market scheme opens the store app's search. If no
                                    // activity handles that scheme, ActivityNotFoundException
                                    // sends control to the web URL fallback below.
                                    Uri uri = Uri.parse("market://search?q=pub:Sample+Studio");
                                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                    // NEW_TASK with MULTIPLE_TASK opens the store in a separate
                                    // task. CLEAR_TOP also clears activities above an existing
                                    // instance of the target.
                                    myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_MULTIPLE_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(myAppLinkToMarket);
                                } catch (ActivityNotFoundException e) {
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=Sample+Studio")));
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }
                            break;
                            case 3:{

                                Bundle bundle = new Bundle();
                                analytics.logEvent("Splash_Click_Feedback", bundle);
                                String to = "feedback@studio.example";
                                try {
                                    // A failed package lookup and the lack of an email app both
                                    // land in the generic catch below, which only logs, so the tap
                                    // then does nothing visible.
                                    String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                                    String subject = getResources().getString(R.string.app_name);
                                    Intent email = new Intent(Intent.ACTION_SENDTO);
                                    // ACTION_SENDTO with a mailto URI limits handlers to email
                                    // apps. The subject and body are URI-encoded, and the body
                                    // lists the app version, OS release, model, manufacturer,
                                    // display language and time zone ID.
                                    email.setData(Uri.parse("mailto:" + Uri.encode(to) + "?subject="+                                      Uri.encode("App: " + subject)+ "&body=" + Uri.encode(String.valueOf(Html.fromHtml("Give Your Valuable Feedback " + "\n\n\n\n Version : " + versionName + "\n Android OS : " + Build.VERSION.RELEASE + "\n Model : " + Build.MODEL + "\n Manufacturer : " + Build.MANUFACTURER + "\n Language: " + Locale.getDefault().getDisplayLanguage() + "\n TimeZone: " + TimeZone.getDefault().getID()))).replaceAll("\\n","\n")));
                                    startActivity(email);
                                } catch (Exception e) {
                                    Log.e("error", e.toString());
                                }
                            }
                            break;
                            case 4:
                            {
                                Bundle bundle = new Bundle();
                                analytics.logEvent("Splash_Click_PrivacyPolicy", bundle);
                                try{
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                                    browserIntent.setData(Uri.parse("http://privacy.studio.example/privacy-policy.html"));
                                    // A missing browser throws ActivityNotFoundException, which
                                    // the catch below only prints.
                                    startActivity(browserIntent);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            break;
                        }
                    }
                };
                builder.create().show();
            }
        });
        startLayout = findViewById(R.id.llStart);
        startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                analytics.logEvent("Splash_Click_OpenApp", bundle);
                // Navigation waits for the interstitial's finish callback, so the next screen
                // opens only after showAd reports that the ad flow is done.
                InterstitialManager.getInstance().showAd(new InterstitialManager.AdFinishedListener() {
                    @Override
                    public void onAdFinished() {
                        // Permissions are checked again at this point because the user may have
                        // denied them at launch. If any is still missing they are requested again,
                        // and the next screen is not opened.
                        if (hasPermissions(getApplicationContext(),permissions)) {

                            Intent myIntent = new Intent(SplashActivity.this, NameOnBirthdayActivity.class);
                            SplashActivity.this.startActivity(myIntent);
                        } else {
                            ActivityHelper.requestPermissions(SplashActivity.this, permissions, 1);
                        }
                    }
                });
            }
        });

        rateLayout = findViewById(R.id.llRate);
        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                analytics.logEvent("Splash_Click_RateUs_Main", bundle);
                rateApp(SplashActivity.this);
            }
        });
        moreAppsLayout = findViewById(R.id.llMoreApps);
        moreAppsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // This button shares the app and is gated on the storage permissions, since
                // shareApp first writes an image file into the external cache directory.
                analytics.logEvent("Splash_Click_Share_Main", bundle);
                if (hasPermissions(getApplicationContext(),permissions)) {
                    shareApp(SplashActivity.this);
                } else {
                    ActivityHelper.requestPermissions(SplashActivity.this, permissions, 1);
                }
            }
        });

        myCreationsLayout = findViewById(R.id.llMyCreations);
        myCreationsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                analytics.logEvent("Splash_Click_MyCreation", bundle);
                InterstitialManager.getInstance().showAd(new InterstitialManager.AdFinishedListener() {
                    @Override
                    public void onAdFinished() {
                        if (hasPermissions(getApplicationContext(),permissions)) {

                            Intent myIntent = new Intent(SplashActivity.this, MyCreationActivity.class);
                            SplashActivity.this.startActivity(myIntent);
                        } else {
                            ActivityHelper.requestPermissions(SplashActivity.this, permissions, 1);
                        }
                    }
                });
            }
        });
        // Any failure while building the app grid is printed, so the buttons wired above stay
        // usable.
        try
        {
            setupAppList();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Assigns each asset view by its id first, because the getters below return those views. The
     * headline comes straight from the implementation's delegate, and a RemoteException is logged
     * and leaves the headline text null. Optional assets are shown or hidden by null checks, and
     * the ad is attached last.
     */
    public static void populateNativeAd(SplashActivity activity, NativeAdContent nativeAd, UnifiedNativeAdView adView) {
        String headline = null;
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        TextView headlineView = (TextView) adView.getHeadlineView();
        // The cast requires the concrete NativeAdImpl type, and its icon field is read directly
        // further down.
        NativeAdImpl adImpl = (NativeAdImpl) nativeAd;
        try {
            headline = adImpl.delegate.getHeadline();
        } catch (RemoteException e) {
            AdSdk.Util.logError("", e);
        }
        // When the delegate call failed, headline is null and the view shows empty text.
        headlineView.setText(headline);

        // Missing optional assets are hidden.
        if (nativeAd.getBody() == null) {
            // Body, call to action and icon use GONE, so the layout closes their space when they
            // are absent.
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((AppCompatTextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (adImpl.icon == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    adImpl.icon.drawable);
            adView.getIconView().setVisibility(View.VISIBLE);
        }


        if (nativeAd.getPrice() == null) {
            // Price, store, stars and advertiser use INVISIBLE, so their space is kept and the
            // layout does not shift when they are absent.
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Attached only after every asset view is registered and filled, so the ad view is bound
        // to the final set of views.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Builds a three-column vertical grid, not reversed, over a fresh list. It then fills the list
     * either from the network or from the copy cached in MyPref.
     */
    public final void setupAppList() {
        // Each call creates a new list and adapter and reassigns the static appList, so both load
        // paths below write into the list this adapter displays.
        appList=new ArrayList<>();
        appListView = findViewById(R.id.rvApplist);
        appListAdapter = new AppListAdapter(getApplicationContext(), appList);
        appListView.setAdapter(appListAdapter);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,3,GridLayoutManager.VERTICAL,false);
        appListView.setLayoutManager(gridLayoutManager);
        try
        {
            prefs = getApplicationContext().getSharedPreferences(
                    "MyPref", MODE_PRIVATE);
            // Empty defaults mark a first run: no token has been recorded and no catalog has been
            // fetched.
            sendToken=prefs.getString("SendToken", "");
            oldDate=prefs.getString("OldDate", "");
            // The pattern has day resolution, so two times on the same day parse to equal dates.
            dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            currentDate = new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime());
            try
            {
                // Only when no token has been saved is the instance ID requested. Its result is
                // delivered on the main thread to TokenListener, which is built with this
                // activity.
                if(sendToken.equalsIgnoreCase(""))
                {
                    androidId = Settings.Secure.getString(getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                    Task<InstanceIdResult> instanceTask = FirebaseInstanceId.getInstance().getInstanceId();
                    ((TaskImpl) instanceTask).addOnSuccessListener(TaskExecutors.MAIN_THREAD, new TokenListener(this));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // An empty date means no successful fetch has happened yet, so there is no cached
            // response to read.
            if(oldDate.equalsIgnoreCase(""))
            {
                fetchAppList();
            }
            else
            {
                // refresh the list once a day, otherwise use the cached response
                if(dateFormat.parse(oldDate).compareTo(dateFormat.parse(currentDate))<0)
                {
                    fetchAppList();
                }
                else
                {
                    try
                    {
                        appList.clear();
                        // An empty or malformed cached response makes the JSONObject constructor
                        // throw, which lands in the catch below and leaves the list empty.
                        String jsonResponse =prefs.getString("response", "");
                        JSONObject jsonObj = new JSONObject(jsonResponse);
                        String imgUrl = jsonObj.getString("imageurl");
                        JSONArray jsonArray = jsonObj.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            String name = obj.getString("application");
                            // The icon URL is the response-wide "imageurl" prefix joined to each
                            // item's "icon" value, with no separator added, so the prefix must end
                            // where the icon path begins.
                            String iconUrl = imgUrl + obj.getString("icon");
                            String appLink = obj.getString("app_link");
                            // Entries whose link equals this app's own store page, compared
                            // ignoring case, are left out of the grid.
                            if(!("https://play.google.com/store/apps/details?id=" + getPackageName()).equalsIgnoreCase(appLink))
                            {
                                AppItem bean = new AppItem(name,iconUrl,appLink);
                                appList.add(bean);
                            }
                        }
                        // Runs once after the whole loop. A JSON error partway through jumps to
                        // the catch before this call, so the adapter is not notified of the items
                        // already added.
                        appListAdapter.notifyDataSetChanged();
                    }catch (Exception e){
                        try{
                            e.printStackTrace();
                        }catch (Exception e1)
                        {
                            e1.printStackTrace();
                        }
                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }

    }
    @Override
    public void onBackPressed() {
        // The exit dialog's Yes, No and Rate Us buttons each get a listener built with this
        // activity.
        CompatAlertDialog.Builder builder = new CompatAlertDialog.Builder(this);
        builder.params.mPositiveButtonText="Yes";
        builder.params.mPositiveButtonListener=new ExitYesListener(SplashActivity.this);
        builder.params.mNegativeButtonText="No";
        builder.params.mNegativeButtonListener=new ExitNoListener(SplashActivity.this);
        builder.params.mNeutralButtonText="Rate Us";
        builder.params.mNeutralButtonListener=new ExitRateListener(SplashActivity.this);
        builder.params.mTitle=getResources().getString(R.string.app_name);
        builder.params.mMessage="Are you sure you want to exit?";
        builder.params.mIconId=R.drawable.ic_launcher;
        // The dialog is created before its custom view exists. The view is set directly on the
        // controller fields further down, which only works because show has not been called yet.
        final CompatAlertDialog dialog = builder.create();
        final LayoutInflater inflater = SplashActivity.this.getLayoutInflater();
        // Inflated without a parent. The frame is handed to the native ad listener, which fills it
        // when an ad loads, and the frame is then used as the dialog's content view.
        View adFrame = inflater.inflate(R.layout.ad_exit_view, null);
        String adUnit = getResources().getString(R.string.admob_native);
        AdSdk.Util.checkNotNull(this, "context cannot be null");
        AdClientFactory clientFactory = AdSdkRegistry.instance.clientFactory;
        MediationAdapterCreator adapterCreator = new MediationAdapterCreator();

        // Builds the native ad loader builder for the native ad unit string, using the SDK's
        // client factory and a mediation adapter creator.
        AdLoaderBuilderBinder loaderBuilder = (AdLoaderBuilderBinder)new AdLoaderBuilderCall(clientFactory, SplashActivity.this, adUnit, adapterCreator).execute(SplashActivity.this, false);
        try {
            loaderBuilder.setNativeAdLoadedListener(new NativeAdLoadedListenerWrapper(new ExitNativeAdListener(SplashActivity.this, adFrame)));
        } catch (RemoteException e) {
            AdSdk.Util.logWarning("Failed to add google native ad listener", e);
        }

        VideoSettings.Builder videoOptionsBuilder = new VideoSettings.Builder();
        // false means the ad's video starts with sound on.
        videoOptionsBuilder.startMuted=false;
        VideoSettings videoOptions = new VideoSettings(videoOptionsBuilder, null);
        // native ad options carrying the video settings
        NativeAdSettings.Builder nativeAdOptionsBuilder = new NativeAdSettings.Builder();
        nativeAdOptionsBuilder.videoSettings=videoOptions;
        NativeAdSettings nativeAdOptions = nativeAdOptionsBuilder.build();
        try {
            loaderBuilder.setNativeAdOptions(new NativeAdSettingsParcel(nativeAdOptions));
        } catch (RemoteException e) {
            AdSdk.Util.logWarning("Failed to specify native ad options", e);
        }
        try {
            loaderBuilder.setAdListener(new AdListenerWrapper(new ExitAdListener(SplashActivity.this)));
        } catch (RemoteException e) {
            AdSdk.Util.logWarning("Failed to set AdListener.", e);
        }

        // Left null when building the loader throws RemoteException, which is logged.
        NativeAdLoader adLoader = null;
        try {
            adLoader = new NativeAdLoader(this, loaderBuilder.build());
        } catch (RemoteException e) {
            AdSdk.Util.logError("Failed to build AdLoader.", e);
        }
        // load the native ad shown in the exit dialog
        AdRequestInfo.Builder adRequestBuilder=new AdRequestInfo.Builder();
        adRequestBuilder.addTestDevice(getString(R.string.admob_testing));
        adLoader.loadAd(adRequestBuilder.build());
        // A zero layout id makes the controller use this inflated view rather than inflate a
        // layout, and the spacing flag turns off custom view spacing.
        dialog.controller.mView=adFrame;
        dialog.controller.mViewLayoutResId=0;
        dialog.controller.mViewSpacingSpecified=false;

        // The no-title feature has to be requested before show, or the window rejects it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Old banner views are removed first, so repeated resumes leave one banner and do not
        // stack them.
        LinearLayout layout = findViewById(R.id.adBanner);
        layout.removeAllViews();
        ((MyApps) this.getApplicationContext()).loadBannerAd(SplashActivity.this,layout);
    }

    public static void rateApp(SplashActivity activity) {
        try {
            // The https store URL is opened with the same three task flags as the store search in
            // the settings dialog. If no activity handles it, the fallback starts the same URL
            // without those flags.
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    public static void shareApp(SplashActivity activity) {
        // The banner drawable is written as a PNG to a fixed name in the external cache, replacing
        // the previous copy on each share. PNG is lossless, so the quality value 100 has no effect
        // on the output.
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_banner);
        File fileCacheItem = new File(activity.getExternalCacheDir() + "/"+"image123.png");
        try {
            OutputStream out = new FileOutputStream(fileCacheItem);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.share_message));
            intent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            // The authority is the package name plus ".provider", and it must match the
            // FileProvider declared for the app. A mismatch throws IllegalArgumentException, which
            // the catch below only prints.
            Uri apkURI = FileProvider.getUriForFile(
                    activity.getApplicationContext(),
                      activity.getPackageName() + ".provider", fileCacheItem);
            intent.putExtra(Intent.EXTRA_STREAM, apkURI);
            // The chooser lets the user pick the target app. The subject, store link and image
            // stream all travel in the one ACTION_SEND intent.
            activity.startActivity(Intent.createChooser(intent, "Share Image using"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false at the first permission that is not granted. Before Marshmallow, when context
     * or the array is null, or when the array is empty, no check runs and the result is true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if(android.os.Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
            if (context != null && permissions != null) {
                for (String permission : permissions) {
                    if (ContextHelper.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1]==PackageManager.PERMISSION_GRANTED) {
                }else
                {
                    Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    /**
     * Uses prefs, currentDate, appList and appListAdapter, which setupAppList assigns, so that
     * method must run first. The error listener does nothing, so a failed request leaves the list
     * as it is and "OldDate" unchanged, and the next setup tries again.
     */
    public void fetchAppList()
    {
        // method 1 is POST
        NetworkRequest strReq = new TextRequest(1,"https://catalog.studio.example/apps/service", new RequestResult.Listener() {
            @Override
            public void onResponse(Object response) {
                try
                {
                    // The response is cached with today's date before it is parsed. A response
                    // that fails to parse is therefore still saved, and the cache path hits the
                    // same error until the date moves on.
                    appList.clear();
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("OldDate", currentDate);
                    // The cast assumes the text request delivers its body as a String, and the
                    // cache path reads it back from this same key.
                    editor.putString("response", (String) response);
                    editor.apply();

                    JSONObject jsonObj = new JSONObject((String) response);
                    String imgUrl = jsonObj.getString("imageurl");
                    JSONArray jsonArray = jsonObj.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String name = obj.getString("application");
                        String iconUrl = imgUrl + obj.getString("icon");
                        String appLink = obj.getString("app_link");
                        if(!("https://play.google.com/store/apps/details?id=" + getPackageName()).equalsIgnoreCase(appLink))
                        {
                            AppItem bean = new AppItem(name,iconUrl,appLink);
                            appList.add(bean);
                        }
                    }
                    appListAdapter.notifyDataSetChanged();
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        },
                new RequestResult.ErrorListener() {

                    @Override
                    public void onErrorResponse(RequestError error) {
                    }
                }) {

            @Override
            public Map<String, String> getParams() {
                // no parameters are posted
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }

        };

        // The retry settings are assigned before the request joins the queue, so they apply from
        // the first attempt.
        strReq.retryPolicy=new DefaultRetrySettings(20000, 1, 1.0f);
        // Adding request to request queue
        MyApps.getInstance().getRequestQueue().add(strReq);
    }




}
