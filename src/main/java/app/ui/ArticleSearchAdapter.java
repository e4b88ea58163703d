/*
 * Binds article search results into a RecyclerView using one row layout for every position. Each
 * row shows the trimmed title, a date formatted by PrayerTimeUtils, and an image loaded through
 * the shared RequestManager loader. A click passes the row's adapter position to the callback. A
 * null response or data list yields an empty list.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.ImageLoader;
import com.cyberix.rahihijaziurducalender.R;
import com.cyberix.rahihijaziurducalender.activities.ArticleSearchActivity;

import java.util.List;

import app.callbacks.ItemClickCallback;
import app.core.RequestManager;
import app.model.ArticleResponse;
import fonts.FontHelper;
import app.format.PrayerTimeUtils;
import app.views.ViewInflater;

public final class ArticleSearchAdapter extends RecyclerView.Adapter {
    public final ArticleResponse article;
    public final Context context;
    public final ItemClickCallback listener;
    public final ImageLoader imageLoader;

    /**
     * Takes the search activity itself as context; it is kept for date formatting and fonts during
     * binding.
     */
    public ArticleSearchAdapter(ArticleResponse article, ArticleSearchActivity context, ItemClickCallback listener) {
        this.article = article;
        this.context = context;
        this.listener = listener;

        // Fetched once, so all rows share the loader held by the RequestManager singleton.
        this.imageLoader = RequestManager.getInstance().requestQueue;
    }

    @Override
    public final int getItemCount() {
        int size;
        ArticleResponse articleResponse = this.article;
        if (articleResponse == null) {
            size = 0;
        } else {
            List<ArticleResponse.ArticleItem> articleList = articleResponse.data;
            if (articleList == null) {
                size = 0;
            } else {
                size = articleList.size();
            }
        }
        return size;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is no getItemViewType override, so every row uses article_item whatever its
        // position.
        View view = ViewInflater.inflate(parent, R.layout.article_item, parent, false);
        return new ArticleSearchViewHolder(view, this.listener);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArticleSearchViewHolder articleSearchViewHolder = (ArticleSearchViewHolder) holder;
        TextView titleTextView = articleSearchViewHolder.titleView;
        Context context = this.context;
        ArticleResponse articleResponse = this.article;
        // Exceptions anywhere in the bind are swallowed, leaving a recycled row with its previous
        // title, date and image.
        try {
            // A null element skips the bind and likewise does not clear the row.
            if (articleResponse.data.get(position) != null) {
                // title must be non-null; trim removes surrounding whitespace before display.
                String title = articleResponse.data.get(position).title.trim();
                titleTextView.setText(title);
                String date = PrayerTimeUtils.formatDateUrdu(context, articleResponse.data.get(position).date);
                articleSearchViewHolder.dateView.setText(date);
                // Only the title gets the helper's typeface.
                titleTextView.setTypeface(FontHelper.getTypeface(context));
                NetworkImageView imageView = articleSearchViewHolder.imageView;
                String imageLink = articleResponse.data.get(position).image;
                ImageLoader imageLoader = this.imageLoader;
                imageView.setImageUrl(imageLink, imageLoader);
            }
        } catch (Exception e) {
            return;
        }
    }

    public final class ArticleSearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final NetworkImageView imageView;
        public final ItemClickCallback listener;
        public final TextView dateView;
        public final TextView titleView;

        public ArticleSearchViewHolder(View itemView, ItemClickCallback listener) {
            super(itemView);

            this.listener = listener;

            this.imageView = (NetworkImageView) itemView.findViewById(R.id.article_item_image);
            this.titleView = (TextView) itemView.findViewById(R.id.article_item_text);
            this.dateView = (TextView) itemView.findViewById(R.id.article_item_date);

            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            try {
                // The position may be NO_POSITION (-1) while the row is being removed; any
                // exception from the callback is swallowed, so a click never propagates one from
                // here.
                listener.onItemClick(getAdapterPosition());
            } catch (Exception e) {
                return;
            }
        }
    }
}
