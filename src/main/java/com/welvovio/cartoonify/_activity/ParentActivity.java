/*
 * Base for the app's screens. onCreate creates the shared ad request once per process in AdState
 * and starts an interstitial load each time any screen is created. loadBannerAd fills a container
 * with a banner sized from the screen in density-independent pixels. The screens call
 * super.onCreate first, and loadBannerAd relies on the shared request that call sets up.
 */
package com.welvovio.cartoonify._activity;

import adcallbacks.InterstitialLoadCallback;

import adkit.AdLoadRequest;
import adkit.AdRequestBuilder;
import adkit.BannerSize;
import adkit.BannerView;
import adkit.BaseBannerView;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import com.welvovio.cartoonify.AdState;
import com.welvovio.cartoonify.R;

import androidx.appcompat.app.AppCompatActivity;

import interstitial.InterstitialLoader;

public class ParentActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created lazily, then reused by every activity and banner for the rest of the process.
        if (AdState.adRequest == null) {

            AdRequestBuilder adRequestBuilder = new AdRequestBuilder(4);

            AdState.adRequest = new AdLoadRequest(adRequestBuilder);

        }

        InterstitialLoader.load(this, getString(R.string.admob_app_id), AdState.adRequest, new InterstitialLoadCallback() );
    }

    public final void loadBannerAd(FrameLayout adsLayout) {

        final BaseBannerView mAdView = new BannerView(this);

        mAdView.setAdUnitId(getString(R.string.banner_id));

        // Clearing first means a repeated call replaces the banner rather than stacking a second
        // one.
        adsLayout.removeAllViews();

        adsLayout.addView(mAdView);

        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        defaultDisplay.getMetrics(metrics);
        // Pixels to dp, truncated: 1080 px at density 2.625 gives 411.
        int adWidth = (int) (metrics.widthPixels / metrics.density);

        Resources resources = (getApplicationContext() != null ? getApplicationContext() : this).getResources();
        DisplayMetrics displayMetrics;
        int screenHeight;
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        } else {
            screenHeight = -1;
        }

        BannerSize adSize;
        if (screenHeight == -1) {
            adSize = BannerSize.FALLBACK;
        } else {
            // banner height follows the width, capped at 15% of the screen height (at most 90) and at least 50
            int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
            // For a 411 dp width on an 891 dp screen, maxHeight is min(90, 134) = 90. The width is
            // not above 432, so the height is round(411 / 320 * 50) = 64, and 64 already lies
            // within 50..90.
            int height = Math.max(Math.min(adWidth > 655 ? Math.round(adWidth / 728.0F * 90.0F)
                    : adWidth > 632 ? 81
                    : adWidth > 526 ? Math.round(adWidth / 468.0F * 60.0F)
                    : adWidth > 432 ? 68 : Math.round(adWidth / 320.0F * 50.0F), maxHeight),
                    50);
            adSize = new BannerSize(adWidth, height);
        }
        adSize.adaptive = true;

        mAdView.setAdSize(adSize);

        mAdView.loadAd(AdState.adRequest);

    }
}
