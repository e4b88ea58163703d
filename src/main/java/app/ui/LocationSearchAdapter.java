package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberix.rahihijaziurducalender.R;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.ItemClickCallback;
import app.data.CityItem;
import app.layout.ViewInflater;

/**
 * City search results. A click reports to the listener whatever d() returns for that holder.
 */
public final class LocationSearchAdapter extends RecyclerView.e {
    public final ItemClickCallback listener;
    public final List<CityItem> locations;

    /**
     * The list is kept by reference, so later changes to it show in the item count.
     */
    public LocationSearchAdapter(ArrayList arrayList, ItemClickCallback listener) {
        this.locations = arrayList;
        this.listener = listener;
    }

    @Override
    public final int a() {
        return this.locations.size();
    }

    @Override
    public final RecyclerView.b0_2 f(RecyclerView parent, int i) {
        View view = ViewInflater.inflate(parent, R.layout.location_search_item, parent, false);
        return new LocationViewHolder(view, this.listener);
    }

    @Override
    public final void e(RecyclerView.b0_2 holder, int position) {
        LocationViewHolder locationViewHolder = (LocationViewHolder) holder;
        CityItem locationItem = locations.get(position);
        // Rendered as "name,region" with the description on a second line, for example "A,B\nC".
        String name = locationItem.name + "," + locationItem.region + "\n" + locationItem.description;
        locationViewHolder.nameView.setText(name);
    }

    public final class LocationViewHolder extends RecyclerView.b0_2 implements View.OnClickListener {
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
            listener.onItemClick(d());
        }
    }
}
