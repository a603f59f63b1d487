/*
 * Holds the editor screen's views so the activity and ProcessTask can reach them; the constructor
 * only stores each argument as given.
 */
package cartoonbinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of the editor layout. The root is not kept.
 */
public final class CartoonBinding {

    public final FrameLayout adsBanner;

    /**
     * Like the rotate and save views, it is hidden (GONE) until a picture loads, per the editor
     * tests.
     */
    public final Button cartoonifyButton;

    public final Button chooseImageButton;

    public final Button rotateButton;

    /**
     * Clicking it finishes the editor, per the rotate test.
     */
    public final ImageView doneButton;

    /**
     * The preview: it shows processedBitmap after a load, and then each cartoon that ProcessTask
     * posts from the UI thread.
     */
    public final ImageView imageView;

    public final ImageView saveButton;

    /**
     * Ranges 0 to 5 in the tests; its progress becomes blurValue and the label text, for example
     * "Blur: 2".
     */
    public final SeekBar blurSlider;

    /**
     * Ranges 0 to 5; its progress becomes edgeValue, which sets ProcessTask's threshold block
     * size.
     */
    public final SeekBar edgeSlider;

    /**
     * Ranges 0 to 100; its progress becomes selectedMode, the threshold offset divided by 10.
     */
    public final SeekBar modeSlider;

    public final TextView blurValueText;

    public final TextView edgeValueText;

    public final TextView modeValueText;

    public CartoonBinding(ConstraintLayout root, FrameLayout adsBanner, Button cartoonifyButton,
                          Button chooseImageButton, Button rotateButton, ImageView doneButton,
                          ImageView imageView, ImageView saveButton, SeekBar blurSlider,
                          SeekBar edgeSlider, SeekBar modeSlider, TextView blurValueText,
                          TextView edgeValueText, TextView modeValueText) {
        this.adsBanner = adsBanner;
        this.cartoonifyButton = cartoonifyButton;
        this.chooseImageButton = chooseImageButton;
        this.rotateButton = rotateButton;
        this.doneButton = doneButton;
        this.imageView = imageView;
        this.saveButton = saveButton;
        this.blurSlider = blurSlider;
        this.edgeSlider = edgeSlider;
        this.modeSlider = modeSlider;
        this.blurValueText = blurValueText;
        this.edgeValueText = edgeValueText;
        this.modeValueText = modeValueText;
    }
}
