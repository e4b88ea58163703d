/*
 * Lists paras in a RecyclerView, showing each para's number, name and a downloaded marker, and
 * reports row taps to a callback. A long press on the number cell runs
 * DeleteParaLongClickListener, which calls showDeleteDialog. The dialog's Ok button runs
 * DeleteConfirmListener, which clears the item's downloaded flag and refreshes the list through
 * the package-visible context and paras fields.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberix.rahihijaziurducalender.R;

import java.util.List;

import fonts.FontHelper;
import app.views.ViewInflater;
import app.model.ParaItem;
import app.callbacks.ItemClickCallback;

public final class ParaListAdapter extends RecyclerView.Adapter {

    /**
     * Package-visible so that the delete listeners in this package can reach the database context
     * and change list items.
     */
    final Context context;
    final List<ParaItem> paras;
    private final ItemClickCallback listener;

    public ParaListAdapter(List<ParaItem> paras, Context context, ItemClickCallback listener) {
        this.paras = paras;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return paras.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = ViewInflater.inflate(parent,R.layout.quraan_para_list_item, parent, false);
        return new ParaViewHolder(itemView, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ParaViewHolder myHolder = (ParaViewHolder) holder;
        ParaItem parsText = paras.get(myHolder.getAbsoluteAdapterPosition());
        myHolder.paraName.setText(parsText.paraName);
        // Numbers above 30 or equal to 0 display blank, so "0" shows nothing and "30" shows "30".
        String paraNumber = (Integer.parseInt(parsText.paraNo) > 30 || Integer.parseInt(parsText.paraNo) == 0) ? "" : parsText.paraNo;
        myHolder.paraNo.setText(paraNumber);
        myHolder.paraName.setTypeface(FontHelper.getParaTypeface(context));

        // The marker follows the downloaded flag, which DeleteConfirmListener clears after a
        // successful delete.
        int visibility = parsText.downloaded ? View.VISIBLE : View.GONE;
        myHolder.downloadStatusImage.setVisibility(visibility);
        // A new long-click listener is attached on every bind, so it holds this item and holder
        // rather than those of an earlier row the holder showed.
        myHolder.paraNo.setOnLongClickListener(new DeleteParaLongClickListener(this, parsText, myHolder));

    }
    /**
     * Builds a dialog whose title is a styled TextView holding the given message. Ok deletes the
     * para at the given position and Cancel only dismisses.
     */
    void showDeleteDialog(String message, String paraNumber, int position) {
        TextView title = new TextView(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyDialogTheme);

        title.setText(message);
        title.setPadding(10, 20, 20, 0);
        title.setTextSize(20F);
        title.setTypeface(FontHelper.getHeadingTypeface(context));
        title.setTextColor(context.getResources().getColor(R.color.defaultColor));

        builder.setCustomTitle(title);
        // Back presses and outside taps do not close the dialog, so the user must pick Ok or
        // Cancel.
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", new DeleteConfirmListener(this, paraNumber, position));
        builder.setNegativeButton("Cancel", new DialogDismissListener());
        builder.create().show();
    }

    /**
     * Static, so it holds no adapter reference. It keeps the row views and forwards row clicks
     * with the current adapter position.
     */
    static final class ParaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ItemClickCallback listener;
        private final TextView paraName;
        private final TextView paraNo;
        private final ImageView downloadStatusImage;

        ParaViewHolder(View itemView, ItemClickCallback listener) {
            super(itemView);
            this.listener = listener;
            paraName = itemView.findViewById(R.id.quraan_para_list_paraname);
            paraNo = itemView.findViewById(R.id.quraan_para_list_parano);
            downloadStatusImage = itemView.findViewById(R.id.quraan_para_list_downloadstatus_image);
            RelativeLayout relativeLayout = itemView.findViewById(R.id.quraan_para_list_item_container);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            listener.onItemClick(getAdapterPosition());
        }
    }
}
