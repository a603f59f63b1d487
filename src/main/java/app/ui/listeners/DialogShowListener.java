/*
 * Styles an AlertDialog when it appears by replacing its window background with the
 * green_edit_text_bg drawable. Mode 0 uses the activity as CartoonActivity and any other mode as
 * PhotoDetailsActivity; both load the same drawable and differ only in the context cast.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.welvovio.cartoonify.R;
import com.welvovio.cartoonify._activity.CartoonActivity;
import com.welvovio.cartoonify._activity.ParentActivity;
import com.welvovio.cartoonify._activity.PhotoDetailsActivity;

import androidx.core.content.ContextCompat;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int mode;
    public final AlertDialog dialog;
    public final ParentActivity activity;

    public DialogShowListener(ParentActivity activity, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (mode) {
            case 0:
                CartoonActivity cartoonActivity = (CartoonActivity) activity;

                // getWindow can return null, so the background is set only when a window exists;
                // the dialog stored at construction is styled, not the dialogInterface argument.
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(cartoonActivity, R.drawable.green_edit_text_bg));
                }
                break;
            default:
                // A mode that does not match the activity type throws ClassCastException here.
                PhotoDetailsActivity photoDetailsActivity = (PhotoDetailsActivity) activity;

                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(photoDetailsActivity, R.drawable.green_edit_text_bg));
                }
                break;
        }
    }
}
