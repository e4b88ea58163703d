/*
 * Lists notifications, each with a heading, content, a formatted date and an optional network
 * image. At construction the adapter takes the shared image loader from the request manager
 * singleton. On bind it hands that loader to each row's image view and reads every field from the
 * notifications list at the row's position. Row taps reach the listener as adapter positions
 * through each holder.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.ImageLoader;
import com.cyberix.rahihijaziurducalender.R;

import app.callbacks.ItemClickCallback;
import app.core.RequestManager;
import fonts.FontHelper;
import app.format.PrayerTimeUtils;
import app.model.NotificationList;
import app.views.ViewInflater;

/**
 * Adapter for the notification list.
 */
public final class NotificationAdapter extends RecyclerView.Adapter {
    /**
     * Loader for notification images.
     */
    public final ImageLoader imageLoader;

    /**
     * Global Context to access resources.
     */
    public final Context context;
    public final ItemClickCallback listener;
    public final NotificationList notifications;

    /**
     * The image loader comes from the request manager singleton, so every notification row loads
     * images through that one loader.
     */
    public NotificationAdapter(NotificationList notifications, FragmentActivity context, ItemClickCallback listener) {
        // Assigning values to globals
        this.notifications = notifications;
        this.context = context;
        this.listener = listener;
        // Getting the shared image loader
        this.imageLoader = RequestManager.getInstance().requestQueue;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating the view for each item in adapter
        View itemView = null;

        itemView = ViewInflater.inflate(parent, R.layout.notification_item_view, parent, false);

        return new NotificationViewHolder(itemView, this.listener);
    }

    /**
     * Every row reports the same type, so any recycled holder can serve any position;
     * onCreateViewHolder does not look at the type.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Casting holder to NotificationViewHolder
        NotificationViewHolder viewHolder = (NotificationViewHolder) holder;
        // Any exception while binding is swallowed, for example a null heading or content whose
        // trim fails. The later steps, including the image visibility, are then skipped for that
        // row.
        try {
            // A null entry returns early, leaving the recycled holder showing its previous
            // notification.
            if (this.notifications.items.get(position) == null) {
                return;
            }

            TextView contentTextView = viewHolder.contentText;
            contentTextView.setText(this.notifications.items.get(position).content.trim());

            TextView headingTextView = viewHolder.headingText;
            headingTextView.setText(this.notifications.items.get(position).heading.trim());

            // The entry's date value is passed with the context to the formatter, and the returned
            // string is shown as is.
            String dateText = PrayerTimeUtils.formatDateUrdu(context, this.notifications.items.get(position).datadate);
            viewHolder.dateText.setText(dateText);

            contentTextView.setTypeface(FontHelper.urduFont(context));
            headingTextView.setTypeface(FontHelper.urduFont(context));

            String imageReference = this.notifications.items.get(position).image;

            NetworkImageView imageView = viewHolder.imageView;
            // The image is shown only for a non-null, non-empty reference. Otherwise the view is
            // set to GONE, which also hides an image that a recycled row still holds.
            if (null != imageReference && !this.notifications.items.get(position).image.equals("")) {
                imageView.setVisibility(View.VISIBLE);
                imageReference = this.notifications.items.get(position).image;
                imageView.setImageUrl(imageReference, this.imageLoader);
            } else {
                imageView.setVisibility(View.GONE);
            }
        } catch (Exception exception) {
        }
    }

    /**
     * The count is zero when the notifications object or its items list is null.
     */
    @Override
    public int getItemCount() {
        // Returning the length of adapter's list
        return notifications != null && notifications.items != null ? notifications.items.size() : 0;
    }

    /**
     * View holder class to hold a reference to each item's view.
     */
    public final class NotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Global reference to the main items views.
         */
        public final NetworkImageView imageView;
        public final TextView contentText;
        public final TextView headingText;
        public final TextView dateText;
        public final ItemClickCallback listener;

        public NotificationViewHolder(View view, ItemClickCallback listener) {
            super(view);
            // Assigning values to globals
            this.listener = listener;

            // Getting item's views reference
            this.contentText = view.findViewById(R.id.content_textview);
            this.headingText = view.findViewById(R.id.heading_textview);
            this.dateText = view.findViewById(R.id.datadate_textview);
            this.imageView = view.findViewById(R.id.notification_list_image);
            // Assigning click event listener
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Passing the item's position to the callback
            try {
                // Any exception the listener throws is caught and dropped, so a failure never
                // leaves the click handler.
                this.listener.onItemClick(getAdapterPosition());
            } catch (Exception exception) {
            }
        }
    }
}
