/*
 * Robolectric tests for the splash screen's list of other apps, run against a local CatalogServer.
 * Prefs "MyPref" hold the last fetched catalog under "response" and its day under "OldDate". Each
 * test seeds or leaves these prefs, launches SplashActivity and reads the resulting grid. The
 * tests check that the list is fetched when the stored day is absent or earlier than today, is
 * served from cache on the same day, and survives server errors.
 */
package com.ixtenia.nameonbirthdaycake;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import catalog.CatalogServer;
import com.ixtenia.photoonbirthdaycake.nameonbirthdaycake.R;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CatalogListTest {
    /**
     * A seeded cached catalog with an icon base URL and one app, "Cached", whose app_link the tap
     * test expects.
     */
    private static final String CACHED = "{\"imageurl\": \"https://catalog.studio.example/icons/\", \"data\": "
            + "[{\"application\": \"Cached\", \"icon\": \"red.png\", \"app_link\": \"https://example.com/cached\"}]}";
    /**
     * The names the grid must show, in this order, after a real fetch from the server.
     */
    private static final List<String> APPS = asList("Red Photo Frames", "Green Garden Collage", "Blue Sky Stickers");
    /**
     * Uses the same dd/MM/yyyy form as OldDate, so that a stored value equal to this counts as
     * already fetched today.
     */
    private final String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
    private SharedPreferences prefs;
    private SplashActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        // One server serves the whole class; the error test stops it and then starts it again on
        // the same port.
        CatalogServer.start(443);
    }

    @AfterClass
    public static void stopServer() {
        CatalogServer.stop();
    }

    @Before
    public void reset() {
        // The request counter and failure flag are static, so each test starts from zero and a
        // working server.
        CatalogServer.requests = 0;
        CatalogServer.failing = false;
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0);
    }

    private void launch(String oldDate) {
        // commit() writes the seed synchronously, so the activity sees it from its first read.
        prefs.edit().putString("OldDate", oldDate).putString("response", CACHED).commit();
        activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private ViewGroup grid() {
        // The grid of app cells sits two levels inside appListView.
        return (ViewGroup) ((ViewGroup) activity.appListView.getChildAt(0)).getChildAt(0);
    }

    // Names of the cells whose icon is loaded, waiting for all of them.
    private List<String> names() throws Exception {
        List<String> names = new ArrayList<>();
        await(() -> {
            // Each poll rebuilds the list, so cells counted on an earlier pass are not added
            // twice.
            names.clear();
            for (int i = 0; i < grid().getChildCount(); i++) {
                View cell = grid().getChildAt(i);
                Drawable icon = ((ImageView) cell.findViewById(R.id.ivAppIcon)).getDrawable();
                // A cell counts only once its icon is a BitmapDrawable with an actual bitmap.
                if (icon instanceof BitmapDrawable && ((BitmapDrawable) icon).getBitmap() != null) {
                    names.add(((TextView) cell.findViewById(R.id.tvAppName)).getText().toString());
                }
            }
            // This stays false while any icon is pending; if that lasts 50 polls, the partial list
            // is returned and the caller's assert fails.
            return names.size() == grid().getChildCount();
        });
        return names;
    }

    private static void await(BooleanSupplier done) throws Exception {
        // Polls up to 50 times at 100 ms intervals, about 5 s, and returns quietly on timeout.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            boolean stop = done.getAsBoolean();
            // Main-looper tasks posted by background work run after each check, so a true check is
            // followed by one more idle before returning.
            shadowOf(getMainLooper()).idle();
            if (stop) {
                return;
            }
        }
    }

    @Test
    public void firstLaunchFetchesStoresAndListsOtherApps() throws Exception {
        // No seed is written, so no stored date exists and a fetch is expected.
        activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(() -> grid().getChildCount() > 0);
        assertEquals(APPS, names());
        assertEquals(1, CatalogServer.requests);
        assertEquals(today, prefs.getString("OldDate", ""));
        // The stored response must match the stub catalog file byte for byte.
        assertEquals(new String(Files.readAllBytes(Paths.get("stubs/catalog/apps.json")), "UTF-8"), prefs.getString("response", ""));
    }

    @Test
    public void sameDayListsFromCacheWithoutRequest() throws Exception {
        // A date of today means the cache is used and no request is sent.
        launch(today);
        assertEquals(asList("Cached"), names());
        assertEquals(0, CatalogServer.requests);
    }

    @Test
    public void earlierDateFetchesAgain() throws Exception {
        // Any earlier date triggers a fetch, which replaces OldDate with today.
        launch("01/01/2000");
        await(() -> grid().getChildCount() > 0);
        assertEquals(APPS, names());
        assertEquals(1, CatalogServer.requests);
        assertEquals(today, prefs.getString("OldDate", ""));
    }

    @Test
    public void errorOrNoServerKeepsList() throws Exception {
        launch(today);
        names();
        CatalogServer.failing = true;
        // The first call reaches the server, which answers with an error; the wait ends once its
        // result is posted to the main looper.
        activity.fetchAppList();
        await(() -> !shadowOf(getMainLooper()).isIdle());
        CatalogServer.stop();
        // The second call finds no server at all, so it never counts as a request.
        activity.fetchAppList();
        await(() -> !shadowOf(getMainLooper()).isIdle());
        // The server is restarted so that later tests still have one.
        CatalogServer.start(443);
        // Only the failing call reached the server, and neither failure changed the cached list or
        // the stored response.
        assertEquals(1, CatalogServer.requests);
        assertEquals(asList("Cached"), names());
        assertEquals(CACHED, prefs.getString("response", ""));
    }

    @Test
    public void tapOpensAppLink() throws Exception {
        launch(today);
        ((ViewGroup) grid().getChildAt(0)).getChildAt(0).performClick();
        // Tapping the first cell starts an activity whose data is the cached app_link.
        assertEquals("https://example.com/cached",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}
