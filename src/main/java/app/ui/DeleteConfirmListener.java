/*
 * Handles the Ok button of the para delete dialog. It reads the Quran type setting and deletes the
 * para's rows from the matching table through the adapter's context: 0 is the default table, 1 the
 * 15-line table and 2 the 13-line table. Any other value deletes nothing and only dismisses. The
 * adapter, para number and list position are fixed when the dialog is built.
 */
package app.ui;

import android.content.DialogInterface;

import com.cyberix.rahihijaziurducalender.database.AppDatabase;

import app.core.AppPreferences;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    private final String paraNumber;
    private final int position;
    private final ParaListAdapter adapter;

    DeleteConfirmListener(ParaListAdapter adapter, String paraNumber, int position) {
        this.adapter = adapter;
        this.paraNumber = paraNumber;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A non-numeric setting throws here, before any delete and before the dialog is dismissed.
        int quraanType = Integer.parseInt(AppPreferences.getInstance().getStringOrDefault("setting_quraan_type", "0"));

        if (quraanType == 0) {
            int row = AppDatabase.getInstance(adapter.context)
                    .getParaPdfDao()
                    .deleteByParaNo(paraNumber);

            // The item changes only when the delete removed at least one row, so the download
            // marker is hidden just when data was really removed.
            if (row > 0) {
                adapter.paras.get(position).downloaded = false;
                adapter.notifyDataSetChanged();
            }

        } else if (quraanType == 1) {
            int row = AppDatabase.getInstance(adapter.context)
                    .getParaPdf15LineDao()
                    .deleteByParaNo(paraNumber);

            if (row > 0) {
                adapter.paras.get(position).downloaded = false;
                adapter.notifyDataSetChanged();
            }

        } else if (quraanType == 2) {
            int row = AppDatabase.getInstance(adapter.context)
                    .getParaPdf13LineDao()
                    .deleteByParaNo(paraNumber);

            if (row > 0) {
                adapter.paras.get(position).downloaded = false;
                adapter.notifyDataSetChanged();
            }

        }

        dialog.dismiss();
    }
}
