/*
 * Shows public posts from a PostFeed in a RecyclerView. Each row gets the poster's initial on a
 * randomly picked circle background, the date, the name, the post text in a SeeMoreTextView, a
 * view count and a share button. Binding reads feed.data by position and swallows any failure, so
 * a bad entry leaves its row partly filled rather than stopping the list.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyberix.rahihijaziurducalender.R;
import com.cyberix.rahihijaziurducalender.view.SeeMoreTextView;

import java.util.Random;

import app.core.RequestManager;
import app.views.ViewInflater;
import app.model.PostFeed;
import app.callbacks.ItemClickCallback;

public final class PublicPostAdapter extends RecyclerView.Adapter {

    private final ItemClickCallback listener;
    final PostFeed feed;
    final Context context;

    public PublicPostAdapter(PostFeed feed, Context context) {
        this.feed = feed;
        this.context = context;
        this.listener = null;
        RequestManager.getInstance();
    }

    @Override
    public int getItemCount() {
        // A missing feed or a missing data list counts as zero rows instead of throwing.
        return (feed != null && feed.data != null) ? feed.data.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = ViewInflater.inflate(parent,R.layout.public_post_item, parent, false);
        return new PostViewHolder(itemView, listener);
    }
    public final class PostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private final TextView postDate;
        private final TextView viewCount;
        private final TextView userName;
        private final TextView userNameIcon;
        private final ImageView shareImage;
        private final SeeMoreTextView postText;
        private final ItemClickCallback listener;
        public PostViewHolder(View itemView, ItemClickCallback listener) {
            super(itemView);
            this.listener = listener;
            postText = itemView.findViewById(R.id.public_post);
            postDate = itemView.findViewById(R.id.post_date);
            userName = itemView.findViewById(R.id.post_user_name);
            shareImage = itemView.findViewById(R.id.share_image);
            viewCount = itemView.findViewById(R.id.view_count);
            userNameIcon = itemView.findViewById(R.id.user_name_icon);

            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View view) {
            try {
                // Any exception thrown while forwarding the click is caught and dropped. With the
                // null callback set in the constructor, a tap does nothing.
                listener.onItemClick(getAdapterPosition());
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        PostViewHolder myHolder = (PostViewHolder) holder;
        TextView tvUserInitial = myHolder.userNameIcon;
        try {
            // A null entry skips binding, so the recycled holder keeps whatever it showed last.
            if (feed.data.get(position) != null) {
                Random obj = new Random();
                // nextInt(8) gives 0 to 7, so only the first eight circle_icon drawables are used.
                // The pick is made anew on every bind, and the array needs at least eight entries.
                int item = obj.nextInt(8);

                TypedArray bgIcons = context.getResources().obtainTypedArray(R.array.circle_icon);
                tvUserInitial.setBackground(bgIcons.getDrawable(item));
                // The initial is the first character of the untrimmed name, so "abc" gives "a". An
                // empty name throws, and the catch below skips the rest of this row.
                tvUserInitial.setText(Character.toString(feed.data.get(position).userName.charAt(0)));

                myHolder.postDate.setText(feed.data.get(position).date.trim());
                myHolder.userName.setText(feed.data.get(position).userName.trim());
                myHolder.postText.setContent(feed.data.get(position).text.trim());
                // A views value of 120 shows "120 views".
                myHolder.viewCount.setText(feed.data.get(position).views + " views");

                // The share text is the trimmed name, a newline and the trimmed post text. It is
                // sent as ACTION_SEND through a chooser, with the MIME type taken from
                // text_mime_type. Failures are only printed.
                myHolder.shareImage.setOnClickListener(v -> {
                   try {
                       StringBuilder builder = new StringBuilder();
                       // Reads feed.data at the bind-time position captured by the lambda; the
                       // SuppressLint on that parameter silences the lint check about keeping it.
                       builder.append(feed.data.get(position).userName.trim());
                       builder.append("\n");
                       builder.append(feed.data.get(position).text.trim());

                       Intent shareIntent = new Intent(Intent.ACTION_SEND);
                       shareIntent.setType(context.getResources().getString(R.string.text_mime_type));
                       shareIntent.putExtra(Intent.EXTRA_TEXT, builder.toString().trim());
                       Intent chooser = Intent.createChooser(shareIntent, "share");
                       context.startActivity(chooser);
                   }catch (Exception e){
                       e.printStackTrace();
                   }
                });
            }
        } catch (Exception ignore) {
        }
    }
}
