/*
 * Lists surahs from TafseerSurahListData, each row showing the number, Arabic and English names,
 * labelled ayah and ruku counts, a Makki or Madani type and the sajda value. Every position uses
 * the same tafseer_surah_list_item layout and SurahViewHolder; position 0 differs only in its view
 * type. Row taps go to the ItemClickCallback by adapter position.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberix.rahihijaziurducalender.R;
import com.cyberix.rahihijaziurducalender.activities.TafseerSurahListActivity;

import app.callbacks.ItemClickCallback;
import fonts.FontHelper;
import app.model.TafseerSurahListData;
import app.prefs.IntPreferenceReader;
import app.views.ViewInflater;

public final class TafseerSurahListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ItemClickCallback clickHandler;
    public final TafseerSurahListData surahs;

    public final class SurahViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ItemClickCallback clickHandler;
        public final TextView serialText;
        public final TextView nameText;
        public final TextView englishNameText;
        public final TextView ayatCountText;
        public final TextView rukuCountText;
        public final TextView sajdaCountText;
        public final TextView typeText;

        public SurahViewHolder(View itemView, ItemClickCallback clickHandler) {
            super(itemView);
            this.clickHandler = clickHandler;
            serialText = itemView.findViewById(R.id.tafseer_surah_list_item_sno);
            nameText = itemView.findViewById(R.id.tafseer_surah_list_item_surahname);
            englishNameText = itemView.findViewById(R.id.tafseer_surah_list_item_surahnameenglish);
            ayatCountText = itemView.findViewById(R.id.tafseer_surah_list_item_ayatcount);
            rukuCountText = itemView.findViewById(R.id.tafseer_surah_list_item_rukucount);
            typeText = itemView.findViewById(R.id.tafseer_surah_list_item_type);
            sajdaCountText = itemView.findViewById(R.id.tafseer_surah_list_item_sajdacount);

            itemView.setOnClickListener(this);
        }


        @Override
        public final void onClick(View v) {
            // Forwards the row's current adapter position, which is -1 if the holder has no valid
            // position.
            clickHandler.onItemClick(getAdapterPosition());
        }

    }

    public TafseerSurahListAdapter(TafseerSurahListData surahs, TafseerSurahListActivity context, ItemClickCallback clickHandler) {
        this.surahs = surahs;
        this.context = context;
        this.clickHandler = clickHandler;
    }

    @Override
    public final int getItemViewType(int position) {
        // Position 0 reports type 0 and every other row type 1. onCreateViewHolder ignores the
        // type, but RecyclerView pools recycled holders by type, so the first row's holder is
        // reused only for position 0.
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        return new SurahViewHolder(ViewInflater.inflate(parent, R.layout.tafseer_surah_list_item, parent, false), clickHandler);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SurahViewHolder holder = (SurahViewHolder) viewHolder;
        // A null entry leaves the holder's text as it was; the count fonts below are still
        // applied.
        if (surahs.items.get(position) != null) {
            holder.serialText.setText(surahs.items.get(position).surahNumber);
            holder.nameText.setText(surahs.items.get(position).nameArabic);
            holder.englishNameText.setText(surahs.items.get(position).nameEnglish);
            StringBuilder builder = new StringBuilder();
            IntPreferenceReader.appendLabel(context, R.string.totalayat, builder, " ");
            // The resource label and a space go into the builder first, then the ayah count is
            // appended to that same builder; the ruku line below is built the same way.
            holder.ayatCountText.setText(builder.append(surahs.items.get(position).ayahCount).toString());
            StringBuilder builder1 = new StringBuilder();
            IntPreferenceReader.appendLabel(context, R.string.totalruku, builder1, " ");
            holder.rukuCountText.setText(builder1.append(surahs.items.get(position).rukuCount).toString());
            TextView textView = holder.typeText;
            Resources resources = context.getResources();
            // Only an exact, case-sensitive "Meccan" selects makki; any other non-null value, such
            // as "meccan", selects madani.
            textView.setText(resources.getString(surahs.items.get(position).type.equals("Meccan") ? R.string.makki : R.string.madani));
            holder.nameText.setTypeface(FontHelper.getRegularFont(context));
            holder.sajdaCountText.setText(surahs.items.get(position).sajda);
        }
        // These fonts are applied on every bind, whether or not the entry was null.
        holder.ayatCountText.setTypeface(FontHelper.getBoldFont(context));
        holder.rukuCountText.setTypeface(FontHelper.getBoldFont(context));
        holder.typeText.setTypeface(FontHelper.getBoldFont(context));
        holder.sajdaCountText.setTypeface(FontHelper.getBoldFont(context));
    }

    @Override
    public final int getItemCount() {
        return surahs.items.size();
    }
}
