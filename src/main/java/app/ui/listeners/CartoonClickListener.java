/*
 * Dispatches clicks from CartoonActivity's buttons by mode. Mode 0 reprocesses the current image
 * on a background thread, 1 closes the activity, 2 opens the image-source dialog, 3 asks to save,
 * and any other value rotates the preview. Modes 0 and 3 and the rotate branch do nothing until
 * the static CartoonActivity.imageLoaded flag is set. The source dialog wires
 * ImageSourceClickListener to its gallery and camera entries, and the save dialog hands off to
 * ConfirmClickListener, DismissClickListener and DialogShowListener, all with mode 0.
 */
package app.ui.listeners;

import processing.ProcessTask;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvovio.cartoonify._activity.CartoonActivity;

import org.opencv.android.Utils;
import org.opencv.core.Mat;

import androidx.viewbinding.ViewBindings;

public final class CartoonClickListener implements View.OnClickListener {
    public final int mode;
    public final CartoonActivity activity;

    public CartoonClickListener(CartoonActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: //edit image button
                if (CartoonActivity.imageLoaded) {
                    // The input comes from processedBitmap rather than the first loaded image, so
                    // repeated edits start from the last stored result.
                    Mat newInputMat = new Mat();
                    Utils.bitmapToMat(activity.processedBitmap, newInputMat);

                    ProcessTask task = new ProcessTask(activity, 1, newInputMat);

                    // Each click starts its own plain thread, keeping the UI thread free; two
                    // quick clicks run two tasks at once.
                    new Thread(task).start();
                }
                break;

            case 1: //done button
                activity.finish();
                break;

            case 2: { //gallery button
                // Inflated without a parent so that the root can later become the dialog's content
                // view.
                View root = LayoutInflater.from(activity).inflate(2131427364, null, false);

                // Every required child view must be present, otherwise report the missing id
                int missingId = 2131230929;
                // The lookups are nested so that each failure leaves missingId on the first absent
                // view; the code after the ifs turns that id into the exception message.
                TextView galleryTextView = ViewBindings.findChildViewById(root, 2131230929);
                if (galleryTextView != null) {
                    RelativeLayout rootLayout = (RelativeLayout) root;
                    missingId = 2131231158;
                    TextView cameraTextView = ViewBindings.findChildViewById(root, 2131231158);
                    if (cameraTextView != null) {
                        missingId = 2131231265;
                        if (ViewBindings.findChildViewById(root, 2131231265) != null) {
                            missingId = 2131231266;
                            if (ViewBindings.findChildViewById(root, 2131231266) != null) {
                                Dialog dialog = new Dialog(activity);
                                // A transparent window background leaves only the inflated
                                // layout's own drawing visible.
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialog.setContentView(rootLayout);
                                dialog.show();


                                // Both listeners receive the dialog, so choosing either source can
                                // dismiss it.
                                galleryTextView.setOnClickListener(new ImageSourceClickListener(activity, 0, dialog));
                                cameraTextView.setOnClickListener(new ImageSourceClickListener(activity, 1, dialog));
                                // Returning here is the only way to skip the exception below.
                                return;
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; the resource name of that id goes into
                // the message.
                String resourceName = root.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            case 3: //add button
                if (CartoonActivity.imageLoaded) {
                    AlertDialog alertDialog = new AlertDialog.Builder(activity)
                            .setTitle("Save Image")
                            .setMessage("Do you want to save this image?")
                            .setIcon(android.R.drawable.ic_menu_save)
                            .setPositiveButton("Save", new ConfirmClickListener(activity, 0))
                            .setNegativeButton("Cancel", new DismissClickListener(0))
                            .create();

                    // The show listener applies the green background when the dialog first
                    // appears.
                    alertDialog.setOnShowListener(new DialogShowListener(activity, alertDialog, 0));

                    alertDialog.show();
                }
                break;
            default: //rotate button
                if (CartoonActivity.imageLoaded) {
                    // Rotation adds 90 degrees to the view per click (four clicks give 360); the
                    // bitmap itself is not rotated.
                    activity.binding.imageView.setRotation(activity.binding.imageView.getRotation() + 90);
                }
                break;
        }
    }
}
