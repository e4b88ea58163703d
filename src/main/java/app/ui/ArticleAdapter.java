package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.b_2;
import com.cyberix.rahihijaziurducalender.R;

import java.util.List;

import app.callbacks.ItemClickCallback;
import app.core.RequestManager;
import app.data.ArticleResponse;
import fonts.FontHelper;
import app.format.PrayerTimeUtils;
import app.layout.ViewInflater;

/**
 * Article list whose first row uses the large layout. A missing response or a missing article list
 * counts as empty.
 */
public final class ArticleAdapter extends RecyclerView.e {
    public final ArticleResponse article;
    public final Context context;
    public final ItemClickCallback listener;
    public final b_2 imageLoader;

    public ArticleAdapter(ArticleResponse article, Context context, ItemClickCallback listener) {
        this.article = article;
        this.context = context;
        this.listener = listener;

        this.imageLoader = RequestManager.getInstance().requestQueue;
    }

    @Override
    public final int a() {
        int size;
        ArticleResponse articleResponse = this.article;
        // A null response or a null article list gives a count of 0 instead of an exception.
        if (articleResponse == null) {
            size = 0;
        } else {
            List<ArticleResponse.ArticleItem> articleList = articleResponse.articles;
            if (articleList == null) {
                size = 0;
            } else {
                size = articleList.size();
            }
        }
        return size;
    }

    @Override
    public final RecyclerView.b0_2 f(RecyclerView parent, int viewType) {

        // c() returns type 0 only for position 0, so only the first row inflates the large layout.
        if (viewType == 0) {
            return new ArticleViewHolder(ViewInflater.inflate(parent, R.layout.article_item_larg, parent, false), this.listener);
        }

        View view = ViewInflater.inflate(parent, R.layout.article_item, parent, false);
        return new ArticleViewHolder(view, this.listener);
    }

    @Override
    public final int c(int i) {
        // Position 0 maps to type 0 and every other position maps to type 1.
        return i == 0 ? 0 : 1;
    }

    @Override
    public final void e(RecyclerView.b0_2 holder, int position) {
        ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
        TextView titleTextView = articleViewHolder.titleView;
        Context context = this.context;
        ArticleResponse articleResponse = this.article;
        // Any exception while binding is swallowed, for example a null title or a position out of
        // range. Views set before the failure keep their new values; the later ones keep what the
        // holder showed before.
        try {
            // A null entry leaves all of the holder's views untouched.
            if (articleResponse.articles.get(position) != null) {
                String title = articleResponse.articles.get(position).title.trim();
                titleTextView.setText(title);
                String date = PrayerTimeUtils.formatDateUrdu(context, articleResponse.articles.get(position).date);
                articleViewHolder.dateView.setText(date);
                titleTextView.setTypeface(FontHelper.getTypeface(context));
                NetworkImageView imageView = articleViewHolder.imageView;
                String imageLink = articleResponse.articles.get(position).imageUrl;
                b_2 imageLoader = this.imageLoader;
                imageView.b(imageLoader, imageLink);
            }
        } catch (Exception e) {
            return;
        }
    }

    public final class ArticleViewHolder extends RecyclerView.b0_2 implements View.OnClickListener {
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
            // Exceptions thrown by the listener are swallowed, so a click never propagates a
            // failure.
            try {
                listener.onItemClick(d());
            } catch (Exception e) {
                return;
            }
        }
    }
}
