/*
 * Dismiss listener that, when the dialog it is attached to is dismissed, calls dismiss on the
 * AlertDialog captured in its constructor.
 */
package app.rating;

import android.app.AlertDialog;
import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.dialog.dismiss();
    }
}
