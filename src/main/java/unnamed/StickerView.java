package unnamed;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * An image sticker: its drawable (or its bitmap when drawableId is 0) drawn at its own aspect ratio inside a border
 * that shows while it is selected. A drag moves it. Alpha (0-100), hue (degrees), colour, scale (slider/10) and the
 * x/y/z rotation change how it is drawn; the slider positions are kept so the editor can put its sliders back.
 */
public class StickerView extends View {
    public interface Callback extends TouchCallback {
    }

    public Callback callback;
    public int scaleProg;
    private StickerComponentInfo componentInfo;
    private Drawable drawable;
    private boolean borderVisible;
    private int alphaProg, hueProg, color;
    private int xRotate, yRotate, zRotate, xRotateProg, yRotateProg, zRotateProg;
    private float touchX, touchY;
    private final int borderWidth;
    private final Paint borderPaint = new Paint();
    private final Camera camera = new Camera();
    private final Matrix matrix = new Matrix();

    public StickerView(Context context) {
        super(context);
        borderWidth = DimensionUtils.dpToPx(context, 2);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    public void setComponentInfo(StickerComponentInfo info) {
        componentInfo = info;
        // mutate(): alpha and colour must not reach other users of the same resource.
        drawable = (info.drawableId != 0 ? getContext().getDrawable(info.drawableId) : new BitmapDrawable(getResources(), info.bitmap)).mutate();
        setLayoutParams(new ViewGroup.LayoutParams(info.width, info.height));
        setX(info.x);
        setY(info.y);
        alphaProg = info.alpha;
        setRotation(45 - info.xRotate, 45 - info.yRotate, 180 - info.zRotate, info.xRotate, info.yRotate, info.zRotate);
        setScaleViewProg(info.scale);
    }

    /**
     * "white" for stickers from the sticker strip (drawn art, which the colour row recolours), "colored" for the
     * user's own cropped pictures (bitmap, drawableId 0).
     */
    public String getColorType() {
        return componentInfo.drawableId != 0 ? "white" : "colored";
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        invalidate();
    }

    public boolean getBorderVisbilty() {
        return borderVisible;
    }

    public void setAlphaProg(int alphaProg) {
        this.alphaProg = alphaProg;
        invalidate();
    }

    public int getAlphaProg() {
        return alphaProg;
    }

    public void setHueProg(int hueProg) {
        this.hueProg = hueProg;
        invalidate();
    }

    public int getHueProg() {
        return hueProg;
    }

    public void setScaleViewProg(int scaleProg) {
        this.scaleProg = scaleProg;
        setScaleX(scaleProg / 10f);
        setScaleY(scaleProg / 10f);
    }

    /**
     * Angles in degrees, then the slider positions they came from.
     */
    public void setRotation(int xRotate, int yRotate, int zRotate, int xRotateProg, int yRotateProg, int zRotateProg) {
        this.xRotate = xRotate;
        this.yRotate = yRotate;
        this.zRotate = zRotate;
        this.xRotateProg = xRotateProg;
        this.yRotateProg = yRotateProg;
        this.zRotateProg = zRotateProg;
        invalidate();
    }

    public int getXRotateProg() {
        return xRotateProg;
    }

    public int getYRotateProg() {
        return yRotateProg;
    }

    public int getZRotateProg() {
        return zRotateProg;
    }

    /**
     * Paints the sticker's shape in this colour.
     */
    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ColorMatrix colorMatrix = new ColorMatrix();
        if (color != 0) {
            colorMatrix.set(new float[]{0, 0, 0, 0, Color.red(color), 0, 0, 0, 0, Color.green(color), 0, 0, 0, 0, Color.blue(color), 0, 0, 0, 1, 0});
        }
        // Hue rotation about the grey axis, keeping luminance.
        float c = (float) Math.cos(Math.toRadians(hueProg));
        float s = (float) Math.sin(Math.toRadians(hueProg));
        colorMatrix.postConcat(new ColorMatrix(new float[]{
                0.213f + c * 0.787f - s * 0.213f, 0.715f - c * 0.715f - s * 0.715f, 0.072f - c * 0.072f + s * 0.928f, 0, 0,
                0.213f - c * 0.213f + s * 0.143f, 0.715f + c * 0.285f + s * 0.140f, 0.072f - c * 0.072f - s * 0.283f, 0, 0,
                0.213f - c * 0.213f - s * 0.787f, 0.715f - c * 0.715f + s * 0.715f, 0.072f + c * 0.928f + s * 0.072f, 0, 0,
                0, 0, 0, 1, 0}));
        drawable.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        drawable.setAlpha(alphaProg * 255 / 100);
        // The picture keeps its own aspect ratio, as large as fits inside the border, centred.
        float fit = Math.min((getWidth() - 2f * borderWidth) / drawable.getIntrinsicWidth(),
                (getHeight() - 2f * borderWidth) / drawable.getIntrinsicHeight());
        int halfWidth = Math.round(drawable.getIntrinsicWidth() * fit / 2);
        int halfHeight = Math.round(drawable.getIntrinsicHeight() * fit / 2);
        drawable.setBounds(getWidth() / 2 - halfWidth, getHeight() / 2 - halfHeight, getWidth() / 2 + halfWidth,
                getHeight() / 2 + halfHeight);

        camera.save();
        camera.rotateX(xRotate);
        camera.rotateY(yRotate);
        camera.rotateZ(zRotate);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-getWidth() / 2f, -getHeight() / 2f);
        matrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
        canvas.save();
        canvas.concat(matrix);
        drawable.draw(canvas);
        canvas.restore();
        if (borderVisible) {
            canvas.drawRect(borderWidth / 2f, borderWidth / 2f, getWidth() - borderWidth / 2f, getHeight() - borderWidth / 2f, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getRawX() - getX();
                touchY = event.getRawY() - getY();
                // The editor deselects the others first, then this one shows its border.
                callback.onTouchDown(this);
                setBorderVisibility(true);
                break;
            case MotionEvent.ACTION_MOVE:
                setX(event.getRawX() - touchX);
                setY(event.getRawY() - touchY);
                break;
            case MotionEvent.ACTION_UP:
                callback.onTouchUp(this);
                break;
        }
        return true;
    }
}
