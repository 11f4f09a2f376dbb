package unnamed;

import com.ixtenia.nameonbirthdaycake.main.NameOnBirthdayActivity;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

/**
 * Sends the colour picked on the editor's colour bar to its selected stickers.
 */
public class ColorSeekBarListener implements ColorSeekBar.OnColorChangeListener {
    private final NameOnBirthdayActivity activity;

    public ColorSeekBarListener(NameOnBirthdayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
        NameOnBirthdayActivity.setColorForActivity(activity, color);
    }
}
