// Stand-in for the ads SDK (not the real SDK): the size of a banner in dp.
package adkit;

public class BannerSize {

    /** The size used when the screen cannot be measured: no size at all. */
    public static final BannerSize FALLBACK = new BannerSize(0, 0);

    public final int width;

    public final int height;

    public boolean adaptive;

    public BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
