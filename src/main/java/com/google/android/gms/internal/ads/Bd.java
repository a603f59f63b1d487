package com.google.android.gms.internal.ads;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of the gallery layout: i the ads box, j back, k the grid, l the "no photo" text. The
 * root is not kept.
 */
public final class Bd {

    public final FrameLayout i;

    public final ImageView j;

    public final RecyclerView k;

    public final TextView l;

    public Bd(ConstraintLayout root, FrameLayout adsLayout, ImageView back, RecyclerView photos,
              TextView noPhotoFound) {
        this.i = adsLayout;
        this.j = back;
        this.k = photos;
        this.l = noPhotoFound;
    }
}
