/*
 * Tests the cake editor's canvas, image stickers, sliders, colour controls, panel toggles, saving
 * and back handling. Native graphics mode lets the tests draw views and decode the saved PNG to
 * check real pixels. Helpers tap a cell in a picker list through its view tree, add an image
 * sticker by opening the sticker panel and tapping a cell, send a down/up touch at a given x, and
 * sample the centre pixel of a view drawn onto a bitmap. Most steps then drain the main looper so
 * posted work has run before the assertions.
 */
package com.ixtenia.nameonbirthdaycake.main;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixtenia.photoonbirthdaycake.nameonbirthdaycake.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import unnamed.StickerView;
import unnamed.TextStickerView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NameOnBirthdayActivityTest {
    private NameOnBirthdayActivity a;

    @Before
    public void setUp() {
        a = Robolectric.buildActivity(NameOnBirthdayActivity.class).setup().get();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The cell is reached through child 0 of the recycler and child 0 again before indexing, so
     * the tap relies on that fixed nesting; an index past the last cell gives null and a
     * NullPointerException.
     */
    private void tapCell(View recycler, int cell) {
        ((ViewGroup) ((ViewGroup) ((ViewGroup) recycler).getChildAt(0)).getChildAt(0)).getChildAt(cell).performClick();
        idle();
    }

    private StickerView addSticker(int cell) {
        a.findViewById(R.id.add_sticker).performClick();
        tapCell(a.stickerRecycler, cell);
        // The new sticker is expected to be the container's last child.
        return (StickerView) a.stickerContainer.getChildAt(a.stickerContainer.getChildCount() - 1);
    }

    /**
     * Both events use time 0 and y 5; only x varies, and it picks the position on the colour
     * controls.
     */
    private void touch(View v, float x) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, ACTION_DOWN, x, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, ACTION_UP, x, 5, 0));
        idle();
    }

    /**
     * Draws the view into a bitmap of its own size and returns the ARGB colour at its centre, for
     * example (50,50) in a 100x100 view; a zero width or height makes createBitmap throw.
     */
    private static int centre(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    @Test
    public void backgroundTapSetsBackgroundAndResizesCanvas() {
        // Background cell 1 must change the image and resize the canvas to exactly the new
        // bitmap's width and height.
        Bitmap before = ((BitmapDrawable) a.backgroundImage.getDrawable()).getBitmap();
        int width = a.mainLayout.getWidth();
        tapCell(a.backgroundRecycler, 1);
        Bitmap after = ((BitmapDrawable) a.backgroundImage.getDrawable()).getBitmap();
        assertNotEquals(before.getPixel(0, 0), after.getPixel(0, 0));
        assertNotEquals(width, a.mainLayout.getWidth());
        assertEquals(after.getWidth(), a.mainLayout.getWidth());
        assertEquals(after.getHeight(), a.mainLayout.getHeight());
    }

    @Test
    public void stickerTapAddsSelectedSticker() {
        StickerView s = addSticker(2);
        assertEquals(1, a.stickerContainer.getChildCount());
        assertTrue(s.getBorderVisbilty());
    }

    @Test
    public void slidersChangeOnlySelectedStickerAndSnap() {
        StickerView other = addSticker(0), s = addSticker(1);
        assertFalse(other.getBorderVisbilty());
        // Scale 15 must give 1.5, a tenth of the progress. Rotations close to a multiple of 45
        // snap to it: 44 and 47 become 45 and 176 becomes 180, and the bar moves to the snapped
        // value, while 20 and 90 stay. The unselected sticker keeps alpha 100, hue 0, scale 1, X
        // 45 and Z 180.
        a.alphaSeekBar.setProgress(30);
        a.hueSeekBar.setProgress(90);
        a.scaleSeekBar.setProgress(15);
        a.xRotateSeekBar.setProgress(20);
        a.yRotateSeekBar.setProgress(44);
        a.zRotateSeekBar.setProgress(90);
        assertEquals(30, s.getAlphaProg());
        assertEquals(90, s.getHueProg());
        assertEquals(1.5f, s.getScaleX(), 0);
        assertEquals(20, s.getXRotateProg());
        assertEquals(45, s.getYRotateProg());
        assertEquals(45, a.yRotateSeekBar.getProgress());
        assertEquals(90, s.getZRotateProg());
        a.xRotateSeekBar.setProgress(47);
        a.zRotateSeekBar.setProgress(176);
        assertEquals(45, s.getXRotateProg());
        assertEquals(180, s.getZRotateProg());
        assertEquals(180, a.zRotateSeekBar.getProgress());
        assertEquals(100, other.getAlphaProg());
        assertEquals(0, other.getHueProg());
        assertEquals(1f, other.getScaleX(), 0);
        assertEquals(45, other.getXRotateProg());
        assertEquals(180, other.getZRotateProg());
    }

    @Test
    public void onlyTheLastAddedOrTouchedStickerIsSelected() {
        StickerView first = addSticker(0);
        touch(first, 10);
        StickerView second = addSticker(1);
        // A further cell tap must leave the second sticker unselected; touching the first then
        // selects only it, so the alpha slider reaches the first alone.
        tapCell(a.stickerRecycler, 2);
        assertFalse(second.getBorderVisbilty());
        touch(first, 10);
        assertTrue(first.getBorderVisbilty());
        assertFalse(second.getBorderVisbilty());
        a.alphaSeekBar.setProgress(30);
        assertEquals(30, first.getAlphaProg());
        assertEquals(100, second.getAlphaProg());
    }

    @Test
    public void pickerAndDialogColourReachSelectedWhiteSticker() {
        StickerView s = addSticker(0);
        touch(s, 10);
        assertEquals(View.VISIBLE, a.seekBarContainer.getVisibility());
        assertEquals(View.VISIBLE, a.colorLayout.getVisibility());
        // The picker is taken as 31 equal slots; 16.5/31 of its width is the middle of slot index
        // 16, which must tint the white sticker pure green, and the dialog's positive button with
        // no change must give black.
        touch(a.colorPicker, a.colorPicker.getWidth() * 16.5f / 31);
        assertEquals(Color.GREEN, centre(s));
        a.findViewById(R.id.btnColor).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.BLACK, centre(s));
    }

    @Test
    public void colourBarReachesSelectedText() {
        a.findViewById(R.id.add_text).performClick();
        Intent text = shadowOf(a).getNextStartedActivity();
        // The text result is built from the request intent plus a "text" extra, skipping the text
        // screen; the middle of the colour slider must give cyan.
        shadowOf(a).receiveResult(text, Activity.RESULT_OK, new Intent(text).putExtra("text", "Hi"));
        idle();
        touch(a.colorSlider, a.colorSlider.getWidth() / 2f);
        assertEquals(Color.CYAN, ((TextStickerView) a.stickerContainer.getChildAt(0)).textView.paint.getColor());
    }

    @Test
    public void upDownTogglesRotationRowsAndIcon() {
        View up = a.findViewById(R.id.btn_up_down), upText = a.findViewById(R.id.btn_up_down1);
        // Icons are compared by constant state, because each getDrawable call returns a new
        // drawable object.
        Object plus = a.getDrawable(R.drawable.ic_plus).getConstantState(), minus = a.getDrawable(R.drawable.ic_minus).getConstantState();
        up.performClick();
        assertEquals(View.VISIBLE, a.xRotateLayout.getVisibility());
        assertEquals(View.VISIBLE, a.scaleLayout.getVisibility());
        assertEquals(minus, up.getBackground().getConstantState());
        up.performClick();
        assertEquals(View.GONE, a.xRotateLayout.getVisibility());
        assertEquals(plus, up.getBackground().getConstantState());
        // The text row's toggle shows the curve row but keeps the z rotation row hidden.
        upText.performClick();
        assertEquals(View.VISIBLE, a.curveRotateLayout.getVisibility());
        assertEquals(View.GONE, a.ztRotateLayout.getVisibility());
        assertEquals(minus, upText.getBackground().getConstantState());
    }

    @Test
    public void doneSavesCakeAndOpensShare() {
        // Permissions are granted first so the save can write. The file must sit in getSavePath,
        // be named Cake_, digits and .png, have the canvas size, and have different corner and
        // centre pixels.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        tapCell(a.backgroundRecycler, 1);
        addSticker(0);
        addSticker(5).setX(10);
        a.findViewById(R.id.btn_done).performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File file = new File(share.getStringExtra("uri"));
        assertEquals(a.getSavePath(), file.getParent());
        assertTrue(file.getName().matches("Cake_\\d+\\.png"));
        Bitmap png = BitmapFactory.decodeFile(file.getPath());
        assertEquals(a.mainLayout.getWidth(), png.getWidth());
        assertEquals(a.mainLayout.getHeight(), png.getHeight());
        assertNotEquals(png.getPixel(0, 0), png.getPixel(png.getWidth() / 2, png.getHeight() / 2));
    }

    @Test
    public void backClosesPanelThenNeedsTwoPresses() {
        View back = a.findViewById(R.id.btn_back);
        // The first Back only closes the effects panel and the second shows the toast; after two
        // seconds that window has passed, so the next press only shows it again and a quick second
        // press finishes.
        back.performClick();
        assertEquals(View.GONE, a.effectsLayout.getVisibility());
        back.performClick();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        back.performClick();
        assertFalse(a.isFinishing());
        back.performClick();
        assertTrue(a.isFinishing());
    }
}
