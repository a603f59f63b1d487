package cartoonbinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of the editor layout. The preview is kept as imageView, and each label under the
 * name of the value its slider sets: saturation sets blur, brightness sets edge, edge strength
 * sets the mode. The root is not kept.
 */
public final class CartoonBinding {

    public final FrameLayout adsBanner;

    public final Button dismiss;

    public final Button pencilMode;

    public final Button cartoonMode;

    public final ImageView hdr;

    public final ImageView imageView;

    public final ImageView sketchMode;

    public final SeekBar colorSaturationSlider;

    public final SeekBar colorBrightnessSlider;

    public final SeekBar edgeStrengthSlider;

    public final TextView blurValueText;

    public final TextView edgeValueText;

    public final TextView modeValueText;

    public CartoonBinding(ConstraintLayout root, FrameLayout adsBanner, Button dismiss, Button pencilMode,
                          Button cartoonMode, ImageView hdr, ImageView photoPreview, ImageView sketchMode,
                          SeekBar colorSaturationSlider, SeekBar colorBrightnessSlider,
                          SeekBar edgeStrengthSlider, TextView saturationLabel, TextView brightnessLabel,
                          TextView edgeLabel) {
        this.adsBanner = adsBanner;
        this.dismiss = dismiss;
        this.pencilMode = pencilMode;
        this.cartoonMode = cartoonMode;
        this.hdr = hdr;
        this.imageView = photoPreview;
        this.sketchMode = sketchMode;
        this.colorSaturationSlider = colorSaturationSlider;
        this.colorBrightnessSlider = colorBrightnessSlider;
        this.edgeStrengthSlider = edgeStrengthSlider;
        this.blurValueText = saturationLabel;
        this.edgeValueText = brightnessLabel;
        this.modeValueText = edgeLabel;
    }
}
