/*
 * Adapter over drawable resource ids that inflates one image cell each and reports taps to
 * itemClickListener by adapter position.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtenia.photoonbirthdaycake.nameonbirthdaycake.R;

/**
 * The strip of cake backgrounds: one picture a cell, a tap tells itemClickListener the position.
 */
public class BackgroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Must be set before the first tap, because the click handler calls it without a null check.
     */
    public ItemClickListener itemClickListener;
    private final Context context;
    private final int[] drawableIds;

    public BackgroundAdapter(Context context, int[] drawableIds, SharedPreferences prefs) {
        this.context = context;
        this.drawableIds = drawableIds;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass is used.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView.findViewById(R.id.img_item)).setImageResource(drawableIds[position]);
        // The position is read at click time, so it reflects changes made since the cell was
        // bound.
        holder.itemView.setOnClickListener(v -> itemClickListener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return drawableIds.length;
    }
}
