/*
 * Shows saved images as a grid. onCreate binds the required views the same way as the other
 * screens, with each lookup nested and a missing view named in the thrown exception. It then wires
 * the back button and starts a banner ad. onResume runs after onCreate and again whenever the
 * screen returns to the foreground. Each time, it rescans a "Cartoonify" folder under the first
 * external media directory, keeps only .jpg, .jpeg and .png files, and either fills a three-column
 * grid or shows the empty-state text instead.
 */
package com.welvovio.cartoonify._activity;

import actions.ActionClickListener;

import adapters.GalleryAdapter;

import sorting.FileComparator;

import androidx.viewbinding.ViewBindings;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gallerybinding.GalleryBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class GalleryActivity extends ParentActivity {

    public static final int INITIAL_STATE = 0;

    public GalleryBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131427357, null, false);
        int missingId = 2131230815;
        FrameLayout adsLayout = ViewBindings.findChildViewById(view, 2131230815);
        if (adsLayout != null) {
            missingId = 2131230977;
            ImageView back = ViewBindings.findChildViewById(view, 2131230977);
            if (back != null) {
                missingId = 2131231134;
                RecyclerView photos = ViewBindings.findChildViewById(view, 2131231134);
                if (photos != null) {
                    missingId = 2131231236;
                    if (ViewBindings.findChildViewById(view, 2131231236) != null) {
                        missingId = 2131231255;
                        TextView noPhotoFound = ViewBindings.findChildViewById(view, 2131231255);
                        if (noPhotoFound != null) {
                            ConstraintLayout root = (ConstraintLayout) view;
                            binding = new GalleryBinding(root, adsLayout, back, photos, noPhotoFound);
                            setContentView(root);

                            binding.back.setOnClickListener(new ActionClickListener(3, this) );

                            loadBannerAd(binding.adsLayout);
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Index 0 is the primary external media directory; the scanned folder is its path plus
        // "/Cartoonify".
        String folderPath = getExternalMediaDirs()[0].getPath() + "/Cartoonify";

        File file = new File(folderPath);

        if (!file.exists()) {

            // mkdir creates only the last folder and its result is ignored. If it fails, the
            // exists/isDirectory check below is false and the empty state is shown.
            file.mkdir();
        }

        ArrayList<String> listPaths = new ArrayList<>();

        File directory = new File(folderPath);

        if (directory.exists() && directory.isDirectory()) {

            // listFiles returns null on an I/O error, which is also treated as having no images.
            File[] files = directory.listFiles();

            if (files != null) {

                // Sorting happens before filtering, so the kept paths follow the comparator's
                // order.
                Arrays.sort(files, new FileComparator(1));

                for (File f : files) {

                    if (f.isFile()) {

                        // Lowercasing the whole path makes the extension test case-insensitive:
                        // "IMG_1.JPG" passes, while "clip.webp" is skipped, as are subfolders
                        // through isFile above.
                        String fileName = f.getPath().toLowerCase();

                        if (fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") || fileName.endsWith(".png")) {

                            // The original-case path is stored, not the lowercased copy.
                            listPaths.add(f.getPath());

                        }
                    }
                }
            }
        }

        // Both branches set both views, so whatever the previous resume showed is replaced.
        if (listPaths.isEmpty()) {

            binding.noPhotoFound.setVisibility(View.VISIBLE);

            binding.photos.setVisibility(View.GONE);

        } else {

            // A fresh adapter and layout manager are created on every resume that finds images,
            // replacing the previous ones.
            GalleryAdapter adapter = new GalleryAdapter(this, listPaths);

            GridLayoutManager layoutManager = new GridLayoutManager(
                    this, 3
            );

            binding.photos.setLayoutManager(layoutManager);

            binding.photos.setAdapter(adapter);

            binding.noPhotoFound.setVisibility(View.GONE);

            binding.photos.setVisibility(View.VISIBLE);

        }
    }
}
