/*
 * Lists bookmarked ayahs from a TafseerResponse, each row showing a detail line, the ayah text,
 * the reading date and a remove button. The detail line holds the surah name, ayah number and
 * parah number, with labels taken from string resources through IntPreferenceReader.appendLabel
 * and joined by TextJoiner.join. Row taps go to the ItemClickCallback by adapter position. The
 * remove button gets a DeleteButtonListener built with this adapter and the bound position.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberix.rahihijaziurducalender.R;
import com.cyberix.rahihijaziurducalender.activities.TafseerBookMarkActivity;

import app.callbacks.ItemClickCallback;
import fonts.FontHelper;
import app.model.TafseerResponse;
import app.prefs.IntPreferenceReader;
import app.text.TextJoiner;
import app.views.ViewInflater;

public final class TafseerBookmarkAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ItemClickCallback clickHandler;
    /**
     * The row count is read live from results.ayahs, so changes to that list appear only once the
     * adapter is notified.
     */
    public final TafseerResponse results;

    public final class BookmarkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ItemClickCallback clickHandler;
        public final TextView detailText;
        public final Button removeButton;
        public final TextView ayatText;
        public final TextView dateText;

        public BookmarkViewHolder(View itemView, ItemClickCallback clickHandler) {
            super(itemView);
            this.clickHandler = clickHandler;
            detailText = itemView.findViewById(R.id.tafseer_bookmark_ayat_detail);
            ayatText = itemView.findViewById(R.id.tafseer_bookmark_ayat);
            dateText = itemView.findViewById(R.id.tafseer_bookmark_date);
            removeButton = itemView.findViewById(R.id.tafseer_bookmark_remove);

            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            // Forwards the row's current adapter position, which is -1 if the holder has no valid
            // position.
            clickHandler.onItemClick(getAdapterPosition());
        }

    }

    public TafseerBookmarkAdapter(TafseerResponse results, TafseerBookMarkActivity context, ItemClickCallback clickHandler) {
        this.results = results;
        this.context = context;
        this.clickHandler = clickHandler;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        return new BookmarkViewHolder(ViewInflater.inflate(parent, R.layout.tafseer_book_mark_item, parent, false), clickHandler);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BookmarkViewHolder holder = (BookmarkViewHolder) viewHolder;
        System.out.println("Search result adapter " + results.ayahs.get(position).tafseer);
        if (results.ayahs.get(position) != null) {
            // Each part is "label value", parts separated by " | "
            StringBuilder builder = new StringBuilder();
            IntPreferenceReader.appendLabel(context, R.string.surahname, builder, " ");
            // Each stage appends one value, turns the builder into a string and passes it with " |
            // " to TextJoiner.join, and the returned builder takes the next label; the order is
            // surah name, ayah number, parah number.
            StringBuilder builder1 = TextJoiner.join(builder.append(results.ayahs.get(position).surahName).toString(), " | ");
            IntPreferenceReader.appendLabel(context, R.string.ayatno, builder1, " ");
            StringBuilder builder2 = TextJoiner.join(builder1.append(results.ayahs.get(position).ayahNumber).toString(), " | ");
            IntPreferenceReader.appendLabel(context, R.string.parano, builder2, " ");
            holder.detailText.setText(builder2.append(results.ayahs.get(position).parahNumber).toString());
            holder.ayatText.setText(results.ayahs.get(position).ayahTextQalam);
            holder.dateText.setText(results.ayahs.get(position).readingDate);
            // Fonts are set on every bind because holders are reused across rows.
            holder.detailText.setTypeface(FontHelper.getRegularFont(context));
            holder.ayatText.setTypeface(FontHelper.getRegularFont(context));
            holder.removeButton.setTypeface(FontHelper.getBoldFont(context));
            // A fresh listener replaces the old one on every bind, so a recycled button acts on
            // the position it now shows.
            holder.removeButton.setOnClickListener(new DeleteButtonListener(this, position));
        }
    }

    @Override
    public final int getItemCount() {
        return results.ayahs.size();
    }
}
