/*
 * Shows article results in a RecyclerView, with the first row in a larger layout and the rest in
 * the standard one. Each bind fills the title, the formatted date and a remote image from the
 * ArticleResponse. Each row's click reports its adapter position to the supplied callback. Images
 * load through the ImageLoader taken from the RequestManager singleton.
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

import java.util.List;

import app.callbacks.ItemClickCallback;
import app.core.RequestManager;
import app.model.ArticleResponse;
import fonts.FontHelper;
import app.format.PrayerTimeUtils;
import app.views.ViewInflater;

public final class ArticleAdapter extends RecyclerView.Adapter {
    public final ArticleResponse article;
    public final Context context;
    public final ItemClickCallback listener;
    public final ImageLoader imageLoader;

    public ArticleAdapter(ArticleResponse article, Context context, ItemClickCallback listener) {
        this.article = article;
        this.context = context;
        this.listener = listener;

        // Read once at construction, so every row of this adapter shares that one loader.
        this.imageLoader = RequestManager.getInstance().requestQueue;
    }

    @Override
    public final int getItemCount() {
        int size;
        ArticleResponse articleResponse = this.article;
        // A null response or a null data list both count as empty, so the list shows no rows.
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

        // View type 0 comes only from position 0; see getItemViewType.
        if (viewType == 0) {
            return new ArticleViewHolder(ViewInflater.inflate(parent, R.layout.article_item_larg, parent, false), this.listener);
        }

        View view = ViewInflater.inflate(parent, R.layout.article_item, parent, false);
        return new ArticleViewHolder(view, this.listener);
    }

    @Override
    public final int getItemViewType(int i) {
        // Example: position 0 gives type 0 and the article_item_larg layout; position 3 gives type
        // 1 and article_item.
        return i == 0 ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
        TextView titleTextView = articleViewHolder.titleView;
        Context context = this.context;
        ArticleResponse articleResponse = this.article;
        // Any exception, such as an out-of-range position or a null title, ends the bind silently
        // and the row keeps whatever it showed before.
        try {
            // A null entry is skipped without clearing the recycled row's views.
            if (articleResponse.data.get(position) != null) {
                String title = articleResponse.data.get(position).title.trim();
                titleTextView.setText(title);
                String date = PrayerTimeUtils.formatDateUrdu(context, articleResponse.data.get(position).date);
                articleViewHolder.dateView.setText(date);
                // The typeface is applied to the title only; the date keeps the layout's font.
                titleTextView.setTypeface(FontHelper.getTypeface(context));
                NetworkImageView imageView = articleViewHolder.imageView;
                String imageLink = articleResponse.data.get(position).image;
                ImageLoader imageLoader = this.imageLoader;
                imageView.setImageUrl(imageLink, imageLoader);
            }
        } catch (Exception e) {
            return;
        }
    }

    public final class ArticleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final NetworkImageView imageView;
        public final ItemClickCallback listener;
        public final TextView dateView;
        public final TextView titleView;

        public ArticleViewHolder(View itemView, ItemClickCallback listener) {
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
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) during layout
                // changes and is passed on as is; exceptions thrown by the callback are swallowed.
                listener.onItemClick(getAdapterPosition());
            } catch (Exception e) {
                return;
            }
        }
    }
}
