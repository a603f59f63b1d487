// Stand-in for the ads SDK (not the real SDK): loading an interstitial answers at once with a
// loaded ad.
package interstitial;

import adkit.AdLoadRequest;
import adkit.InterstitialAdLoadCallback;

import android.content.Context;

public class InterstitialLoader {

    public static void load(Context context, String adUnitId, AdLoadRequest request,
                            InterstitialAdLoadCallback callback) {
        callback.onAdLoaded(new InterstitialAd());
    }
}
