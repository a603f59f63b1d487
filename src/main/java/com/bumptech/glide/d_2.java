package com.bumptech.glide;

import adkit.AdLoadRequest;

import com.google.android.gms.internal.ads.Ca;

/**
 * The app's shared ad state: e is the one ad request every activity and banner reuses, f the
 * interstitial that has loaded, or null.
 */
public final class d_2 {

    public static AdLoadRequest e;

    public static Ca f;
}
