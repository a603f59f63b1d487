// Stand-in for the ads SDK (not the real SDK): a banner view. It keeps its unit id and size, and
// loading shows nothing.
package adkit;

import android.content.Context;
import android.view.View;

public class BaseBannerView extends View {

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
