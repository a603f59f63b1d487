/*
 * Handles the two buttons of PhotoDetailsActivity: mode 0 closes the screen, and any other mode
 * asks for confirmation before deleting the image.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.welvovio.cartoonify._activity.PhotoDetailsActivity;

// Mode 0 = back button listener, other = delete button listener
public final class PhotoDetailsClickListener implements View.OnClickListener {
    public final int mode;
    public final PhotoDetailsActivity activity;

    public PhotoDetailsClickListener(PhotoDetailsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: //cancel
                activity.finish();
                break;

            default: //delete
                // Mode 1 is passed to all three dialog helpers so each takes its delete branch;
                // ConfirmClickListener then deletes imagePath and, on success, finishes the
                // activity.
                AlertDialog alertDialog = new AlertDialog.Builder(activity)
                        .setTitle("Delete Image")
                        .setMessage("Are you sure you want to delete this image?")
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton("OK", new ConfirmClickListener(activity, 1))
                        .setNegativeButton("Cancel", new DismissClickListener(1))
                        .create();

                // Attached before show so the green background is applied when the dialog first
                // appears.
                alertDialog.setOnShowListener(new DialogShowListener(activity, alertDialog, 1));

                alertDialog.show();

                break;
        }
    }
}
