package unnamed;

import android.view.View;

/**
 * Told by a sticker when a finger goes down on it and when it comes up again.
 */
public interface TouchCallback {
    void onTouchDown(View view);

    void onTouchUp(View view);
}
