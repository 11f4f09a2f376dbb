/*
 * ImageView that scales its image to fill the view and clips each frame to an oval as wide and
 * tall as the view.
 */
package com.ixtenia.nameonbirthdaycake.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.ImageController;

/** Shows the image its controller loads, filling the view and clipped to an oval. */
public class ShapedDraweeView extends ImageView {
    private final Path mask = new Path();

    public ShapedDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setController(ImageController controller) {
        controller.onAttach(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on every draw so the oval follows the current size.
        mask.reset();
        mask.addOval(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        // The clip is set before super.onDraw, so the image is painted only inside the oval.
        canvas.clipPath(mask);
        super.onDraw(canvas);
    }
}
