/*
 * Lists city search results from a list the caller owns, one text row per city that combines its
 * name, first subdivision and detail.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberix.rahihijaziurducalender.R;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.ItemClickCallback;
import app.model.CityItem;

/**
 * City search results. A click reports the row's adapter position to the listener.
 */
public final class LocationSearchAdapter extends RecyclerView.Adapter {
    public final ItemClickCallback listener;
    public final List<CityItem> locations;

    public LocationSearchAdapter(ArrayList arrayList, ItemClickCallback listener) {
        // The list is stored, not copied; the caller must notify the adapter after changing it.
        this.locations = arrayList;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.locations.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_search_item, parent, false);
        return new LocationViewHolder(view, this.listener);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LocationViewHolder locationViewHolder = (LocationViewHolder) holder;
        CityItem locationItem = locations.get(position);
        // Example: title "A", subDivision1Name "B" and cityDetail "C" give "A,B", then a newline
        // and "C"; a null part prints as the text null.
        String name = locationItem.title + "," + locationItem.subDivision1Name + "\n" + locationItem.cityDetail;
        locationViewHolder.nameView.setText(name);
    }

    public final class LocationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ItemClickCallback listener;
        public final TextView nameView;

        public LocationViewHolder(View view, ItemClickCallback listener) {
            super(view);
            this.listener = listener;
            nameView = (TextView) view.findViewById(R.id.location_name_textview);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // The position is passed as is and may be NO_POSITION (-1) while the row is being
            // removed or rebound.
            listener.onItemClick(getAdapterPosition());
        }
    }
}
