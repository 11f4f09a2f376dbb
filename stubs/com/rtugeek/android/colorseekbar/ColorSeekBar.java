// Stand-in for com.rtugeek.android.colorseekbar.ColorSeekBar 1.2.x (not served): draws a hue gradient bar with a thumb;
// a touch moves the thumb there and tells the listener the colour at that position.
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorSeekBar extends View {
    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }

    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
    private final Paint paint = new Paint();
    private float barHeight, thumbHeight;
    private int maxPosition = 100, position;
    private OnColorChangeListener listener;

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBarHeight(float dp) {
        barHeight = dp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    public void setThumbHeight(float dp) {
        thumbHeight = dp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    public void setMaxPosition(int maxPosition) {
        this.maxPosition = maxPosition;
        invalidate();
    }

    // This bar has no alpha bar to show.
    public void setShowAlphaBar(boolean show) {
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    private int getColor() {
        return Color.HSVToColor(new float[]{360f * position / maxPosition, 1, 1});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, HUES, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, (getHeight() - barHeight) / 2, getWidth(), (getHeight() + barHeight) / 2, paint);
        paint.setShader(null);
        paint.setColor(getColor());
        canvas.drawCircle((float) getWidth() * position / maxPosition, getHeight() / 2f, thumbHeight / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        position = Math.max(0, Math.min(maxPosition, Math.round(event.getX() * maxPosition / getWidth())));
        invalidate();
        // Always reports an alpha position of 0, because this stub draws no alpha bar.
        listener.onColorChangeListener(position, 0, getColor());
        return true;
    }
}
