// Stand-in for androidx.recyclerview's LinearLayoutManager, with setOrientation and the (orientation, reverseLayout)
// constructor of the shrunk copy the code was written against.
package androidx.recyclerview.widget;

public class LinearLayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    int orientation;
    int spanCount = 1;

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
