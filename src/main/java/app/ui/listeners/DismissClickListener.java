/*
 * Negative-button handler that dismisses its dialog, serving the save dialog as mode 0 and the
 * delete dialog as any other mode.
 */
package app.ui.listeners;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {//cancel the dialog
    public final int mode;

    public DismissClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Both branches dismiss, so the mode only labels which dialog is served.
        switch (mode) {
            case 0: //save dialog
                dialogInterface.dismiss();
                break;
            default: //delete dialog
                dialogInterface.dismiss();
                break;
        }
    }
}
