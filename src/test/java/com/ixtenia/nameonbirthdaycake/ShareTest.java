/*
 * Tests the share screen and the creations list against cakes the editor really saved. saveCake
 * grants storage permissions, lets the editor settle, presses Done and returns the path from the
 * "uri" extra of the intent the editor starts; that path then feeds the share screen or the list.
 * Native graphics mode makes bitmaps truly encode and decode, which the size and byte checks
 * depend on. Each started intent is taken with getNextStartedActivity, which removes it from the
 * queue, so every intent is read exactly once.
 */
package com.ixtenia.nameonbirthdaycake;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import com.ixtenia.nameonbirthdaycake.main.MyCreationActivity;
import com.ixtenia.nameonbirthdaycake.main.NameOnBirthdayActivity;
import com.ixtenia.nameonbirthdaycake.main.ShareActivity;
import com.ixtenia.photoonbirthdaycake.nameonbirthdaycake.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {

    private static String saveCake() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NameOnBirthdayActivity editor = Robolectric.buildActivity(NameOnBirthdayActivity.class).setup().get();
        // The one-second idle lets work the editor posted during setup finish before Done is
        // clicked.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        editor.findViewById(R.id.btn_done).performClick();
        String path = shadowOf(editor).getNextStartedActivity().getStringExtra("uri");
        return path;
    }

    private static ShareActivity share(String path) {
        return Robolectric.buildActivity(ShareActivity.class, new Intent().putExtra("uri", path)).setup().get();
    }

    /**
     * Returns null when the click started nothing, which the missing-app test relies on.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheCakeAndSendsItToEachApp() throws Exception {
        String cake = saveCake();
        ShareActivity activity = share(cake);
        BitmapFactory.Options size = new BitmapFactory.Options();
        // With inJustDecodeBounds only the PNG header is read into outWidth and outHeight, with no
        // pixels allocated, so the preview's intrinsic size can be compared with the saved file's
        // real size.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(cake, size);
        assertEquals(size.outWidth, activity.previewImage.getDrawable().getIntrinsicWidth());
        assertEquals(size.outHeight, activity.previewImage.getDrawable().getIntrinsicHeight());
        // Parallel arrays: index i pairs a share button with the package its intent must target;
        // null marks the last button, whose send intent comes wrapped in a chooser, so the loop
        // unwraps EXTRA_INTENT first and then requires the inner intent to have no package.
        String[] apps = {"com.whatsapp", "com.facebook.katana", "com.instagram.android", null};
        int[] buttons = {R.id.ivshare1, R.id.ivshare2, R.id.ivshare3, R.id.ivsharemore};
        for (int i = 0; i < 4; i++) {
            Intent sent = click(activity, buttons[i]);
            if (apps[i] == null) {
                assertEquals(Intent.ACTION_CHOOSER, sent.getAction());
                sent = sent.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(apps[i], sent.getPackage());
            Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
            // The stream must be a content URI, not a file path, and reading it through the
            // resolver must return exactly the bytes of the saved file.
            assertEquals("content", stream.getScheme());
            try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
                assertArrayEquals(Files.readAllBytes(Paths.get(cake)), in.readAllBytes());
            }
        }
    }

    @Test
    public void aMissingAppIsCaught() {
        // With checkActivities on, an intent that no installed activity resolves throws
        // ActivityNotFoundException, so the first button's targeted send fails; the screen must
        // catch it, start nothing and show the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShareActivity activity = share(saveCake());
        assertNull(click(activity, R.id.ivshare1));
        assertEquals("App not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClearsTheTaskToSplash() {
        String cake = saveCake();
        ShareActivity activity = share(cake);
        // The Back button and the hardware key, sent as a down/up pair, are tried on two separate
        // share screens; both must start the splash screen with NEW_TASK and CLEAR_TASK set,
        // masked so other flags do not matter, and both must finish.
        Intent button = click(activity, R.id.btn_back);
        assertTrue(activity.isFinishing());
        activity = share(cake);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        for (Intent back : new Intent[] {button, shadowOf(activity).getNextStartedActivity()}) {
            assertEquals(SplashActivity.class.getName(), back.getComponent().getClassName());
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, back.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void myCreationsListsTheCakesNewestPathFirst() {
        // Two saves give two different paths; the list must hold the second first, and clicking
        // the first item view opens the share screen with that newest path.
        String first = saveCake();
        String second = saveCake();
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        assertEquals(View.GONE, activity.textLayout.getVisibility());
        assertEquals(Arrays.asList(second, first), activity.creationPaths);
        Intent open = click(activity, R.id.img_item);
        assertEquals(ShareActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(second, open.getStringExtra("uri"));
    }

    @Test
    public void anEmptyFolderLeavesNoImageShowing() {
        // No cake is saved here and each test runs in a fresh environment, so the folder is empty
        // and the placeholder must be shown.
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.no_image).isShown());
    }
}
