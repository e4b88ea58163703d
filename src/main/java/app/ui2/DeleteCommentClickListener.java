/*
 * Clears the saved heading and comment on one row of urdu_date_table, found by _id, when the view
 * is clicked. It writes empty strings through the writable database of AppDatabase2's open helper.
 * Only if at least one row changed does it show the delete message, reload the fragment's Urdu
 * dates and dismiss the bottom sheet.
 */
package app.ui2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;

import com.cyberix.rahihijaziurducalender.R;
import com.cyberix.rahihijaziurducalender.fragment.CustomCalendarFragment;

import app.database.AppDatabase2;

public final class DeleteCommentClickListener implements android.view.View.OnClickListener {

    public final CustomCalendarFragment fragment;
    public final String rowId;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public DeleteCommentClickListener( CustomCalendarFragment fragment,  String rowId,  com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.rowId = rowId;
        this.dialog = dialog;
    }

    /**
     * Clears the stored comment of the row, then refreshes the dates and closes the sheet.
     */
    @Override
    public final void onClick(View v) {
            SQLiteDatabase db = AppDatabase2.getInstance().openHelper.getWritableDatabase();
            ContentValues values = new ContentValues();

            // The comment columns become empty strings, not SQL NULL.
            values.put("user_comment_heading", "");
            values.put("user_comment", "");
            String selection = "_id = ? ";
            String[] selectionArgs = new String[]{rowId};

            // A row id that matches nothing updates 0 rows, so no toast appears and the sheet
            // stays open.
            if (db.update("urdu_date_table", values, selection, selectionArgs) > 0) {
                Toast.makeText(fragment.getActivity(),
                        fragment.context.getResources().getString(R.string.delete_message), 0).show();
                fragment.loadUrduDates();
                this.dialog.dismiss();
            }
    }
}
