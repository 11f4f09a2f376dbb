/*
 * Robolectric tests drive the NameOnBirthdayActivity editor through its photo routes. A helper
 * opens the gallery list or the photo dialog, answers the editor's pending startActivityForResult
 * with the PNG written in setUp, and returns the crop screen the editor starts next. Each test
 * then builds that crop activity from the intent, presses done, and checks the result in the
 * editor by sampling pixels, which must stay red on the left and blue on the right. The answer
 * helper consumes the recorded request, so pick or dialogButton must run before it, and each call
 * handles one request.
 */
package com.ixtenia.nameonbirthdaycake.main;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.android.providers.media.MediaProvider;
import com.ixtenia.nameonbirthdaycake.crop.CropImageView;
import com.ixtenia.photoonbirthdaycake.nameonbirthdaycake.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import unnamed.StickerView;

/**
 * NATIVE graphics mode gives bitmaps real pixels, which redBlue and the crop-size checks read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTest {
    /**
     * A new editor for each test, built through its whole lifecycle in setUp; every helper acts on
     * it.
     */
    private NameOnBirthdayActivity editor;
    /**
     * The picked photo, which the sticker test also copies into the camera's output Uri.
     */
    private File png;

    @Before
    public void setUp() throws Exception {
        // Registers a MediaProvider under MediaStore's "media" authority before the editor is
        // built, so the editor's media calls reach a provider; one test replaces it.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        editor = Robolectric.buildActivity(NameOnBirthdayActivity.class).setup().get();
        // 40x20: left half red, right half blue; the editor scales it to 320x160.
        Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.RED);
        // The clip limits the second fill to x 20..40, so only the right half turns blue.
        canvas.clipRect(20, 0, 40, 20);
        canvas.drawColor(Color.BLUE);
        png = new File(editor.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the test colours survive the round trip; the quality argument
            // does not apply to PNG.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void galleryPickCropsIntoShapedPhotoAndSavedCake() {
        // Request code 1 goes through add_image's list item 1 and must lead to CropActivity.
        CropActivity crop = open(pick(1, RESULT_OK), CropActivity.class);
        crop.findViewById(R.id.done).performClick();
        assertTrue(crop.isFinishing());
        // The crop comes back as the shaped image: square at 160 by 160, still red on the left and
        // blue on the right.
        Bitmap shown = ((BitmapDrawable) editor.shapedImage.getDrawable()).getBitmap();
        assertEquals(160, shown.getWidth());
        assertEquals(160, shown.getHeight());
        redBlue(shown);

        // Storage permissions are granted and pending main-thread work is run before btn_done is
        // clicked.
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.btn_done).performClick();
        Bitmap cake = BitmapFactory.decodeFile(editor.savedFilePath);
        View shape = editor.shapedImage;
        // Cutting the saved image at the shaped view's bounds checks that the photo sits in the
        // file where the view sits on screen.
        redBlue(Bitmap.createBitmap(cake, shape.getLeft(), shape.getTop(), shape.getWidth(), shape.getHeight()));

        // List item 2 starts no pick here; afterwards the shaped image must be GONE.
        choose(2);
        assertEquals(View.GONE, editor.shapedImage.getVisibility());
    }

    @Test
    public void aFailedGalleryInsertStillShowsTheCrop() {
        // Replaces setUp's provider with one whose insert returns null; the crop must still reach
        // the shaped image.
        Robolectric.setupContentProvider(FullMediaProvider.class, "media");
        CropActivity crop = open(pick(1, RESULT_OK), CropActivity.class);
        crop.findViewById(R.id.done).performClick();
        assertTrue(crop.isFinishing());
        redBlue(((BitmapDrawable) editor.shapedImage.getDrawable()).getBitmap());
    }

    @Test
    public void stickerPicksAndCameraPhotoBecomeStickers() throws Exception {
        // Code 2 picks through add_image's list item 0, 907 through the photo dialog's gallery
        // button, and 905 is the camera request.
        for (int code : new int[]{2, 907, 905}) {
            Intent started;
            if (code == 905) {
                dialogButton(R.id.img_camera);
                Intent camera = shadowOf(editor).peekNextStartedActivityForResult().intent;
                assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
                // Plays the camera app: the PNG is written into the EXTRA_OUTPUT Uri, and the
                // result then comes back with no data Intent.
                try (OutputStream out = editor.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                    Files.copy(png.toPath(), out);
                }
                started = answer(905, RESULT_OK, null);
            } else {
                started = pick(code, RESULT_OK);
            }
            open(started, CropActivityTwo.class).findViewById(R.id.done).performClick();
            // Pending main-thread work runs before the new sticker is looked up.
            shadowOf(Looper.getMainLooper()).idle();
            // Each pass adds one child, so the last child is the new sticker; the total of 3 is
            // checked after the loop.
            View sticker = editor.stickerContainer.getChildAt(editor.stickerContainer.getChildCount() - 1);
            assertTrue(sticker instanceof StickerView);
            assertEquals(View.VISIBLE, editor.seekBarContainer.getVisibility());
            Bitmap drawn = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
            sticker.draw(new Canvas(drawn));
            redBlue(drawn);
        }
        assertEquals(3, editor.stickerContainer.getChildCount());
    }

    @Test
    public void photoStickerKeepsItsCropRatio() {
        CropActivityTwo crop = open(pick(2, RESULT_OK), CropActivityTwo.class);
        // ratio4 is the fifth pair in the next test's ratio table, 3:2, so the sticker's visible
        // width over height must come to 1.5.
        crop.findViewById(R.id.ratio4).performClick();
        crop.findViewById(R.id.done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StickerView sticker = (StickerView) editor.stickerContainer.getChildAt(0);
        // Hiding the border leaves only the photo's pixels non-transparent.
        sticker.setBorderVisibility(false);
        Bitmap drawn = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(drawn));
        int width = 0, height = 0;
        // Counts non-transparent pixels along the middle row for the width and down the middle
        // column for the height; one loop bound, the bitmap's width, serves both.
        for (int i = 0; i < drawn.getWidth(); i++) {
            width += Color.alpha(drawn.getPixel(i, drawn.getHeight() / 2)) > 0 ? 1 : 0;
            height += Color.alpha(drawn.getPixel(drawn.getWidth() / 2, i)) > 0 ? 1 : 0;
        }
        assertEquals(1.5f, (float) width / height, 0.05f);
    }

    @Test
    public void ratioButtonsCropToTheirRatioAndCustomFreesIt() {
        CropActivity crop = open(pick(1, RESULT_OK), CropActivity.class);
        int[] ids = {R.id.square, R.id.ratio1, R.id.ratio2, R.id.ratio3, R.id.ratio4, R.id.ratio5, R.id.ratio6,
                R.id.ratio7, R.id.ratio8, R.id.ratio9, R.id.ratio10, R.id.ratio11, R.id.ratio12, R.id.ratio13,
                R.id.ratio14, R.id.ratio15};
        // Width and height pairs in button order: square and ratio1 are 1:1, ratio4 is 3:2,
        // ratio15 is 16:9.
        int[] ratios = {1, 1, 1, 2, 2, 1, 2, 3, 3, 2, 3, 4, 3, 5, 4, 3, 4, 5, 4, 7, 5, 3, 5, 4, 5, 6, 5, 7, 9, 16, 16, 9};
        for (int i = 0; i < ids.length; i++) {
            crop.findViewById(ids[i]).performClick();
            Bitmap cut = crop.cropImageView.getCroppedImage();
            // Pair i sits at indexes 2i and 2i+1; the crop's aspect must match it within 0.02.
            assertEquals((float) ratios[2 * i] / ratios[2 * i + 1], (float) cut.getWidth() / cut.getHeight(), 0.02f);
        }
        // 16:9 of 320x160 leaves x 18..302; Custom lets its right edge be dragged to 160 alone.
        crop.findViewById(R.id.cutom).performClick();
        CropImageView view = crop.cropImageView;
        // The image is fitted into the view at the smaller of the two scales and centered; x is
        // its left edge and y its bottom edge in view coordinates, so the first touch lands on the
        // 16:9 window's bottom-right corner.
        float scale = Math.min(view.getWidth() / 320f, view.getHeight() / 160f);
        float x = (view.getWidth() - 320 * scale) / 2, y = (view.getHeight() + 160 * scale) / 2;
        touch(view, MotionEvent.ACTION_DOWN, x + 302 * scale, y);
        touch(view, MotionEvent.ACTION_MOVE, x + 160 * scale, y);
        touch(view, MotionEvent.ACTION_UP, x + 160 * scale, y);
        Bitmap cut = view.getCroppedImage();
        // Right edge 160 minus left edge 18 leaves 142 pixels, give or take one; the height stays
        // the full 160.
        assertEquals(142, cut.getWidth(), 1);
        assertEquals(160, cut.getHeight());
    }

    @Test
    public void okWithoutDataAsksToPickAgain() {
        dialogButton(R.id.img_gallery);
        // An OK result with no data starts no screen and shows the picUpImg message instead.
        assertNull(answer(907, RESULT_OK, null));
        assertEquals(editor.getString(R.string.picUpImg),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void cancelledPickOpensNoCrop() {
        // Cancelled results start nothing, whether they come from the list or from the dialog.
        assertNull(pick(1, RESULT_CANCELED));
        assertNull(pick(907, RESULT_CANCELED));
    }

    /** Picks the PNG through add_image's list (1, 2) or the photo dialog's gallery button (907). */
    private Intent pick(int code, int result) {
        if (code == 907) {
            dialogButton(R.id.img_gallery);
        } else {
            // 2 - code maps request 1 to list item 1 and request 2 to list item 0.
            choose(2 - code);
        }
        // Only an OK result carries the PNG's file Uri; a cancel carries no data.
        return answer(code, result, result == RESULT_OK ? new Intent().setData(Uri.fromFile(png)) : null);
    }

    private void choose(int item) {
        editor.findViewById(R.id.add_image).performClick();
        // Clicks the item on the list dialog that add_image opened.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    private void dialogButton(int id) {
        editor.findViewById(R.id.user_image).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        // Choosing a button must close the dialog.
        assertFalse(dialog.isShowing());
    }

    /** Answers the editor's last request and returns the screen it starts then. */
    private Intent answer(int code, int result, Intent data) {
        // Takes the recorded request off the queue and checks its code before answering it.
        ShadowActivity.IntentForResult asked = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(code, asked.requestCode);
        // Clearing first leaves getNextStartedActivity with only the screen this result starts, or
        // null if it starts none.
        shadowOf(editor).clearNextStartedActivities();
        shadowOf(editor).receiveResult(asked.intent, result, data);
        return shadowOf(editor).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        // The editor must have aimed the intent at the expected class; the activity is then built
        // from that intent and set up.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void touch(View view, int action, float x, float y) {
        // Down and event times of 0 and no meta state; the event goes through the view's normal
        // dispatch.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static void redBlue(Bitmap bitmap) {
        // Samples the middle row at a quarter and at three quarters of the width.
        int left = bitmap.getPixel(bitmap.getWidth() / 4, bitmap.getHeight() / 2);
        int right = bitmap.getPixel(bitmap.getWidth() * 3 / 4, bitmap.getHeight() / 2);
        assertTrue(Color.red(left) > 200 && Color.blue(left) < 60 && Color.blue(right) > 200 && Color.red(right) < 60);
    }

    /** A media store that refuses every insert, as one does when storage is full. */
    public static class FullMediaProvider extends MediaProvider {
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Every insert yields null instead of a Uri.
            return null;
        }
    }
}
