package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.ixtenia.nameonbirthdaycake.main.NameOnBirthdayActivity;
import com.msl.textmodule.TextActivity;

/**
 * A text sticker: its TextComponentInfo's text drawn by textView over the background colour, at
 * info's position and size, inside a border while selected. A drag moves it; a double tap reopens
 * the text screen to edit it.
 */
public class TextStickerView extends FrameLayout {

    public interface Callback extends TouchCallback {
    }

    public Callback callback;
    public CurvedTextView textView;
    public int parentWidth, parentHeight;
    /**
     * Curve slider position, and the curve amount split into parts, as the editor writes them.
     */
    public int curveProgress, curveBottomValue, curveLeftValue, curveMidValue, curveRightValue, curveTopValue;
    private TextComponentInfo info = new TextComponentInfo();
    private boolean borderVisible;
    private final Paint paint = new Paint();
    private float lastX, lastY;
    private final GestureDetector gestureDetector;

    public TextStickerView(Context context) {
        super(context);
        textView = new CurvedTextView(context);
        addView(textView);
        setWillNotDraw(false);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                editText();
                return true;
            }
        });
    }

    public void setTextInfo(TextComponentInfo info, boolean showBorder) {
        this.info = info;
        textView.text = info.text;
        setTextFont(info.fontName);
        textView.paint.setShadowLayer(info.shadowProg, 0, 0, info.shadowColor);
        setTextColor(info.textColor);
        setTranslationX(info.x);
        setTranslationY(info.y);
        // A stored curve of 0 is a text never curved, drawn straight.
        setRotation(45 - info.xRotateProg, 45 - info.yRotateProg, 180 - info.zRotateProg, info.xRotateProg, info.yRotateProg, info.zRotateProg, info.curveRotateProg == 0 ? 0 : 250 - info.curveRotateProg, info.curveRotateProg);
        setBorderVisibility(showBorder);
        requestLayout();
    }

    /**
     * Font file name inside the assets folder.
     */
    public void setTextFont(String assetFileName) {
        info.fontName = assetFileName;
        textView.paint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), assetFileName));
        textView.invalidate();
    }

    public void setTextColor(int color) {
        info.textColor = color;
        textView.paint.setColor(color);
        setTextAlpha(info.textAlpha);
    }

    /**
     * Alpha from 0 to 100.
     */
    public void setTextAlpha(int alpha) {
        info.textAlpha = alpha;
        textView.paint.setAlpha(alpha * 255 / 100);
        textView.invalidate();
    }

    /**
     * Angles in degrees, the slider positions they came from, the curve amount and the curve
     * slider position.
     */
    public void setRotation(int xDeg, int yDeg, int zDeg, int xProg, int yProg, int zProg, int curve, int curveProg) {
        info.xRotateProg = xProg;
        info.yRotateProg = yProg;
        info.zRotateProg = zProg;
        curveProgress = curveProg;
        setRotationX(xDeg);
        setRotationY(yDeg);
        setRotation(info.rotation + zDeg);
        textView.setTextCurveRotateProg(curve);
        textView.invalidate();
    }

    public int getXRotateProg() {
        return info.xRotateProg;
    }

    public int getYRotateProg() {
        return info.yRotateProg;
    }

    public int getZRotateProg() {
        return info.zRotateProg;
    }

    public int getCurveRotateProg() {
        return curveProgress;
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        invalidate();
    }

    public boolean getBorderVisibility() {
        return borderVisible;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(info.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(info.height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(info.bgColor);
        paint.setAlpha(paint.getAlpha() * info.bgAlpha / 255);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (borderVisible) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3);
            paint.setColor(Color.DKGRAY);
            canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The callback clears every border first, so this one is turned on after it.
                callback.onTouchDown(this);
                setBorderVisibility(true);
                break;
            case MotionEvent.ACTION_MOVE:
                info.x += (int) (event.getRawX() - lastX);
                info.y += (int) (event.getRawY() - lastY);
                setTranslationX(info.x);
                setTranslationY(info.y);
                break;
            case MotionEvent.ACTION_UP:
                callback.onTouchUp(this);
                break;
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }

    /**
     * Brings this text to the front (the editor edits the last child) and opens the text screen
     * with its current values, under the keys add_text uses.
     */
    private void editText() {
        bringToFront();
        NameOnBirthdayActivity activity = (NameOnBirthdayActivity) getContext();
        activity.editingExisting = true;
        Intent intent = new Intent(activity, TextActivity.class);
        intent.putExtra("X", info.x);
        intent.putExtra("Y", info.y);
        intent.putExtra("wi", info.width);
        intent.putExtra("he", info.height);
        intent.putExtra("text", info.text);
        intent.putExtra("fontName", info.fontName);
        intent.putExtra("tColor", info.textColor);
        intent.putExtra("tAlpha", info.textAlpha);
        intent.putExtra("shadowColor", info.shadowColor);
        intent.putExtra("shadowProg", info.shadowProg);
        intent.putExtra("bgDrawable", info.bgDrawable);
        intent.putExtra("bgColor", info.bgColor);
        intent.putExtra("bgAlpha", info.bgAlpha);
        intent.putExtra("rotation", info.rotation);
        intent.putExtra("view", "mosaic");
        activity.startActivityForResult(intent, 908);
    }
}
