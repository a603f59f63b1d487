/*
 * Home screen with three menu entries. onCreate binds the share, ad container, gallery and cartoon
 * views, throwing with the missing view's name if any is absent. It gives makeCartoon, openGallery
 * and share a MenuClickListener each, with codes 0, 1 and 2, then starts a banner and registers a
 * back-press callback. showInterstitialIfDue counts its calls in a static counter shared by all
 * instances.
 */
package com.welvovio.cartoonify._activity;

import app.ui.listeners.BackPressedDispatcher;
import app.ui.listeners.MenuClickListener;

import mainbinding.MainBinding;

import androidx.viewbinding.ViewBindings;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welvovio.cartoonify.AdState;

import interstitial.InterstitialAd;

public class MainActivity extends ParentActivity {

    public MainBinding binding;

    public long lastAdTime = 0L;

    /**
     * Static, so the count is shared across instances and survives recreation within the process;
     * it starts at 0.
     */
    public static int adShowCount;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131427358, null, false);
        int missingId = 2131230981;
        ImageView share = ViewBindings.findChildViewById(view, 2131230981);
        if (share != null) {
            missingId = 2131231059;
            FrameLayout adsLayout = ViewBindings.findChildViewById(view, 2131231059);
            if (adsLayout != null) {
                missingId = 2131231129;
                RelativeLayout openGallery = ViewBindings.findChildViewById(view, 2131231129);
                if (openGallery != null) {
                    missingId = 2131231130;
                    RelativeLayout makeCartoon = ViewBindings.findChildViewById(view, 2131231130);
                    if (makeCartoon != null) {
                        missingId = 2131231236;
                        if (ViewBindings.findChildViewById(view, 2131231236) != null) {
                            ConstraintLayout root = (ConstraintLayout) view;
                            binding = new MainBinding(root, share, adsLayout, openGallery, makeCartoon);
                            setContentView(root);

                            binding.makeCartoon.setOnClickListener(new MenuClickListener(this, 0));

                            binding.openGallery.setOnClickListener(new MenuClickListener(this, 1));

                            binding.share.setOnClickListener(new MenuClickListener(this, 2));

                            loadBannerAd(binding.adsLayout);

                            // Passing this as the lifecycle owner keeps the callback active only
                            // while the activity is at least STARTED and removes it when the
                            // activity is destroyed.
                            getOnBackPressedDispatcher().addCallback(this, new BackPressedDispatcher(this) );
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns true on three calls in a row and false on every fourth. With the counter at 0, 1 and
     * 2 it increments and returns true; at 3 it tries to show the interstitial, resets to 0 and
     * returns false.
     */
    public final boolean showInterstitialIfDue() {

        if (adShowCount > 2) {

            InterstitialAd mInterstitialAd = AdState.interstitialAd;

            if (mInterstitialAd != null) {

                mInterstitialAd.show(this);

            } else {

                Log.d("TAG", "The interstitial ad wasn't ready yet.");

            }

            // The reset happens even when no ad was loaded, so the next three calls return true
            // again before another attempt.
            adShowCount = 0;

            return false;

        } else {

            adShowCount++;

            return true;

        }
    }
}
