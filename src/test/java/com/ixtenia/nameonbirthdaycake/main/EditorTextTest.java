/*
 * Tests how the editor adds and edits text stickers through the separate text screen. The editor
 * starts the text screen with an intent; type builds that screen from the same intent, types or
 * cancels, and hands its result code and intent back to the editor as an activity result.
 * Afterwards the container's last child is taken as the sticker just made or changed. A double tap
 * on a sticker starts the text screen again for that sticker, and the editor's editingExisting
 * flag decides whether the returned text replaces that sticker's text or adds a new sticker.
 */
package com.ixtenia.nameonbirthdaycake.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.ixtenia.photoonbirthdaycake.nameonbirthdaycake.R;
import com.msl.textmodule.TextActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.TextStickerView;

@RunWith(RobolectricTestRunner.class)
public class EditorTextTest {
    private NameOnBirthdayActivity a;

    @Before
    public void setUp() {
        a = Robolectric.buildActivity(NameOnBirthdayActivity.class).setup().get();
        // Drains work posted during setup so the views are ready before the tests click.
        shadowOf(getMainLooper()).idle();
    }

    private Intent started() {
        return shadowOf(a).getNextStartedActivity();
    }

    /** Runs the text screen on request, types text and presses Done (null: back), and hands its result to the editor. */
    private TextStickerView type(Intent request, String text) {
        TextActivity t = Robolectric.buildActivity(TextActivity.class, request).setup().get();
        if (text == null) {
            t.onBackPressed();
        } else {
            ((EditText) t.findViewById(R.id.edit_text)).append(text);
            t.findViewById(R.id.text_done).performClick();
        }
        shadowOf(a).receiveResult(request, shadowOf(t).getResultCode(), shadowOf(t).getResultIntent());
        // After an edit, the edited sticker must end up as the container's last child; the
        // double-tap test checks this by finding the other sticker at index 0.
        return sticker(a.stickerContainer.getChildCount() - 1);
    }

    private TextStickerView add(String text) {
        a.findViewById(R.id.add_text).performClick();
        return type(started(), text);
    }

    private TextStickerView sticker(int i) {
        return (TextStickerView) a.stickerContainer.getChildAt(i);
    }

    private Intent doubleTap(View v) {
        // Two down/up pairs 100 ms apart, each lasting 10 ms at the same point, make a double tap;
        // the intent returned is the text screen request that the double tap starts.
        for (int t = 0; t < 200; t += 100) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, 5, 0));
        }
        return started();
    }

    @Test
    public void typedTextBecomesNewSelectedStickerWithNeutralRotation() {
        a.findViewById(R.id.add_text).performClick();
        Intent request = started();
        assertEquals(TextActivity.class.getName(), request.getComponent().getClassName());
        TextStickerView s = type(request, "Anna");
        assertEquals(1, a.stickerContainer.getChildCount());
        assertEquals("Anna", s.textView.text);
        assertTrue(s.getBorderVisibility());
        assertEquals(0f, s.getRotation() + s.getRotationX() + s.getRotationY(), 0);
        assertEquals(View.VISIBLE, a.textEditLayout.getVisibility());
    }

    @Test
    public void doubleTapAndChangedTextUpdateStickerInPlace() {
        TextStickerView first = add("Anna");
        add("Ben");
        // Moving from (5,5) to (25,45) drags the first sticker and selects it; rotate progress 30
        // must give rotationX 15, half the progress, and the drag's translation must survive the
        // edit.
        first.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        first.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 25, 45, 0));
        a.xtRotateSeekBar.setProgress(30);
        float x = first.getTranslationX();
        Intent edit = doubleTap(first);
        assertTrue(a.editingExisting);
        // Appending "bel" to the prefilled "Anna" gives "Annabel", so the text screen opens with
        // the current text; once the result arrives the flag is cleared, so the next add makes a
        // new sticker.
        assertSame(first, type(edit, "bel"));
        assertEquals(2, a.stickerContainer.getChildCount());
        assertEquals("Annabel", first.textView.text);
        assertEquals(x, first.getTranslationX(), 0);
        assertEquals("Ben", sticker(0).textView.text);
        assertEquals(15f, first.getRotationX(), 0);
        assertEquals(30, first.getXRotateProg());
        assertFalse(a.editingExisting);
    }

    @Test
    public void cancelledEditLeavesNextResultAddingText() {
        TextStickerView first = add("Anna");
        // Cancelling a double-tap edit must clear the editing state, so the next add creates a
        // second sticker and the first text stays as it was.
        type(doubleTap(first), null);
        add("Ben");
        assertEquals(2, a.stickerContainer.getChildCount());
        assertEquals("Anna", first.textView.text);
    }

    @Test
    public void fontAndCurveChangeOnlySelectedText() {
        TextStickerView first = add("Anna");
        TextStickerView second = add("Ben");
        // The font button and curve bar change only the selected sticker, the one added last; each
        // sticker's font is read back from the fontName extra of its double-tap request, and the
        // first keeps ffont1.otf.
        a.findViewById(R.id.txt5).performClick();
        a.curveSeekBar.setProgress(150);
        assertEquals(150, second.getCurveRotateProg());
        assertEquals(0, first.getCurveRotateProg());
        assertEquals("ffont1.otf", doubleTap(first).getStringExtra("fontName"));
        assertEquals("text5.otf", doubleTap(second).getStringExtra("fontName"));
    }
}
