/*
 * Starts deleting a downloaded para on a long press of its number. It reads the Quran type setting
 * and checks that the para exists in the table for that type. If it does, it asks the adapter to
 * show the confirmation dialog with the para number filled into the delete_para text. The holder
 * is kept so that the dialog gets the row's position at the moment of the press.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.cyberix.rahihijaziurducalender.R;
import com.cyberix.rahihijaziurducalender.database.AppDatabase;

import app.core.AppPreferences;
import app.format.LocaleHelper;
import app.model.ParaItem;

public final class DeleteParaLongClickListener implements View.OnLongClickListener {

    private final ParaItem para;
    private final ParaListAdapter adapter;
    private final ParaListAdapter.ParaViewHolder holder;

    DeleteParaLongClickListener(ParaListAdapter adapter, ParaItem para, ParaListAdapter.ParaViewHolder holder) {
        this.adapter = adapter;
        this.para = para;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        int text = 0;
        // If the setting cannot be parsed, a re-download toast is shown and the method stops
        // before any database access.
        try {
            text = Integer.parseInt(AppPreferences.getInstance().getStringOrDefault("setting_quraan_type", "0"));
        }catch (Exception e){
            Toast.makeText(adapter.context, "Please re-download para", Toast.LENGTH_LONG).show();
            return false;
        }
        try{
            // Each branch re-reads and re-parses the setting. Types 0, 1 and 2 check the default,
            // 15-line and 13-line tables. A para absent from its table, or any other type, shows
            // nothing.
            if(text==0 && com.cyberix.rahihijaziurducalender.database.AppDatabase.getInstance(adapter.context).getParaPdfDao().exists(para.paraNo)) {
                String message = LocaleHelper.wrapContext(adapter.context).getResources().getString(R.string.delete_para);
                // Every "###" in the string is replaced, so para number "7" turns each "###" into
                // "7".
                message = message.replace("###", para.paraNo);
                adapter.showDeleteDialog(message, para.paraNo, holder.getAbsoluteAdapterPosition());
            } else if(Integer.parseInt(AppPreferences.getInstance().getStringOrDefault("setting_quraan_type", "0"))==1 && com.cyberix.rahihijaziurducalender.database.AppDatabase.getInstance(adapter.context).getParaPdf15LineDao().exists(para.paraNo)){
                String message = LocaleHelper.wrapContext(adapter.context).getResources().getString(R.string.delete_para);
                message = message.replace("###", para.paraNo);
                adapter.showDeleteDialog(message, para.paraNo, holder.getAbsoluteAdapterPosition());
            } else if(Integer.parseInt(AppPreferences.getInstance().getStringOrDefault("setting_quraan_type", "0"))==2 && com.cyberix.rahihijaziurducalender.database.AppDatabase.getInstance(adapter.context).getParaPdf13LineDao().exists(para.paraNo)){
                String message = LocaleHelper.wrapContext(adapter.context).getResources().getString(R.string.delete_para);
                message = message.replace("###", para.paraNo);
                adapter.showDeleteDialog(message, para.paraNo, holder.getAbsoluteAdapterPosition());
            }
        }catch (NullPointerException ignored){
        }catch (Exception e){
            Toast.makeText(adapter.context, "Please re-download para", Toast.LENGTH_LONG).show();
        }
        // Null pointer failures are dropped silently and other failures show the toast. The result
        // is false either way, so the long click is reported as not consumed.
        return false;
    }
}
