/*
 * Shows a list of video articles as rows with a thumbnail and a bold heading, and reports row taps
 * by adapter position to the supplied ItemClickCallback. onCreateViewHolder inflates article_item
 * into an ArticleViewHolder, which hides the date view and registers itself as the row's click
 * listener. onBindViewHolder then fills that holder from the list entry at the same position.
 * Thumbnails are fetched through one Volley ImageLoader taken from RequestManager.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.cyberix.rahihijaziurducalender.R;
import com.cyberix.rahihijaziurducalender.activities.VideoTutorialActivity;

import java.util.List;

import app.callbacks.ItemClickCallback;
import app.core.RequestManager;
import fonts.FontHelper;
import app.model.VideoItem;
import app.views.ViewInflater;

public final class ArticleListAdapter extends RecyclerView.Adapter {
    public final List<VideoItem> articles;
    public final Context context;
    public final ItemClickCallback clickHandler;
    /**
     * Read once per adapter from the RequestManager singleton, so the NetworkImageView of every
     * bound row is served by this same loader.
     */
    public final ImageLoader imageLoader = RequestManager.getInstance().requestQueue;

    public final class ArticleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ItemClickCallback clickHandler;
        public final NetworkImageView imageView;
        public final TextView textView;

        public ArticleViewHolder(View itemView, ItemClickCallback clickHandler) {
            super(itemView);
            this.clickHandler = clickHandler;
            imageView = itemView.findViewById(R.id.article_item_image);
            textView = itemView.findViewById(R.id.article_item_text);
            ((TextView) itemView.findViewById(R.id.article_item_date)).setVisibility(View.GONE);
            itemView.setOnClickListener(this);
        }


        @Override
        public final void onClick(View v) {
            // getAdapterPosition gives the row's current adapter position, or
            // RecyclerView.NO_POSITION (-1) if the holder has no valid position at tap time.
            clickHandler.onItemClick(getAdapterPosition());
            System.out.println("onClick Listener");
        }

    }

    public ArticleListAdapter(List<VideoItem> articles, VideoTutorialActivity context, ItemClickCallback clickHandler) {
        this.articles = articles;
        this.context = context;
        this.clickHandler = clickHandler;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ArticleViewHolder(ViewInflater.inflate(parent, R.layout.article_item, parent, false), clickHandler);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ArticleViewHolder holder = (ArticleViewHolder) viewHolder;
        // A null entry leaves the holder's views as they were instead of failing on the heading.
        if (articles.get(position) != null) {
            TextView textView = holder.textView;
            textView.setText(articles.get(position).heading.trim());
            textView.setTypeface(FontHelper.getBoldFont(context));
            // NetworkImageView fetches the thumbnail itself once it has both the URL and the
            // shared loader.
            holder.imageView.setImageUrl(articles.get(position).thumbnail, imageLoader);
        }
    }

    @Override
    public final int getItemCount() {
        return articles.size();
    }
}
