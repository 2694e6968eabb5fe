/*
 * Click listener for a dialog. Modes 0 and 1 only dismiss it, and any other mode passes the dialog
 * and the clicked view to Config.onDialogClick.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.calravik.app.constants.Config;

public final class DialogDismissListener2 implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;

    public DialogDismissListener2(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                this.dialog.dismiss();
                break;
            case 1:
                this.dialog.dismiss();
                break;
            default:
                // This branch does not dismiss the dialog itself.
                Config.onDialogClick(this.dialog, v);
                break;
        }
    }
}
