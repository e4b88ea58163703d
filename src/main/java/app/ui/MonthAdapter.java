package app.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.ImageLoader;
import com.cyberix.rahihijaziurducalender.R;

import app.core.RequestManager;
import app.views.ViewInflater;

import java.util.ArrayList;

/**
 * Adapter showing month images.
 */
public final class MonthAdapter extends RecyclerView.Adapter {
    /**
     * Image URLs of the months.
     */
    public final ArrayList<String> imageUrls;
    /**
     * One shared object, taken once from the RequestManager singleton and passed to every row.
     */
    public final ImageLoader imageLoader;

    /**
     * The list is kept by reference, not copied, so later changes to it show up in the adapter.
     */
    public MonthAdapter(ArrayList<String> imageUrls) {
        // Assigning values to globals
        this.imageUrls = imageUrls;
        this.imageLoader = RequestManager.getInstance().requestQueue;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating the view for each item in adapter
        View itemView = ViewInflater.inflate(parent,R.layout.month_view, parent, false);
        // Returning the item view holder
        return new MonthViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Casting holder to MonthViewHolder
        MonthViewHolder viewHolder = (MonthViewHolder) holder;
        // The position indexes imageUrls directly, so any change to the list's size must be
        // reported to the adapter before the next bind.
        String imageReference = this.imageUrls.get(position);
        viewHolder.monthImage.setImageUrl(imageReference, this.imageLoader);
    }

    @Override
    public int getItemCount() {
        // Returning the number of month images
        return this.imageUrls.size();
    }

    /**
     * View holder class to hold a reference to each item's view.
     */
    public final class MonthViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Global reference to the main items views.
         */
        public final NetworkImageView monthImage;

        public MonthViewHolder(View view) {
            super(view);
            // Assigning values to globals
            this.monthImage = (NetworkImageView) view.findViewById(R.id.month_image_view);
        }

        @Override
        public void onClick(View view) {
            // Month images have no click action
        }
    }
}
