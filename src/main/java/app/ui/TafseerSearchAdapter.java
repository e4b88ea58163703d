/*
 * Shows tafseer search results, each row with a detail line of surah name, ayah number and parah
 * number, plus content text chosen by searchMode. Mode 1 shows the tafseer and mode 2 the
 * translation, each with every occurrence of the query wrapped in red font markup and rendered
 * through Html.fromHtml. Mode 3 shows the Arabic ayah text unchanged. Row taps go to the
 * ItemClickCallback by adapter position.
 */
package app.ui;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberix.rahihijaziurducalender.R;
import com.cyberix.rahihijaziurducalender.activities.TafseerSearchActivity;

import app.callbacks.ItemClickCallback;
import fonts.FontHelper;
import app.model.TafseerResponse;
import app.prefs.IntPreferenceReader;
import app.text.TextJoiner;
import app.views.ViewInflater;

public final class TafseerSearchAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ItemClickCallback clickHandler;
    public final TafseerResponse results;
    /**
     * 1 selects tafseer, 2 translation, 3 ayah text; any other value sets no content text at all.
     */
    public final int searchMode;
    public final String query;

    public final class SearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ItemClickCallback clickHandler;
        public final TextView detailText;
        public final TextView contentText;

        public SearchViewHolder(View itemView, ItemClickCallback clickHandler) {
            super(itemView);
            this.clickHandler = clickHandler;
            detailText = itemView.findViewById(R.id.search_detail);
            contentText = itemView.findViewById(R.id.search_content);

            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            // Forwards the row's current adapter position, which is -1 if the holder has no valid
            // position.
            clickHandler.onItemClick(getAdapterPosition());
        }

    }

    public TafseerSearchAdapter(TafseerResponse results, TafseerSearchActivity context, ItemClickCallback clickHandler, int searchMode, String query) {
        this.results = results;
        this.context = context;
        this.clickHandler = clickHandler;
        this.searchMode = searchMode;
        this.query = query;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        return new SearchViewHolder(ViewInflater.inflate(parent, R.layout.tafseer_search_list_item, parent, false), clickHandler);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SearchViewHolder holder = (SearchViewHolder) viewHolder;
        System.out.println("Search result adapter " + (results.ayahs.get(position) != null ? results.ayahs.get(position).tafseer : null));
        if (results.ayahs.get(position) != null) {
            // Each part is "label value", parts separated by " | "
            StringBuilder builder = new StringBuilder();
            IntPreferenceReader.appendLabel(context, R.string.surahname, builder, " ");
            StringBuilder builder1 = TextJoiner.join(builder.append(results.ayahs.get(position).surahName).toString(), " | ");
            IntPreferenceReader.appendLabel(context, R.string.ayatno, builder1, " ");
            // Same staged build as the other tafseer adapters: each value is appended, the text
            // passed with " | " to TextJoiner.join, and the returned builder takes the next label.
            StringBuilder builder2 = TextJoiner.join(builder1.append(results.ayahs.get(position).ayahNumber).toString(), " | ");
            IntPreferenceReader.appendLabel(context, R.string.parano, builder2, " ");
            holder.detailText.setText(builder2.append(results.ayahs.get(position).parahNumber).toString());
            // The match is case-sensitive, and if the tafseer lacks the query, contentText is not
            // set on this bind. Example: "ab cab" with query "ab" becomes two red "ab" spans
            // around " c". The whole string is then parsed as HTML, so markup characters already
            // in the text are interpreted too.
            if (searchMode == 1 && results.ayahs.get(position).tafseer.contains(query)) {
                holder.contentText.setText(Html.fromHtml(results.ayahs.get(position).tafseer.replace(query, new StringBuilder("<font color=\"#FF0000\" >").append(query).append("</font>").toString())));
            }
            // The translation is handled the same way; the missing space before ">" in this tag
            // parses identically.
            if (searchMode == 2 && results.ayahs.get(position).translation.contains(query)) {
                holder.contentText.setText(Html.fromHtml(results.ayahs.get(position).translation.replace(query, new StringBuilder("<font color=\"#FF0000\">").append(query).append("</font>").toString())));
            }
            if (searchMode == 3) {
                holder.contentText.setText(results.ayahs.get(position).ayahTextQalam);
            }
            // Mode 3's Arabic text gets the regular font; the highlighted modes get bold.
            holder.contentText.setTypeface(searchMode == 3 ? FontHelper.getRegularFont(context) : FontHelper.getBoldFont(context));
            holder.detailText.setTypeface(FontHelper.getRegularFont(context));
        }
    }

    @Override
    public final int getItemCount() {
        return results.ayahs.size();
    }
}
