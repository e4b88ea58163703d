/*
 * Lists surahs with a numbered name, an ayah count and content text, and starts a reader screen
 * when a row's parent layout is tapped. Clicks go through a SurahClickListener created on each
 * bind, which carries this adapter and the bound position, rather than through the holder's
 * ItemClickCallback. The font helper's typeface is set on the name and content views once, when
 * each holder is created.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberix.rahihijaziurducalender.R;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.ItemClickCallback;
import app.core.RequestManager;
import app.model.SurahItem;
import fonts.FontHelper;
import app.views.ViewInflater;
import android.view.ViewGroup;

public final class SurahAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ItemClickCallback listener;
    /**
     * The caller's list, not a copy; its order sets both the numbering and the positions sent to
     * SurahClickListener.
     */
    public final List<SurahItem> surahs;

    public SurahAdapter(ArrayList list, Context context, ItemClickCallback listener) {
        this.surahs = list;
        this.context = context;
        this.listener = listener;

        // The instance is discarded; getClass only forces a NullPointerException if getInstance
        // returns null.
        RequestManager.getInstance().getClass();
    }

    @Override
    public final int getItemCount() {
        return this.surahs.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.surah_item_view, parent, false);
        return new SurahViewHolder(view, this.listener);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SurahViewHolder surahViewHolder = (SurahViewHolder) holder;
        SurahItem surah = this.surahs.get(position);
        StringBuilder sb = new StringBuilder();
        // The label is one-based: position 0 with name N shows as "1- N".
        sb.append(position + 1);
        sb.append("- ");
        sb.append(surah.name);
        surahViewHolder.nameView.setText(sb.toString());
        surahViewHolder.ayatCountView.setText(surah.count);
        surahViewHolder.contentView.setText(surah.content);
        // A new listener per bind captures this bind's position, so a row moved without rebinding
        // still opens its old position.
        SurahClickListener clickListener = new SurahClickListener(this, position);
        surahViewHolder.parentLayout.setOnClickListener(clickListener);
    }

    public final class SurahViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ItemClickCallback listener;
        public final TextView ayatCountView;
        public final TextView nameView;
        public final TextView contentView;
        public final LinearLayout parentLayout;

        public SurahViewHolder(View itemView, ItemClickCallback listener) {
            super(itemView);
            this.listener = listener;

            ayatCountView = (TextView) itemView.findViewById(R.id.surah_ayat_count);
            nameView = (TextView) itemView.findViewById(R.id.surah_name);
            contentView = (TextView) itemView.findViewById(R.id.surah_content);
            TextView readMoreView = (TextView) itemView.findViewById(R.id.surah_read_more);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);

            // Set once per holder, not per bind; recycled holders keep these typefaces.
            nameView.setTypeface(FontHelper.getTypeface(SurahAdapter.this.context));
            contentView.setTypeface(FontHelper.getTypeface(SurahAdapter.this.context));
        }

        @Override
        public final void onClick(View view) {
            listener.onItemClick(getAdapterPosition());
            System.out.println("onClick Listener");
        }
    }
}
