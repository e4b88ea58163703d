/*
 * A view click handler that dismisses the BottomSheetDialog passed to its constructor, whichever
 * view was clicked.
 */
package app.ui2;

import android.view.View;

public final class DismissDialogClickListener implements android.view.View.OnClickListener {
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public DismissDialogClickListener( com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Dismisses the sheet.
     */
    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
