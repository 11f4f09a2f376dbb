/*
 * Robolectric smoke tests that each screen can be created and shows its main views when given the
 * input its callers pass. The helper binds an intent to an activity class and runs the full setup
 * lifecycle. One test checks that the launcher intent resolves to the splash screen. The other
 * opens the editor, both crop screens, the share screen, the creations list and the text screen in
 * turn, feeding each the static bitmap, file path or extra it reads.
 */
package com.ixtenia.nameonbirthdaycake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtenia.nameonbirthdaycake.crop.CropImageView;
import com.ixtenia.nameonbirthdaycake.main.CropActivity;
import com.ixtenia.nameonbirthdaycake.main.CropActivityTwo;
import com.ixtenia.nameonbirthdaycake.main.MyCreationActivity;
import com.ixtenia.nameonbirthdaycake.main.NameOnBirthdayActivity;
import com.ixtenia.nameonbirthdaycake.main.ShareActivity;
import com.ixtenia.photoonbirthdaycake.nameonbirthdaycake.R;
import com.msl.textmodule.TextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Overwrites the intent's component with the given class, so the launcher intent, which names
     * only a package, can be reused; setup() drives create, start, post-create, resume and visible
     * before the activity is returned.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    @Test
    public void launcherIntentStartsTheSplashScreen() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolves the MAIN/LAUNCHER entries of this package; taking index 0 means an empty result
        // throws IndexOutOfBoundsException instead of failing the assertion.
        String name = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo.name;
        assertEquals(SplashActivity.class.getName(), name);
        SplashActivity splash = open(SplashActivity.class, launch);
        assertEquals("Start", ((TextView) splash.findViewById(R.id.tvStart)).getText().toString());
        assertNotNull((RecyclerView) splash.findViewById(R.id.rvApplist));
    }

    @Test
    public void eachScreenOpensWithItsCallersInput() throws Exception {
        NameOnBirthdayActivity editor = open(NameOnBirthdayActivity.class, new Intent());
        assertNotNull(editor.findViewById(R.id.main_rel));
        // The crop screens are opened with empty intents, so their image comes from this static
        // field; it is set before they are built and stays set for the rest of the test.
        NameOnBirthdayActivity.cropBitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        assertNotNull((CropImageView) open(CropActivity.class, new Intent()).findViewById(R.id.cropimage));
        assertNotNull((CropImageView) open(CropActivityTwo.class, new Intent()).findViewById(R.id.cropimage));
        // The same bitmap is written as a PNG into the cache, so the share screen, which gets only
        // a path in "uri", has a real decodable file; try-with-resources closes the stream before
        // the screen reads it.
        File cake = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Cake_1.png");
        try (FileOutputStream out = new FileOutputStream(cake)) {
            NameOnBirthdayActivity.cropBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertNotNull(open(ShareActivity.class, new Intent().putExtra("uri", cake.getPath())).previewImage.getDrawable());
        assertNotNull(open(MyCreationActivity.class, new Intent()).findViewById(R.id.rvMyCreation));
        TextActivity text = open(TextActivity.class, new Intent().putExtra("text", "Anna"));
        assertEquals("Anna", ((TextView) text.findViewById(R.id.edit_text)).getText().toString());
    }
}
