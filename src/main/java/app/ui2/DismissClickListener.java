/*
 * A view click handler that dismisses the Dialog it was given at construction, whichever view was
 * clicked.
 */
package app.ui2;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements android.view.View.OnClickListener {

    public final Dialog dialog;

    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Dismisses the dialog.
     */
    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
