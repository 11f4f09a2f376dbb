package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger, and with two also scales and turns it by the change in
 * the fingers' distance and angle since they went down.
 */
public class StickerTouchListener implements View.OnTouchListener {
    private boolean restart;
    private float startX, startY, startSpan, startAngle, startTranslationX, startTranslationY, startScale, startRotation;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Points in the parent's frame, so that moving, scaling or turning the view does not shift them.
        MotionEvent e = MotionEvent.obtain(event);
        e.transform(view.getMatrix());
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN
                || action == MotionEvent.ACTION_MOVE && restart) {
            restart = false;
            startX = midX(e);
            startY = midY(e);
            startSpan = span(e);
            startAngle = angle(e);
            startTranslationX = view.getTranslationX();
            startTranslationY = view.getTranslationY();
            startScale = view.getScaleX();
            startRotation = view.getRotation();
        } else if (action == MotionEvent.ACTION_POINTER_UP) {
            // The lifted finger is still in this event, so the gesture starts over at the next move.
            restart = true;
        } else if (action == MotionEvent.ACTION_MOVE) {
            view.setTranslationX(startTranslationX + midX(e) - startX);
            view.setTranslationY(startTranslationY + midY(e) - startY);
            if (e.getPointerCount() > 1) {
                view.setScaleX(startScale * span(e) / startSpan);
                view.setScaleY(startScale * span(e) / startSpan);
                view.setRotation(startRotation + angle(e) - startAngle);
            }
        }
        e.recycle();
        return true;
    }

    /** Index of the second finger, or of the first when there is only one. */
    private static int second(MotionEvent e) {
        return Math.min(1, e.getPointerCount() - 1);
    }

    private static float midX(MotionEvent e) {
        return (e.getX(0) + e.getX(second(e))) / 2;
    }

    private static float midY(MotionEvent e) {
        return (e.getY(0) + e.getY(second(e))) / 2;
    }

    private static float span(MotionEvent e) {
        return (float) Math.hypot(e.getX(second(e)) - e.getX(0), e.getY(second(e)) - e.getY(0));
    }

    private static float angle(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY(second(e)) - e.getY(0), e.getX(second(e)) - e.getX(0)));
    }
}
