/*
 * Routes MainActivity's menu buttons: mode 0 opens CartoonActivity, 1 opens GalleryActivity, and
 * any other value shares a Play Store link through a chooser. Every action runs only when
 * showInterstitialIfDue returns true.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.welvovio.cartoonify._activity.CartoonActivity;
import com.welvovio.cartoonify._activity.GalleryActivity;
import com.welvovio.cartoonify._activity.MainActivity;

import util.Strings;

public final class MenuClickListener implements View.OnClickListener {
    public final int mode;
    public final MainActivity activity;

    public MenuClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: //Edit
                // If showInterstitialIfDue returns false, the click does nothing here.
                if (activity.showInterstitialIfDue()) {
                    activity.startActivity(new Intent(activity, CartoonActivity.class));
                }
                break;
            case 1: //Gallery
                if (activity.showInterstitialIfDue()) {
                    activity.startActivity(new Intent(activity, GalleryActivity.class));
                }
                break;

            default: //Share
                if (activity.showInterstitialIfDue()) {
                    // The link is the store details URL with this app's package name as the id
                    // parameter.
                    String playStoreAppUrl = Strings.concat("https://play.google.com/store/apps/details?id=",
                            activity.getPackageName());

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out this app!");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Download the app here: " + playStoreAppUrl);

                    // The chooser lists every app that accepts a plain-text ACTION_SEND.
                    activity.startActivity(Intent.createChooser(shareIntent, "Share App via"));
                }

                break;
        }
    }
}
