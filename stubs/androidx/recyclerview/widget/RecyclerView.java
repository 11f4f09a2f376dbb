// Stand-in for androidx.recyclerview's RecyclerView (its AAR's resources do not link here): lays out every item of
// its adapter in the layout manager's grid (equal columns) or strip, inside a scroll view, and lays them out again on
// notifyDataSetChanged.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

/**
 * Creates and binds a holder for every item at once, always with view type 0, and never recycles
 * them, unlike the library, which binds only the items in view and reuses their holders.
 */
public class RecyclerView extends FrameLayout {
    private Adapter adapter;
    private LinearLayoutManager layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        layoutItems();
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layoutItems();
    }

    /**
     * Ignored here; the library keeps this flag for its layout passes.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    @SuppressWarnings("unchecked")
    void layoutItems() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        boolean horizontal = layoutManager.orientation == LinearLayoutManager.HORIZONTAL;
        GridLayout grid = new GridLayout(getContext());
        if (horizontal) {
            grid.setRowCount(layoutManager.spanCount);
        } else {
            grid.setColumnCount(layoutManager.spanCount);
        }
        grid.setOrientation(horizontal ? GridLayout.VERTICAL : GridLayout.HORIZONTAL);
        for (int position = 0; position < adapter.getItemCount(); position++) {
            ViewHolder holder = adapter.onCreateViewHolder(grid, 0);
            holder.position = position;
            adapter.onBindViewHolder(holder, position);
            if (horizontal) {
                grid.addView(holder.itemView);
            } else {
                // Each column takes an equal share of the width, its cells centred in it.
                FrameLayout cell = new FrameLayout(getContext());
                ViewGroup.LayoutParams size = holder.itemView.getLayoutParams();
                cell.addView(holder.itemView, new FrameLayout.LayoutParams(size.width, size.height, Gravity.CENTER_HORIZONTAL));
                GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                        GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f));
                params.width = 0;
                grid.addView(cell, params);
            }
        }
        ViewGroup scroller = horizontal ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        scroller.addView(grid, horizontal ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(scroller);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            recyclerView.layoutItems();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }
}
