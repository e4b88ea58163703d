/*
 * Counts down an azkaar item's repeat counter each time its row is tapped. When the count reaches
 * its end, the number is replaced with the completion string, and the row is refreshed.
 */
package app.ui;

import android.view.View;

import com.cyberix.rahihijaziurducalender.R;

import java.util.List;

import app.model.AzkaarModel;

public final class CounterDecrementListener implements View.OnClickListener {
    public final AzkaarListAdapter adapter;
    public final AzkaarModel item;
    public final int position;

    public CounterDecrementListener(AzkaarListAdapter adapter, AzkaarModel item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int counter = 0;
        String repeat = this.item.count;
        AzkaarListAdapter azkaarListAdapter = this.adapter;
        // Once count holds the completion string, counter stays 0 and later taps change nothing
        // but still refresh the row; any other non-numeric count throws NumberFormatException.
        if (!repeat.equals(azkaarListAdapter.context.getResources().getString(R.string.complete))) {
            counter = Integer.parseInt(this.item.count);
        }
        List list = azkaarListAdapter.azkaars;
        StringBuilder sb = new StringBuilder();
        sb.append(counter - 1);
        sb.append("");
        // Example: count "3" becomes "2", and "1" becomes the completion string; reads use item
        // but writes go to the list element at position.
        if (counter > 1) {
            ((AzkaarModel) list.get(this.position)).count = sb.toString();
        } else if (counter == 1) {
            ((AzkaarModel) list.get(this.position)).count = azkaarListAdapter.context.getResources().getString(R.string.complete);
        }
        azkaarListAdapter.notifyItemChanged(this.position);
    }
}
