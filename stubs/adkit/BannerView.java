// Stand-in for the ads SDK (not the real SDK): the banner view the app creates.
package adkit;

import android.content.Context;

public class BannerView extends BaseBannerView {

    public BannerView(Context context) {
        super(context);
    }
}
