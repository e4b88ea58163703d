/*
 * Shows paras in a RecyclerView, with each row's name, para number and last page read. A tap on a
 * row reports its position to the given callback. The list is kept by reference, and rows are read
 * from it on each bind.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberix.rahihijaziurducalender.R;

import java.util.List;

import fonts.FontHelper;
import app.views.ViewInflater;
import app.model.ParaItem;
import app.callbacks.ItemClickCallback;

public final class ParaLastReadAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final List<ParaItem> paras;
    private final ItemClickCallback listener;

    public ParaLastReadAdapter(List<ParaItem> paras, Context context, ItemClickCallback listener) {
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
        return new ParaLastReadViewHolder(itemView, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ParaLastReadViewHolder myHolder = (ParaLastReadViewHolder) holder;
        ParaItem parsText = paras.get(position);
        myHolder.paraName.setText(parsText.paraName);
        // Para numbers above 30 or equal to 0 show a blank number cell, so "31" is blank and "12"
        // shows "12". A non-numeric paraNo throws NumberFormatException here.
        if (Integer.parseInt(parsText.paraNo) > 30 || Integer.parseInt(parsText.paraNo) == 0) {
            myHolder.paraNo.setText("");
        } else {
            myHolder.paraNo.setText(parsText.paraNo);
        }
        // A lastVisitedPage of 0 hides the label. Setting GONE explicitly matters because a
        // recycled holder may still show the page from an earlier row.
        if(parsText.lastVisitedPage != 0) {
            myHolder.lastReadView.setVisibility(View.VISIBLE);
            myHolder.lastReadView.setText("" + parsText.lastVisitedPage);
        } else {
            myHolder.lastReadView.setVisibility(View.GONE);
        }
        myHolder.paraName.setTypeface(FontHelper.getParaTypeface(context));
    }


    /**
     * Caches the row's three text views and forwards row clicks to the callback.
     */
    final class ParaLastReadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ItemClickCallback listener;
        private final TextView paraName;
        private final TextView paraNo;
        private final TextView lastReadView;

        ParaLastReadViewHolder(View itemView, ItemClickCallback listener) {
            super(itemView);
            this.listener = listener;
            paraName = itemView.findViewById(R.id.quraan_para_list_paraname);
            paraNo = itemView.findViewById(R.id.quraan_para_list_parano);
            lastReadView = itemView.findViewById(R.id.quraan_para_last_read);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reports the holder's current adapter position. That position is
            // RecyclerView.NO_POSITION (-1) while the row is being removed or an update is
            // pending.
            listener.onItemClick(getAdapterPosition());
            System.out.println("onClick Listener");
        }
    }
}
