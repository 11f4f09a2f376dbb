package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtenia.nameonbirthdaycake.main.ShareActivity;
import com.ixtenia.photoonbirthdaycake.nameonbirthdaycake.R;

import java.util.ArrayList;

/**
 * One thumbnail per saved image, in the order given; a tap opens ShareActivity on that file.
 */
public class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.Holder> {
    private final Context context;
    private final ArrayList<String> paths;

    /**
     * Implemented by the screen that shows the grid; it has nothing to be told.
     */
    public interface ItemListener {
    }

    public CreationAdapter(Context context, ItemListener listener, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false));
    }

    /**
     * Decodes the file at about 300 pixels wide, so large images do not fill the memory.
     */
    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final String path = paths.get(position);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Math.max(1, options.outWidth / 300);
        options.inJustDecodeBounds = false;
        holder.image.setImageBitmap(BitmapFactory.decodeFile(path, options));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ShareActivity.class).putExtra("uri", path));
            }
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_item);
        }
    }
}
