/*
 * Shows each question and answer pair from the item's list as one row, trimmed and set in the Urdu
 * font. The holder finds the two text views once per inflated row. Binding reads the pair at the
 * row's position.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberix.rahihijaziurducalender.R;
import com.cyberix.rahihijaziurducalender.activities.ZakatQAActivity;

import fonts.FontHelper;
import app.model.ZakatQaItem;
import app.views.ViewInflater;

public final class ZakatQaAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ZakatQaItem zakatQa;

    /**
     * The activity is kept as the context used to load the font on each bind.
     */
    public ZakatQaAdapter(ZakatQaItem zakatQa, ZakatQAActivity activity) {
        this.context = activity;
        this.zakatQa = zakatQa;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = ViewInflater.inflate(parent, R.layout.zakatqa_item, parent, false);
        return new ZakatQaAdapter.ZakatQaViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Casting holder to ZakatQaViewHolder
        ZakatQaViewHolder viewHolder = (ZakatQaViewHolder) holder;

        // Any exception while binding is caught and ignored, such as a null question or answer
        // failing to trim. If the question fails, the answer and fonts are not updated for that
        // row.
        try {
            // A null entry returns early, leaving a recycled row with its earlier text.
            if (this.zakatQa.items.get(position) == null) {
                return;
            }

            TextView questionText = viewHolder.questionText;
            questionText.setText(this.zakatQa.items.get(position).question.trim());

            TextView answerText = viewHolder.answerText;
            answerText.setText(this.zakatQa.items.get(position).answer.trim());

            questionText.setTypeface(FontHelper.urduFont(context));
            answerText.setTypeface(FontHelper.urduFont(context));

        } catch (Exception exception) {
        }
    }

    /**
     * The count is zero when the item object or its list is null, so a missing list shows as
     * empty.
     */
    @Override
    public int getItemCount() {

        // Returning the length of the question and answer list
        return zakatQa != null && zakatQa.items != null ? zakatQa.items.size() : 0;
    }

    /**
     * View holder class to hold reference to each item's view.
     */
    public final class ZakatQaViewHolder extends RecyclerView.ViewHolder {
        /**
         * Global reference to the main items views.
         */
        public final TextView questionText;
        public final TextView answerText;

        public ZakatQaViewHolder(View view) {
            // Creating view holder itself
            super(view);
            // Getting item's reference
            this.questionText = view.findViewById(R.id.zakatqa_item_question);
            this.answerText = view.findViewById(R.id.zakatqa_item_answer);
        }
    }
}
