package com.welvovio.cartoonify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.FrameLayout;

import adkit.BannerView;

import com.welvovio.cartoonify._activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsMenuWithBanner() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.welvovio.cartoonify");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity activity = controller.get();
        FrameLayout ads = activity.findViewById(0x7f080153);
        assertEquals(1, ads.getChildCount());
        BannerView banner = (BannerView) ads.getChildAt(0);
        assertTrue(banner.adSize.adaptive);
        assertTrue(activity.findViewById(0x7f08019a).isShown());
    }
}
