/*
 * A dialog button handler that dismisses the dialog it is attached to, whichever button was
 * pressed.
 */
package app.ui2;

import android.content.DialogInterface;

public final class CloseDialogClickListener implements android.content.DialogInterface.OnClickListener {

    public CloseDialogClickListener() {
    }

    /**
     * Dismisses the dialog.
     */
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
