/*
 * Holds the menu screen's views; the constructor only stores each argument as given.
 */
package mainbinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of the menu layout. The root is not kept.
 */
public final class MainBinding {

    public final ImageView share;

    /**
     * Receives the banner view, which is its only child in the menu test.
     */
    public final FrameLayout adsLayout;

    /**
     * Each tap opens its screen, except that the fourth tap on the menu shows the loaded
     * interstitial and opens nothing.
     */
    public final RelativeLayout openGallery;

    public final RelativeLayout makeCartoon;

    public MainBinding(ConstraintLayout root, ImageView share, FrameLayout adsLayout,
                       RelativeLayout openGallery, RelativeLayout makeCartoon) {
        this.share = share;
        this.adsLayout = adsLayout;
        this.openGallery = openGallery;
        this.makeCartoon = makeCartoon;
    }
}
