/*
 * Touch points come in as view pixels and are mapped through inverse into bitmap pixels, so
 * resizing, moving and cropping all work on the bitmap's own coordinates; only drawing maps the
 * other way through matrix. setImageBitmap refits the matrix and recentres the window.
 * onSizeChanged only refits, so a window already set survives a layout change. A gesture starts on
 * ACTION_DOWN, which picks a corner or move mode. Later ACTION_MOVE events resize or offset the
 * window from that choice, and every event ends in invalidate.
 */
package com.ixtenia.nameonbirthdaycake.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.DimensionUtils;

/**
 * Shows a bitmap fitted to the view with a crop window over it. A drag near a corner resizes the
 * window (the opposite corner stays put), a drag inside moves it. The window is kept in bitmap
 * pixels, so getCroppedImage does not depend on the view's size.
 */
public class CropImageView extends View {
    /**
     * Crop window in bitmap pixels, drawn by mapping it through matrix.
     */
    private final RectF window = new RectF();
    /**
     * Bitmap-to-view transform; inverse is its view-to-bitmap counterpart, and fitImage always
     * sets the two together.
     */
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint();
    /**
     * Grab radius in view pixels; each touch converts it to bitmap pixels with inverse.mapRadius,
     * so the on-screen size stays the same whatever the zoom.
     */
    private final float touchRadius;
    private Bitmap bitmap;
    private boolean fixed;
    private int aspectX = 1, aspectY = 1;
    /** Corner being dragged: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right, -1 none. */
    private int corner = -1;
    /**
     * Set on ACTION_DOWN when the touch falls inside the window but near no corner.
     */
    private boolean moving;
    /**
     * Previous touch point in bitmap pixels; a move drags the window by the difference from it.
     */
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchRadius = DimensionUtils.dpToPx(context, 24);
        // Semi-transparent black used to dim the image outside the window.
        dimPaint.setColor(0x99000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(DimensionUtils.dpToPx(context, 2));
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        fitImage();
        // fitImage runs first, and resetWindow's invalidate then draws with the new matrix.
        resetWindow();
    }

    public void setFixedAspectRatio(boolean fixed) {
        this.fixed = fixed;
        // Unlocking leaves the current window as it is; locking recentres it at the current ratio.
        if (fixed) {
            resetWindow();
        }
    }

    public void setAspectRatio(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        if (fixed) {
            resetWindow();
        }
    }

    /**
     * Needs a bitmap. The size is clamped after rounding so the crop stays inside it: left 100.5
     * rounds to 101 and width 899.5 to 900, but on a 1000-wide bitmap min(900, 899) gives 899.
     */
    public Bitmap getCroppedImage() {
        int left = Math.round(window.left);
        int top = Math.round(window.top);
        return Bitmap.createBitmap(bitmap, left, top, Math.min(Math.round(window.width()), bitmap.getWidth() - left),
                Math.min(Math.round(window.height()), bitmap.getHeight() - top));
    }

    /** The whole bitmap, or with a fixed ratio the largest centred window of that ratio. */
    private void resetWindow() {
        if (bitmap == null) {
            return;
        }
        float width = bitmap.getWidth(), height = bitmap.getHeight();
        if (fixed) {
            float ratio = (float) aspectX / aspectY;
            // On a 1000x500 bitmap with ratio 1:1, 2 > 1, so width becomes 500 and the window is
            // (250, 0, 750, 500).
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        window.set((bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2,
                (bitmap.getWidth() + width) / 2, (bitmap.getHeight() + height) / 2);
        invalidate();
    }

    private void fitImage() {
        if (bitmap != null) {
            // CENTER scales uniformly to fit and centres, leaving bars on the spare axis.
            matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
            matrix.invert(inverse);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        fitImage();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF shown = new RectF();
        matrix.mapRect(image);
        matrix.mapRect(shown, window);
        // The even-odd rule fills only the area between the two rectangles, so the inside of the
        // window stays undimmed.
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(image, Path.Direction.CW);
        outside.addRect(shown, Path.Direction.CW);
        canvas.drawPath(outside, dimPaint);
        canvas.drawRect(shown, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // When the bitmap is shown at half size, the inverse doubles the radius.
            float radius = inverse.mapRadius(touchRadius);
            corner = -1;
            // All four corners are checked and the last match wins if the grab circles overlap on
            // a small window.
            for (int i = 0; i < 4; i++) {
                if (Math.hypot(point[0] - cornerX(i), point[1] - cornerY(i)) < radius) {
                    corner = i;
                }
            }
            moving = corner < 0 && window.contains(point[0], point[1]);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && corner >= 0) {
            // Minimum side is twice the grab radius, though resize lets the bitmap-edge cap go
            // under it.
            resize(point[0], point[1], 2 * inverse.mapRadius(touchRadius));
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && moving) {
            // Each delta is clamped to [-left, bitmapWidth-right], for example left 10 with a drag
            // of -30 moves only -10, so the window never leaves the bitmap.
            window.offset(Math.max(-window.left, Math.min(bitmap.getWidth() - window.right, point[0] - lastX)),
                    Math.max(-window.top, Math.min(bitmap.getHeight() - window.bottom, point[1] - lastY)));
        }
        // Also set on ACTION_DOWN, so the first move's delta is measured from the press point.
        lastX = point[0];
        lastY = point[1];
        invalidate();
        // Returning false on a down that hits neither a corner nor the window means the rest of
        // that gesture is not delivered here.
        return corner >= 0 || moving;
    }

    /**
     * Even indices are left corners and indices below 2 are top corners, matching the corner
     * field's numbering.
     */
    private float cornerX(int i) {
        return i % 2 == 0 ? window.left : window.right;
    }

    private float cornerY(int i) {
        return i < 2 ? window.top : window.bottom;
    }

    /** Moves the dragged corner to (x, y) within the bitmap, keeping the opposite corner and a fixed ratio. */
    private void resize(float x, float y, float minSize) {
        boolean left = corner % 2 == 0, top = corner < 2;
        float anchorX = left ? window.right : window.left;
        float anchorY = top ? window.bottom : window.top;
        // Room from the anchor to the bitmap edge on the dragged side.
        float maxWidth = left ? anchorX : bitmap.getWidth() - anchorX;
        float maxHeight = top ? anchorY : bitmap.getHeight() - anchorY;
        // max is applied before min, so the bitmap edge wins over minSize.
        float width = Math.min(Math.max(left ? anchorX - x : x - anchorX, minSize), maxWidth);
        float height = Math.min(Math.max(top ? anchorY - y : y - anchorY, minSize), maxHeight);
        if (fixed) {
            float ratio = (float) aspectX / aspectY;
            // Width grows to match height*ratio, capped so both sides fit. With ratio 2, width
            // 100, height 80, maxWidth 500 and maxHeight 200, width becomes min(160, 400) = 160
            // and height becomes 80.
            width = Math.min(Math.max(width, height * ratio), Math.min(maxWidth, maxHeight * ratio));
            height = width / ratio;
        }
        // The window is rebuilt from the anchor, so the opposite corner stays exactly in place.
        window.left = left ? anchorX - width : anchorX;
        window.top = top ? anchorY - height : anchorY;
        window.right = window.left + width;
        window.bottom = window.top + height;
    }
}
