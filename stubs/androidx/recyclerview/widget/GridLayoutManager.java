// Stand-in for androidx.recyclerview's GridLayoutManager: a span count over LinearLayoutManager's orientation.
package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Keeps any span count; the library rejects counts below one.
 */
public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(orientation, reverseLayout);
        this.spanCount = spanCount;
    }

    public GridLayoutManager(Context context, int spanCount) {
        this(context, spanCount, VERTICAL, false);
    }
}
