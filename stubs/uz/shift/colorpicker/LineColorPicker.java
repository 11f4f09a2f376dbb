// Stand-in for uz.shift.colorpicker.LineColorPicker (not served): draws its colours as a row of cells, the selected one
// taller; a touch selects the cell under the finger and tells the listener.
package uz.shift.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.ColorChangeListener;

/**
 * Draws the colours as equal-width cells, the selected one full height and the others starting a
 * quarter down. When the finger lifts, its x position picks a cell index clamped into range,
 * selects that colour and calls the listener.
 */
public class LineColorPicker extends View {
    private final Paint paint = new Paint();
    private int[] colors = new int[0];
    private int selectedColor;
    private ColorChangeListener listener;

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public int getColor() {
        return selectedColor;
    }

    public void setOnColorChangedListener(ColorChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / colors.length;
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawRect(i * cell, colors[i] == selectedColor ? 0 : getHeight() / 4f, (i + 1) * cell, getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int index = Math.max(0, Math.min(colors.length - 1, (int) (event.getX() * colors.length / getWidth())));
            setSelectedColor(colors[index]);
            listener.onColorChanged(this, selectedColor);
        }
        return true;
    }
}
