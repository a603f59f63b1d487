// Stand-in for the ads SDK (not the real SDK): a banner view. It keeps its unit id and size;
// loading shows nothing, and being empty it takes no room.
package adkit;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseBannerView extends FrameLayout {

    public String adUnitId;

    public BannerSize adSize;

    public BaseBannerView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdLoadRequest request) {
    }
}
