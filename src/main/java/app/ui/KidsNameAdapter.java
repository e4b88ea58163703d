/*
 * Shows one row per entry of the names list and fills six text fields from each entry.
 * onCreateViewHolder inflates the row layout, and the holder looks up its views once.
 * onBindViewHolder then copies the fields of the entry at the row's position into those views. The
 * item count and every bind read the same names list, so any change to that list has to be
 * followed by notifying the adapter.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberix.rahihijaziurducalender.R;

import app.model.KidsNameList;
import app.views.ViewInflater;

/**
 * List adapter for kids' names.
 */
public final class KidsNameAdapter extends RecyclerView.Adapter {
    public final KidsNameList kidsNames;

    public KidsNameAdapter(KidsNameList kidsNames) {
        this.kidsNames = kidsNames;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = ViewInflater.inflate(parent, R.layout.kidsname_item, parent, false);
        return new KidsNameViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Casting holder to KidsNameViewHolder
        KidsNameViewHolder viewHolder = (KidsNameViewHolder) holder;

        // Any exception while binding is caught and ignored, such as a position past the list end
        // or a null name failing to trim. Fields set before the failure keep their new text, and
        // the rest keep what the recycled row last showed.
        try {
            // A null entry skips the row, so a recycled holder keeps the text of whatever entry it
            // showed before.
            if (this.kidsNames.names.get(position) == null) {
                return;
            }

            TextView nameTextUrdu = viewHolder.nameUrdu;
            // Only the name is trimmed; the roman, meaning, type, erab and reference values are
            // shown exactly as stored.
            nameTextUrdu.setText(this.kidsNames.names.get(position).name.trim());

            TextView nameTextRomanUrdu = viewHolder.nameRoman;
            nameTextRomanUrdu.setText(this.kidsNames.names.get(position).roman);

            TextView nameTextMeaning = viewHolder.nameMeaning;
            nameTextMeaning.setText(this.kidsNames.names.get(position).meaning);

            TextView nameTextType = viewHolder.nameType;
            nameTextType.setText(this.kidsNames.names.get(position).type);

            TextView nameTextErab = viewHolder.nameErab;
            nameTextErab.setText(this.kidsNames.names.get(position).erab);

            TextView nameTextRefernce = viewHolder.nameReference;
            nameTextRefernce.setText(this.kidsNames.names.get(position).reference);
        } catch (Exception exception) {
        }
    }

    /**
     * The count is zero when either the holder object or its names list is null, so an adapter
     * built with null shows an empty list instead of failing.
     */
    @Override
    public int getItemCount() {
        // Returning the length of the names list
        return kidsNames != null && kidsNames.names != null ? kidsNames.names.size() : 0;
    }

    /**
     * View holder class to hold reference to each item's view.
     */
    public final class KidsNameViewHolder extends RecyclerView.ViewHolder {
        /**
         * Global reference to the main items views.
         */
        public final TextView nameUrdu;
        public final TextView nameRoman;
        public final TextView nameMeaning;
        public final TextView nameType;
        public final TextView nameErab;
        public final TextView nameReference;

        /**
         * Looks up the six value views once per inflated row, so that binding only sets text and
         * does no view searches.
         */
        public KidsNameViewHolder(View view) {
            // Creating view holder itself
            super(view);
            // Getting item's reference
            this.nameUrdu = view.findViewById(R.id.name_urdu);
            this.nameRoman = view.findViewById(R.id.name_roman);
            this.nameMeaning = view.findViewById(R.id.name_meaning);
            this.nameType = view.findViewById(R.id.name_type);
            this.nameErab = view.findViewById(R.id.name_erab);
            this.nameReference = view.findViewById(R.id.name_reference);
            TextView labelnameMeaning = view.findViewById(R.id.name_meaning_label);
            TextView labelnameType = view.findViewById(R.id.name_type_label);
            TextView labelnameErab = view.findViewById(R.id.name_erab_label);
        }
    }
}
