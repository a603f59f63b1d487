/*
 * Holds the details screen's views for the activity to fill in; the constructor only stores each
 * argument as given.
 */
package detailsbinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of the details layout. The root is not kept.
 */
public final class DetailsBinding {

    public final FrameLayout adsLayout;

    public final ImageView croppedImage;

    public final ImageView back;

    public final ImageView delete;

    /**
     * Shows the file's modified time in the pattern dd MMM,yyyy hh:mm a, as the details test
     * checks.
     */
    public final TextView lastModifiedDate;

    /**
     * The bare file name, such as Image42.png; it is empty when no image_url extra was passed.
     */
    public final TextView fileName;

    public DetailsBinding(ConstraintLayout root, FrameLayout adsLayout, ImageView croppedImage,
                          ImageView back, ImageView delete, TextView lastModifiedDate,
                          TextView fileName) {
        this.adsLayout = adsLayout;
        this.croppedImage = croppedImage;
        this.back = back;
        this.delete = delete;
        this.lastModifiedDate = lastModifiedDate;
        this.fileName = fileName;
    }
}
