package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;

/**
 * Draws one line of text along an arc through its middle. The curve value is the height of the
 * arc's centre above its ends, in 1/500 of the view height: 0 is straight, positive bows upward,
 * negative downward.
 */
public class CurvedTextView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public String text = "";
    private int curve;

    public CurvedTextView(Context context) {
        super(context);
    }

    public void setTextCurveRotateProg(int curve) {
        this.curve = curve;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        // Largest size that keeps the text inside 90% of the width and half the height.
        paint.setTextSize(h / 2);
        float textWidth = paint.measureText(text);
        if (textWidth > w * 0.9f) {
            paint.setTextSize(h / 2 * w * 0.9f / textWidth);
            textWidth = paint.measureText(text);
        }
        float sag = curve * h / 500f;
        Path path = new Path();
        path.moveTo(w * 0.05f, h / 2 + sag / 2);
        // A quadratic curve's middle lies halfway to its control point.
        path.quadTo(w / 2, h / 2 - sag * 1.5f, w * 0.95f, h / 2 + sag / 2);
        float length = new PathMeasure(path, false).getLength();
        canvas.drawTextOnPath(text, path, (length - textWidth) / 2, -(paint.ascent() + paint.descent()) / 2, paint);
    }
}
