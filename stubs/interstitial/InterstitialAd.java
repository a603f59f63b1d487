// Stand-in for the ads SDK (not the real SDK): a loaded interstitial ad. Showing it shows nothing.
package interstitial;

import android.app.Activity;

public class InterstitialAd {

    public void show(Activity activity) {
    }
}
