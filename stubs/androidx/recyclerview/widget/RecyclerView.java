// Stand-in for androidx.recyclerview's RecyclerView (its AAR's resources do not link here): lays out every item of
// its adapter in the layout manager's grid or strip, inside a scroll view, and lays them out again on notifyDataSetChanged.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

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
            grid.addView(holder.itemView);
        }
        ViewGroup scroller = horizontal ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        scroller.addView(grid);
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
