/*
 * A click listener whose only action is for mode 3, which finishes the given activity; clicks with
 * any other mode do nothing.
 */
package actions;

import android.app.Activity;
import android.view.View;

/**
 * Mode 3 is the back button: it finishes the activity.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Activity activity;

    public ActionClickListener(int mode, Activity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (mode == 3) {
            activity.finish();
        }
    }
}
