/*
 * Tests the menu screen as the package's launcher activity: its banner, the taps that open the
 * editor and the gallery, the share chooser, the interstitial shown in place of every fourth
 * navigation, and back handling. RecordingAd counts show calls, so the interstitial in the shared
 * AdState can be checked without a real ad.
 */
package com.welvovio.cartoonify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import adkit.BannerView;

import interstitial.InterstitialAd;

import com.welvovio.cartoonify._activity.CartoonActivity;
import com.welvovio.cartoonify._activity.GalleryActivity;
import com.welvovio.cartoonify._activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final int MAKE_CARTOON = 0x7f08019a;
    private static final int OPEN_GALLERY = 0x7f080199;
    private static final int SHARE = 0x7f080105;

    private MainActivity activity;

    /** Counts the times the interstitial is shown. */
    static final class RecordingAd extends InterstitialAd {
        /**
         * Counts show calls; show does nothing else, so no ad screen opens.
         */
        int shown;

        @Override
        public void show(Activity activity) {
            shown++;
        }
    }

    @Before
    public void startMenu() {
        // adShowCount is static, so it is zeroed before each test to start the fourth-tap count
        // fresh.
        MainActivity.adShowCount = 0;
        // The launch intent is resolved from the manifest, which shows that MainActivity is the
        // launcher entry.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.welvovio.cartoonify");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    private Intent tap(int id) {
        activity.findViewById(id).performClick();
        // Returns null when the tap started nothing, as when the interstitial was shown instead.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherStartsMenuWithBanner() {
        FrameLayout ads = activity.findViewById(0x7f080153);
        assertEquals(1, ads.getChildCount());
        BannerView banner = (BannerView) ads.getChildAt(0);
        // The default 320 dp wide screen gives round(320 / 320 * 50) = 50 dp.
        assertEquals(320, banner.adSize.width);
        assertEquals(50, banner.adSize.height);
        assertTrue(banner.adSize.adaptive);
        assertTrue(activity.findViewById(MAKE_CARTOON).isShown());
    }

    @Test
    public void menuOpensEditorAndGallery() {
        assertEquals(CartoonActivity.class.getName(), tap(MAKE_CARTOON).getComponent().getClassName());
        assertEquals(GalleryActivity.class.getName(), tap(OPEN_GALLERY).getComponent().getClassName());
    }

    @Test
    public void shareOpensChooserWithStoreLink() {
        Intent chooser = tap(SHARE);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND whose text ends with the store link for this package.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.welvovio.cartoonify"));
    }

    @Test
    public void everyFourthTapShowsInterstitialInsteadOfNavigating() {
        RecordingAd ad = new RecordingAd();
        AdState.interstitialAd = ad;
        // The first three taps navigate normally.
        for (int i = 0; i < 3; i++) {
            assertEquals(GalleryActivity.class.getName(), tap(OPEN_GALLERY).getComponent().getClassName());
        }
        // The fourth tap shows the ad once and starts nothing; adShowCount returns to 0, so the
        // fifth tap navigates again.
        assertNull(tap(MAKE_CARTOON));
        assertEquals(1, ad.shown);
        assertEquals(0, MainActivity.adShowCount);
        assertEquals(CartoonActivity.class.getName(), tap(MAKE_CARTOON).getComponent().getClassName());
    }

    @Test
    public void backFinishesMenu() {
        // Back is handled by an enabled OnBackPressedDispatcher callback, which finishes the menu.
        assertTrue(activity.getOnBackPressedDispatcher().hasEnabledCallbacks());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
