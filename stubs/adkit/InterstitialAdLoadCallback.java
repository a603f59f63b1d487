// Stand-in for the ads SDK (not the real SDK): what an interstitial load answers.
package adkit;

import com.google.android.gms.internal.ads.Ca;

public abstract class InterstitialAdLoadCallback {

    public abstract void onAdLoaded(Ca interstitialAd);

    public abstract void onAdFailedToLoad(String error);
}
