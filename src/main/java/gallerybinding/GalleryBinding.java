/*
 * Holds the gallery screen's views; the constructor only stores each argument as given.
 */
package gallerybinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of the gallery layout. The root is not kept.
 */
public final class GalleryBinding {

    public final FrameLayout adsLayout;

    public final ImageView back;

    /**
     * The image grid, which uses a GridLayoutManager; it is shown only when at least one image is
     * found.
     */
    public final RecyclerView photos;

    /**
     * Shown, with the grid hidden, when the folder holds no image files.
     */
    public final TextView noPhotoFound;

    public GalleryBinding(ConstraintLayout root, FrameLayout adsLayout, ImageView back, RecyclerView photos,
                          TextView noPhotoFound) {
        this.adsLayout = adsLayout;
        this.back = back;
        this.photos = photos;
        this.noPhotoFound = noPhotoFound;
    }
}
