/*
 * Tests the splash screen: its buttons, the settings dialog, permission prompts, the exit dialog
 * and its native ad, the banner and the stored token. start builds a fresh activity, granting the
 * two storage permissions first when asked. click, setting, back and press each perform a UI
 * action, drain the main looper so posted work runs, and return the next started intent or the
 * dialog shown. Tests read state the activity exposes, such as recorded analytics events and
 * requested permissions, and one test flips a static ad flag and restores it in a finally block.
 */
package com.ixtenia.nameonbirthdaycake;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.ixtenia.nameonbirthdaycake.main.MyCreationActivity;
import com.ixtenia.nameonbirthdaycake.main.NameOnBirthdayActivity;
import com.ixtenia.photoonbirthdaycake.nameonbirthdaycake.R;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.TimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.AdRequestInfo;
import unnamed.CompatAlertDialog;
import unnamed.InterstitialManager;
import unnamed.NativeAdImpl;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Store page prefix; the app's own package name is appended to form the rate and share links
     * checked below.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";
    private Application app;
    private ActivityController<SplashActivity> controller;
    private SplashActivity activity;

    /**
     * Permissions must be granted before setup; without them the activity starts a permission
     * request at once, which the denial test reads as its first prompt.
     */
    private void start(boolean granted) {
        app = RuntimeEnvironment.getApplication();
        if (granted) {
            shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        }
        controller = Robolectric.buildActivity(SplashActivity.class).setup();
        activity = controller.get();
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Opens the settings dialog and clicks list row item; the list is reached through the dialog's
     * controller.mView, and performItemClick with a null view uses item as both position and id.
     */
    private Intent setting(int item) {
        click(R.id.imgSetting);
        ((ListView) ((CompatAlertDialog) ShadowDialog.getLatestDialog()).controller.mView).performItemClick(null, item, item);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * onBackPressed shows the exit dialog instead of finishing, and the latest dialog is returned
     * so the caller can press its buttons.
     */
    private AlertDialog back() {
        activity.onBackPressed();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startAndMyCreationsOpenTheirScreensWithPermissions() {
        start(true);
        // With both permissions already granted, no request may be made at startup.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(NameOnBirthdayActivity.class.getName(), click(R.id.llStart).getComponent().getClassName());
        assertEquals(MyCreationActivity.class.getName(), click(R.id.llMyCreations).getComponent().getClassName());
        // The two clicks must leave a loaded interstitial behind and log one event each, in click
        // order.
        assertTrue(InterstitialManager.getInstance().interstitialAd.isLoaded());
        assertEquals(asList("Splash_Click_OpenApp", "Splash_Click_MyCreation"), activity.analytics.events);
    }

    @Test
    public void withoutPermissionsTheButtonsAskAgainAndADenialToasts() {
        start(false);
        // The permission result is built by hand from the framework's extra keys for requested
        // names and grant results, where 0 means granted and -1 denied.
        Intent denied = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", activity.permissions);
        for (int id : new int[] {0, R.id.llStart, R.id.llMyCreations, R.id.llMoreApps}) {
            // The first prompt allows write and denies read; the others deny both.
            denied.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {id == 0 ? 0 : -1, -1});
            // Index 0 stands for the prompt already queued at startup; each button must start a
            // new prompt instead of its screen, so nothing else is queued, and every prompt uses
            // request code 1.
            Intent ask = id == 0 ? shadowOf(activity).getNextStartedActivity() : click(id);
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
            ShadowToast.reset();
            // Every round must show the denial toast, including the first, where only the second
            // permission is denied.
            shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, denied);
            assertEquals("Oops you just denied the permission", ShadowToast.getTextOfLatestToast());
        }
        // The permissions are requested in write-then-read order.
        assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void settingsItemsOpenTheirPagesAndLogEvents() {
        start(true);
        String pkg = activity.getPackageName();
        // Rows 0 to 4 are rate, share, more apps, feedback and privacy policy, in that order, as
        // the event list at the end confirms.
        assertEquals(STORE + pkg, setting(0).getData().toString());
        Intent share = setting(1);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        assertEquals("market://search?q=pub:Sample+Studio", setting(2).getData().toString());
        // The mail URI is decoded so the readable text can be matched; each checked part must
        // appear, carrying device values from Build and the default time zone.
        String mail = Uri.decode(setting(3).getData().toString());
        assertTrue(mail, mail.startsWith("mailto:feedback@studio.example?subject=App: " + activity.getString(R.string.app_name)));
        for (String part : new String[] {"Version : 1.0", "Android OS : " + Build.VERSION.RELEASE, "Model : " + Build.MODEL,
                "Language: ", "TimeZone: " + TimeZone.getDefault().getID()}) {
            assertTrue(part, mail.contains(part));
        }
        assertEquals("http://privacy.studio.example/privacy-policy.html", setting(4).getData().toString());
        assertEquals(asList("Splash_Click_RateUs", "Splash_Click_Share", "Splash_Click_MoreApps", "Splash_Click_Feedback",
                "Splash_Click_PrivacyPolicy"), activity.analytics.events);

        // With checkActivities on, the market URI no longer resolves and only the http developer
        // page has a handler, so the more-apps row must fall back to that web URL.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=Sample+Studio"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        assertEquals(web.getData(), setting(2).getData());
    }

    @Test
    public void moreAppsSharesTheBannerThroughTheFileProvider() throws Exception {
        start(true);
        // More apps wraps a send intent in a chooser; the inner intent carries the store link as
        // text and a banner image as a stream.
        Intent send = click(R.id.llMoreApps).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(STORE + activity.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI must use the app's ".provider" authority under external_cache; reading it must
        // return the same bytes as the file in the external cache, and the file must not be empty.
        assertEquals("content://" + activity.getPackageName() + ".provider/external_cache/image123.png", uri.toString());
        File file = new File(activity.getExternalCacheDir(), "image123.png");
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
        assertTrue(file.length() > 0);
    }

    @Test
    public void exitDialogButtonsAndTheTestAd() {
        start(true);
        AlertDialog dialog = back();
        // The exit dialog places a native ad in its placeholder; the body must match a fresh
        // NativeAdImpl and be visible, and the headline must read "Test Ad".
        ViewGroup placeholder = dialog.findViewById(R.id.fl_adplaceholder);
        View ad = placeholder.getChildAt(0);
        TextView body = ad.findViewById(R.id.ad_body);
        assertEquals(new NativeAdImpl().body, body.getText().toString());
        assertEquals(View.VISIBLE, body.getVisibility());
        assertEquals("Test Ad", ((TextView) ad.findViewById(R.id.ad_headline)).getText().toString());

        // Negative only dismisses; neutral opens this app's store page, as the rate button does;
        // positive finishes. Each back() call shows a new dialog.
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        press(back(), AlertDialog.BUTTON_NEUTRAL);
        assertEquals(STORE + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getData().toString());
        assertEquals(STORE + activity.getPackageName(), click(R.id.llRate).getData().toString());
        press(back(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMissingPriceOrStoreIsHiddenAndAFailedAdLeavesTheFrameEmpty() {
        start(true);
        // populateNativeAd is called directly on a freshly inflated layout, to check that a null
        // price and a null store hide their views as INVISIBLE, which keeps their space, rather
        // than GONE.
        UnifiedNativeAdView view = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        NativeAdImpl ad = new NativeAdImpl();
        ad.price = null;
        ad.store = null;
        SplashActivity.populateNativeAd(activity, ad, view);
        assertEquals(View.INVISIBLE, view.findViewById(R.id.ad_price).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.ad_store).getVisibility());
        // With test ads off no ad loads, so the placeholder must stay empty; the flag is restored
        // in finally so later tests still get test ads.
        AdRequestInfo.serveTestAds = false;
        try {
            assertEquals(0, ((ViewGroup) back().findViewById(R.id.fl_adplaceholder)).getChildCount());
        } finally {
            AdRequestInfo.serveTestAds = true;
        }
    }

    @Test
    public void theTokenIsStoredOnce() {
        start(false);
        // On the first start the token under "token" in the firebase_instance_id preferences is
        // copied to "SendToken" in MyPref; a second start must not overwrite a value already
        // stored there.
        SharedPreferences prefs = app.getSharedPreferences("MyPref", 0);
        String token = app.getSharedPreferences("firebase_instance_id", 0).getString("token", null);
        assertEquals(token, prefs.getString("SendToken", ""));
        prefs.edit().putString("SendToken", "kept").commit();
        start(false);
        assertEquals("kept", prefs.getString("SendToken", ""));
    }

    @Test
    public void aSecondResumeKeepsOneBanner() {
        start(false);
        // A pause and a second resume must not add another view to the banner container.
        controller.pause().resume();
        ViewGroup banner = activity.findViewById(R.id.adBanner);
        assertEquals(1, banner.getChildCount());
    }
}
