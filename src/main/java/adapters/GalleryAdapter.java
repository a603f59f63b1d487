/*
 * Binds a list of image paths to grid cells, one cell per path in list order. Each cell's root
 * view is loaded from its path with Glide and given an ImageSourceClickListener built from this
 * adapter, the number 2 and that path. The list is read directly for the item count and for each
 * position.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.ImageSourceClickListener;

import com.bumptech.glide.Glide;
import com.welvovio.cartoonify.R;

import java.util.ArrayList;

/**
 * The gallery grid: one image per path, in the order given. A tap opens the details screen
 * through ImageSourceClickListener's third mode.
 */
public final class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ImageHolder> {
    public final Context context;
    public final ArrayList<String> paths;

    public GalleryAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, because RecyclerView attaches the
        // holder's view itself.
        return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.item_gallery, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        String path = paths.get(position);
        // The cast needs item_gallery's root to be an ImageView; a recycled cell gets its image
        // and listener replaced on every bind.
        Glide.with(context).load(path).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(new ImageSourceClickListener(this, 2, path));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public static final class ImageHolder extends RecyclerView.ViewHolder {
        public ImageHolder(View itemView) {
            super(itemView);
        }
    }
}
