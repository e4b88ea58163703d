/*
 * Binds a list of azkaar entries to rows showing the text, an optional counter, and copy and share
 * actions. Each bind creates fresh listeners for the row: CounterDecrementListener for the counter
 * when the entry has a count, PageCopyListener for copying and ShareClickListener for sharing.
 * Each of these holds this adapter so it can reach the context. A tap on the row itself goes to
 * the ItemClickCallback with the row's position.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyberix.rahihijaziurducalender.R;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.ItemClickCallback;
import fonts.FontHelper;
import app.model.AzkaarModel;
import app.views.ViewInflater;

public final class AzkaarListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ItemClickCallback clickHandler;
    public final List<AzkaarModel> azkaars;

    /**
     * The raw ArrayList is stored as a List of AzkaarModel without a check, so every element must
     * be an AzkaarModel or reading it in onBindViewHolder throws ClassCastException.
     */
    public AzkaarListAdapter(ArrayList azkaars, FragmentActivity context, ItemClickCallback clickHandler) {
        this.azkaars = azkaars;
        this.context = context;
        this.clickHandler = clickHandler;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        return new AzkaarViewHolder(ViewInflater.inflate(parent, R.layout.azkaar_list_item, parent, false), clickHandler);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AzkaarViewHolder holder = (AzkaarViewHolder) viewHolder;
        AzkaarModel item = this.azkaars.get(position);
        TextView textView = holder.textView;
        textView.setText(item.azkaar.trim());
        textView.setTypeface(FontHelper.getRegularFont(this.context));
        holder.counterView.setTypeface(FontHelper.getBoldFont(this.context));
        holder.copyView.setTypeface(FontHelper.getBoldFont(this.context));
        holder.shareView.setTypeface(FontHelper.getBoldFont(this.context));
        // Entries without a count get an empty counter and a null click listener, so a recycled
        // holder drops the previous row's count and its counter listener.
        if (item.count != null) {
            holder.counterView.setText(item.count);
            // The listener receives this adapter, the item and the position as it was at this
            // bind.
            holder.counterView.setOnClickListener(new CounterDecrementListener(this, item, position));
        } else {
            holder.counterView.setText("");
            holder.counterView.setOnClickListener(null);
        }
        // New copy and share listeners are attached on every bind so they refer to the item now
        // shown, not the one the holder showed before it was recycled.
        holder.copyView.setOnClickListener(new PageCopyListener(this, holder));
        holder.shareView.setOnClickListener(new ShareClickListener(this, item, holder));
        holder.shareView.setTypeface(FontHelper.getBoldFont(this.context));
        holder.copyView.setTypeface(FontHelper.getBoldFont(this.context));
    }

    @Override
    public final int getItemCount() {
        return this.azkaars.size();
    }

    public final class AzkaarViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ItemClickCallback clickHandler;
        public final TextView textView;
        public final TextView shareView;
        public final TextView counterView;
        public final TextView copyView;

        public AzkaarViewHolder(View itemView, ItemClickCallback clickHandler) {
            super(itemView);
            this.clickHandler = clickHandler;
            textView = itemView.findViewById(R.id.azkaar_item_textview);
            counterView = itemView.findViewById(R.id.azkaar_item_counter);
            copyView = itemView.findViewById(R.id.azkaar_item_copy);
            shareView = itemView.findViewById(R.id.azkaar_item_share);
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            // Row taps are forwarded by current adapter position; the copy, share and counter
            // views have their own listeners.
            clickHandler.onItemClick(getAdapterPosition());
            System.out.println("onClick Listener");
        }
    }
}
