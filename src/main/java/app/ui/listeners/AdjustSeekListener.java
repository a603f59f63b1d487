/*
 * Mirrors a seek bar's progress into CartoonActivity, choosing the target by mode: 0 edge, 1 blur,
 * and any other value the selected mode. On each change it rewrites one label as a localized
 * prefix followed by the number, and stores that number in one activity field.
 */
package app.ui.listeners;

import android.widget.SeekBar;

import com.welvovio.cartoonify.R;
import com.welvovio.cartoonify._activity.CartoonActivity;

public final class AdjustSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final CartoonActivity activity;

    public AdjustSeekListener(CartoonActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Any mode other than 0 or 1 falls to the default branch, so mode 2 and mode 7 would both
        // drive selectedMode.
        switch (mode) {
            case 0: //Edge
                // The progress is appended straight after the resource string, so progress 35
                // shows the edge_value text followed by 35.
                activity.binding.edgeValueText.setText(activity.
                        getString(R.string.edge_value) +
                        progress);

                activity.edgeValue = progress;
                break;

            case 1: //Blur
                activity.binding.blurValueText.setText(activity.
                        getString(R.string.blur_value) +
                        progress);

                activity.blurValue = progress;
                break;

            default: //Mode
                activity.binding.modeValueText.setText(activity.
                        getString(R.string.mode_value) +
                        progress);

                activity.selectedMode = progress;
                break;
        }
    }

    /**
     * Touch start and stop are ignored, and fromUser is never checked, so values update on every
     * change, whether it comes from a drag or from code.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
