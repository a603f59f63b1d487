/*
 * Builds the cartoon editing screen and hands its behaviour to listener objects. onCreate inflates
 * the layout and looks up each required child view in a fixed order. Only when all of them are
 * present does it wrap them in a CartoonBinding, show the root, try to load the OpenCV native
 * library, wire the buttons, sliders and two activity-result launchers, and start a banner ad
 * through ParentActivity. Every listener receives this activity, so the public fields here
 * (binding, slider values, mode, bitmap, launchers, photo Uri) are state those objects can reach.
 * createImageFile and setControlsHidden are helpers for that code, and setControlsHidden needs
 * binding to be set first.
 */
package com.welvovio.cartoonify._activity;

import cartoonbinding.CartoonBinding;

import app.ui.listeners.CartoonClickListener;
import app.ui.listeners.ImagePickResultListener;
import app.ui.listeners.AdjustSeekListener;

import sliders.SliderCompat;

import util.Strings;

import androidx.viewbinding.ViewBindings;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.opencv.core.Core;

public class CartoonActivity extends ParentActivity {

    /**
     * Null until onCreate has found every required view. Any code that reaches views through it,
     * setControlsHidden included, must run after that point.
     */
    public CartoonBinding binding;

    /**
     * Starts at 0.0, as does edgeValue. This class never writes either one again, so any later
     * value is set by code outside it that holds the activity.
     */
    public double blurValue = 0.0;

    public double edgeValue = 0.0;

    public int selectedMode = 0;

    /**
     * Null until assigned; nothing in this class sets it.
     */
    public Bitmap processedBitmap;

    /**
     * Null until onCreate registers it.
     */
    public ActivityResultLauncher pickImageLauncher;

    /**
     * Null until onCreate registers it.
     */
    public ActivityResultLauncher takePhotoLauncher;

    public Uri photoUri;

    /**
     * Static, so one value is shared by every instance of this activity and outlives an activity
     * being recreated within the same process.
     */
    public static boolean imageLoaded = false;

    /**
     * Either finishes with every view bound and wired, or throws. There is no partly wired
     * outcome, because each lookup is nested inside the previous one's null check.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with a null parent and attachToRoot false returns the layout's root
        // unattached; setContentView attaches it later.
        View view = getLayoutInflater().inflate(2131427356, null, false);
        // missingId is updated before each lookup, so when one returns null control falls out of
        // the nesting to the throw below, which names that view. For example, if the blur slider
        // is absent, missingId last holds 2131231138 and the message uses that id's resource name.
        int missingId = 2131230815;
        FrameLayout adsBanner = ViewBindings.findChildViewById(view, 2131230815);
        if (adsBanner != null) {
            missingId = 2131230833;
            Button cartoonifyButton = ViewBindings.findChildViewById(view, 2131230833);
            if (cartoonifyButton != null) {
                missingId = 2131230834;
                Button chooseImageButton = ViewBindings.findChildViewById(view, 2131230834);
                if (chooseImageButton != null) {
                    missingId = 2131230836;
                    Button rotateButton = ViewBindings.findChildViewById(view, 2131230836);
                    if (rotateButton != null) {
                        missingId = 2131230977;
                        ImageView doneButton = ViewBindings.findChildViewById(view, 2131230977);
                        if (doneButton != null) {
                            missingId = 2131230979;
                            ImageView imageView = ViewBindings.findChildViewById(view, 2131230979);
                            if (imageView != null) {
                                missingId = 2131230980;
                                ImageView saveButton = ViewBindings.findChildViewById(view, 2131230980);
                                if (saveButton != null) {
                                    missingId = 2131230997;
                                    // Only checked for presence; this view must exist but is not
                                    // kept in the binding.
                                    if (ViewBindings.findChildViewById(view, 2131230997) != null) {
                                        missingId = 2131231138;
                                        SeekBar blurSlider = ViewBindings.findChildViewById(view, 2131231138);
                                        if (blurSlider != null) {
                                            missingId = 2131231139;
                                            SeekBar edgeSlider = ViewBindings.findChildViewById(view, 2131231139);
                                            if (edgeSlider != null) {
                                                missingId = 2131231140;
                                                SeekBar modeSlider = ViewBindings.findChildViewById(view, 2131231140);
                                                if (modeSlider != null) {
                                                    missingId = 2131231236;
                                                    // Like the earlier presence-only check, this view
                                                    // must exist but is not stored.
                                                    if (ViewBindings.findChildViewById(view, 2131231236) != null) {
                                                        missingId = 2131231251;
                                                        TextView blurValueText = ViewBindings.findChildViewById(view, 2131231251);
                                                        if (blurValueText != null) {
                                                            missingId = 2131231252;
                                                            TextView edgeValueText = ViewBindings.findChildViewById(view, 2131231252);
                                                            if (edgeValueText != null) {
                                                                missingId = 2131231256;
                                                                TextView modeValueText = ViewBindings.findChildViewById(view, 2131231256);
                                                                if (modeValueText != null) {
                                                                    // The cast requires the inflated root to be a
                                                                    // ConstraintLayout; any other root type throws
                                                                    // ClassCastException here.
                                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                                    binding = new CartoonBinding(root, adsBanner, cartoonifyButton,
                                                                            chooseImageButton, rotateButton, doneButton, imageView,
                                                                            saveButton, blurSlider,
                                                                            edgeSlider, modeSlider,
                                                                            blurValueText, edgeValueText, modeValueText);

                                                                    setContentView(root);

                                                                    // Runs before any listener is attached, so the
                                                                    // native load has already been attempted by the time
                                                                    // a click or slider change can arrive.
                                                                    loadOpenCv();

                                                                    // The second argument picks which action the shared
                                                                    // listener class runs: 0 cartoonifies, 1 finishes, 2
                                                                    // chooses an image, 3 saves and 4 rotates.
                                                                    binding.doneButton.setOnClickListener( new CartoonClickListener(this, 1 ));

                                                                    binding.chooseImageButton.setOnClickListener(new CartoonClickListener(this, 2));

                                                                    binding.saveButton.setOnClickListener(new CartoonClickListener(this, 3));

                                                                    binding.rotateButton.setOnClickListener(new CartoonClickListener(this, 4));

                                                                    binding.cartoonifyButton.setOnClickListener(new CartoonClickListener(this, 0));

                                                                    // SliderCompat preparation runs only on API level 26
                                                                    // (Android O) and newer, as it does for the blur and
                                                                    // edge sliders below. On older versions each slider
                                                                    // gets only its max and listener.
                                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                                                                        SliderCompat.prepareModeSlider(binding.modeSlider);

                                                                    }

                                                                    // The mode slider ranges from 0 to 100, while the
                                                                    // blur and edge sliders range from 0 to 5.
                                                                    binding.modeSlider.setMax(100);

                                                                    // Each slider gets its own AdjustSeekListener with a
                                                                    // distinct code: 2 for mode here, 1 for blur and 0
                                                                    // for edge below.
                                                                    binding.modeSlider.setOnSeekBarChangeListener(new AdjustSeekListener(this, 2) );

                                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                                                                        SliderCompat.prepareLevelSlider(binding.blurSlider);

                                                                    }

                                                                    binding.blurSlider.setMax(5);

                                                                    binding.blurSlider.setOnSeekBarChangeListener( new AdjustSeekListener(this, 1) );

                                                                    // Passing true hides the cartoonify, rotate and save
                                                                    // controls, so the screen starts with them gone.
                                                                    setControlsHidden(true);

                                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                                                                        SliderCompat.prepareLevelSlider(binding.edgeSlider);

                                                                    }

                                                                    binding.edgeSlider.setMax(5);

                                                                    binding.edgeSlider.setOnSeekBarChangeListener( new AdjustSeekListener(this, 0) );

                                                                    loadBannerAd( binding.adsBanner );

                                                                    // registerForActivityResult must be called before
                                                                    // the activity reaches the STARTED state, which is
                                                                    // why both launchers are registered here in
                                                                    // onCreate. The pick launcher uses
                                                                    // ImagePickResultListener code 0 and the photo
                                                                    // launcher code 1.
                                                                    pickImageLauncher = registerForActivityResult(
                                                                        new ActivityResultContracts.StartActivityForResult(),
                                                                            new ImagePickResultListener(this, 0)
                                                                    );

                                                                    takePhotoLauncher = registerForActivityResult(
                                                                        new ActivityResultContracts.StartActivityForResult(),
                                                                            new ImagePickResultListener(this, 1)
                                                                    );
                                                                    // Returning here skips the throw below, which is
                                                                    // reached only when some lookup came back null.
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
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        // The failure surfaces as a NullPointerException from onCreate, so the activity never
        // continues with a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // loads the OpenCV native library and logs its build information on success
    private void loadOpenCv() {
        Log.d("OpenCV/StaticHelper", "First attempt to load libs");
        Log.d("OpenCV/StaticHelper", "Trying to load library opencv_java4");
        // Records whether System.loadLibrary succeeded. A failed load is logged and does not
        // propagate, so onCreate continues either way.
        boolean loaded;
        try {
            System.loadLibrary("opencv_java4");
            Log.d("OpenCV/StaticHelper", "Library opencv_java4 loaded");
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            Log.d("OpenCV/StaticHelper", "Cannot load library \"opencv_java4\"");
            e.printStackTrace();
            Log.d("OpenCV/StaticHelper", "First attempt to load libs fails");
            loaded = false;
        }
        // Core.getBuildInformation is a native method, so it is only called after a successful
        // load; calling it without the library would throw UnsatisfiedLinkError.
        if (loaded) {
            Log.d("OpenCV/StaticHelper", "First attempt to load libs is OK");
            // The build information is one multi-line string, and splitting it on the platform
            // line separator logs each line as its own info entry.
            String separator = System.getProperty("line.separator");
            for (String line : Core.getBuildInformation().split(separator)) {
                Log.i("OpenCV/StaticHelper", line);
            }
        }
    }

    /**
     * Creates an empty, uniquely named JPEG file in the app's external Pictures directory and
     * returns it. Any creation error reaches the caller as IOException.
     */
    public final File createImageFile() throws IOException {

        // The pattern gives a 15-character stamp, running from the four-digit year to the seconds,
        // in the default locale. Two calls in the same second get the same stamp, and
        // createTempFile's generated part keeps the names apart.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

        // The resulting prefix is well over the three characters File.createTempFile requires.
        String imageFileName = Strings.concat("JPEG_", timeStamp, "_");

        // getExternalFilesDir returns null when shared storage is unavailable, and createTempFile
        // then falls back to the system temporary directory. The final name is the prefix, a
        // generated number, then ".jpg".
        return File.createTempFile( imageFileName, ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES) );

    }

    /**
     * Passing true hides these three controls and passing false shows them.
     */
    public final void setControlsHidden(boolean hidden) {

        // GONE, unlike INVISIBLE, also takes the view out of layout so it occupies no space;
        // passing false restores VISIBLE on all three.
        binding.cartoonifyButton.setVisibility(hidden ? View.GONE : View.VISIBLE);

        binding.rotateButton.setVisibility(hidden ? View.GONE : View.VISIBLE);

        binding.saveButton.setVisibility(hidden ? View.GONE : View.VISIBLE);

    }

}
