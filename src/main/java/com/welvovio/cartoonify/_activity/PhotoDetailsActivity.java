/*
 * Shows one saved image with its file name and last-modified time. onCreate binds the required
 * views like the other screens, then reads the image path from the "image_url" intent extra. It
 * loads the image asynchronously with Glide and fills the name and date text at once from the
 * File. The back and delete views get PhotoDetailsClickListener with codes 0 and 1, and a banner
 * ad is started. imagePath is public, so code holding the activity, such as those listeners, can
 * read the path being shown.
 */
package com.welvovio.cartoonify._activity;

import detailsbinding.DetailsBinding;

import app.ui.listeners.PhotoDetailsClickListener;

import androidx.viewbinding.ViewBindings;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PhotoDetailsActivity extends ParentActivity {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Empty until onCreate reads the extra. It can also become null, because getStringExtra
     * returns null when the extra's value is null or not a String.
     */
    public String imagePath = "";

    public DetailsBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = getLayoutInflater().inflate(2131427359, null, false);
        // As in the other screens, missingId names the view being looked up, so a null result ends
        // at the throw below with that view's resource name.
        int missingId = 2131230815;
        FrameLayout adsLayout = ViewBindings.findChildViewById(view, 2131230815);
        if (adsLayout != null) {
            missingId = 2131230966;
            ImageView croppedImage = ViewBindings.findChildViewById(view, 2131230966);
            if (croppedImage != null) {
                missingId = 2131230967;
                // This view, and the ones checked the same way below, must exist but are not kept
                // in the binding.
                if (ViewBindings.findChildViewById(view, 2131230967) != null) {
                    missingId = 2131230977;
                    ImageView back = ViewBindings.findChildViewById(view, 2131230977);
                    if (back != null) {
                        missingId = 2131230978;
                        ImageView delete = ViewBindings.findChildViewById(view, 2131230978);
                        if (delete != null) {
                            missingId = 2131230995;
                            if (ViewBindings.findChildViewById(view, 2131230995) != null) {
                                missingId = 2131230996;
                                if (ViewBindings.findChildViewById(view, 2131230996) != null) {
                                    missingId = 2131231236;
                                    if (ViewBindings.findChildViewById(view, 2131231236) != null) {
                                        missingId = 2131231253;
                                        TextView lastModifiedDate = ViewBindings.findChildViewById(view, 2131231253);
                                        if (lastModifiedDate != null) {
                                            missingId = 2131231254;
                                            TextView fileName = ViewBindings.findChildViewById(view, 2131231254);
                                            if (fileName != null) {
                                                missingId = 2131231257;
                                                if (ViewBindings.findChildViewById(view, 2131231257) != null) {
                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                    binding = new DetailsBinding(root, adsLayout, croppedImage, back,
                                                            delete, lastModifiedDate, fileName);
                                                    setContentView(root);

                                                    // Without the extra, or when it is null, imagePath
                                                    // stays empty and no image, name or date is shown.
                                                    // The back and delete listeners are still attached.
                                                    if (getIntent().hasExtra("image_url")) {

                                                        imagePath = getIntent().getStringExtra("image_url");

                                                        if (imagePath != null) {

                                                            File file = new File(imagePath);

                                                            // Equivalent to Glide.with(this): the request
                                                            // manager follows this activity's lifecycle, so its
                                                            // loads pause when the activity stops and are
                                                            // cleared when it is destroyed.
                                                            RequestManager requestManager = Glide.get( this ).getRequestManagerRetriever().get(this);

                                                            // The load is asynchronous; the image appears later,
                                                            // while the name and date below are set straight
                                                            // away.
                                                            requestManager.as(Drawable.class).load(imagePath).into( binding.croppedImage );

                                                            // getName keeps only the last path segment, so
                                                            // ".../Cartoonify/a.png" gives "a.png".
                                                            binding.fileName.setText( file.getName() );

                                                            // lastModified returns 0 when the file is missing or
                                                            // unreadable, which still formats without error. The
                                                            // pattern uses a 12-hour clock with an AM/PM marker
                                                            // and month names from the default locale.
                                                            binding.lastModifiedDate.setText(

                                                                    new SimpleDateFormat("dd MMM,yyyy hh:mm a", Locale.getDefault()).format(new Date( file.lastModified() ))

                                                            );

                                                        }
                                                    }

                                                    binding.back.setOnClickListener(new PhotoDetailsClickListener(this, 0) );

                                                    binding.delete.setOnClickListener(new PhotoDetailsClickListener(this, 1) );

                                                    loadBannerAd(binding.adsLayout);
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
