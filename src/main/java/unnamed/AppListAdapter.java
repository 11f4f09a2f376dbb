/*
 * Each bind sets the name at once and starts a new thread that downloads the icon with
 * HttpURLConnection and decodes it. It then posts the bitmap to the main thread through
 * mainHandler. Nothing is cached, so every rebind downloads the icon again. A tap opens the item's
 * link with ACTION_VIEW.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtenia.photoonbirthdaycake.nameonbirthdaycake.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * The "more apps" grid: each cell shows an app's name and its icon, fetched off the main thread; a tap opens its
 * store page.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.Holder> {
    private final Context context;
    private final ArrayList<AppItem> apps;
    /**
     * Bound to the main looper so download threads can hand bitmaps back to the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AppListAdapter(Context context, ArrayList<AppItem> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_app_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final AppItem app = apps.get(position);
        holder.name.setText(app.getName());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(app.getIconUrl()).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    Bitmap icon = BitmapFactory.decodeStream(in);
                    // Views may only be changed on the UI thread, hence the post.
                    mainHandler.post(() -> holder.icon.setImageBitmap(icon));
                } finally {
                    // Runs after the stream is closed, whether decoding succeeded or not.
                    connection.disconnect();
                }
            } catch (IOException e) {
                // A failed download only logs, and the cell keeps whatever icon it already showed.
                e.printStackTrace();
            }
        }).start();
        // The context is the application's, so the store page needs a task of its own.
        holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getLink()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivAppIcon);
            name = itemView.findViewById(R.id.tvAppName);
        }
    }
}
