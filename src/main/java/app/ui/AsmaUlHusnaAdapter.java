/*
 * Shows one image per entry of a name array, building each image URL by appending the entry to a
 * fixed base URL. Rows carry no text. A click reports the row's adapter position to the callback
 * when one was given.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.ImageLoader;
import com.cyberix.rahihijaziurducalender.R;

import app.callbacks.ItemClickCallback;
import app.core.RequestManager;
import app.views.ViewInflater;

public final class AsmaUlHusnaAdapter extends RecyclerView.Adapter {
    public final String[] names;
    public final ItemClickCallback listener;
    public final ImageLoader imageLoader;

    public AsmaUlHusnaAdapter(String[] imgNames, ItemClickCallback listener) {
        this.names = imgNames;
        this.listener = listener;

        this.imageLoader = RequestManager.getInstance().requestQueue;
    }

    @Override
    public final int getItemCount() {
        // names must be non-null; its length is the row count, and the array is not copied.
        return this.names.length;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.asmaulhusna_item, parent, false);
        return new AsmaUlHusnaViewHolder(view, this.listener);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AsmaUlHusnaViewHolder asmaUlHusnaViewHolder = (AsmaUlHusnaViewHolder) holder;

        // Entries are appended without encoding, so an entry with spaces or slashes goes into the
        // path as written.
        String picLink = "https://content.example/asmaulhusna/" + this.names[position];
        NetworkImageView imageView = asmaUlHusnaViewHolder.imageView;
        imageView.setImageUrl(picLink, this.imageLoader);
    }

    public final class AsmaUlHusnaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ItemClickCallback listener;
        public final NetworkImageView imageView;

        public AsmaUlHusnaViewHolder(View view, ItemClickCallback listener) {
            super(view);

            this.listener = listener;

            this.imageView = (NetworkImageView) view.findViewById(R.id.asmaulhusna_itemimage);

            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // The callback is skipped when view or listener is null, so a null listener makes
            // every row inert.
            if (view != null) {
                ItemClickCallback itemClickCallback = this.listener;
                if (itemClickCallback != null) {
                    itemClickCallback.onItemClick(getAdapterPosition());
                }
            }
            // Printed on every click, whether or not the callback ran.
            System.out.println("onClick Listener");
        }
    }
}
