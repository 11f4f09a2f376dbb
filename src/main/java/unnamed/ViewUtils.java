package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

public class ViewUtils {
    /**
     * Sets the asset font on the view and returns the activity's view with the next id, so calls can be chained.
     */
    public static View applyFont(Activity activity, String fontFile, TextView view, int nextId) {
        view.setTypeface(Typeface.createFromAsset(activity.getAssets(), fontFile));
        return activity.findViewById(nextId);
    }
}
