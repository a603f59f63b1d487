package sliders;

import android.widget.SeekBar;

/**
 * The slider setup that needs API 26: every slider starts at 0.
 */
public final class SliderCompat {

    /**
     * setMin exists only from API 26, so callers must check the version first.
     */
    public static void prepareModeSlider(SeekBar slider) {
        slider.setMin(0);
    }

    public static void prepareLevelSlider(SeekBar slider) {
        slider.setMin(0);
    }
}
