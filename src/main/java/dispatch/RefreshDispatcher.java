/*
 * Started by a pull on the swipe layout. The refresh reads the feed the fragment already shows,
 * asks the view model for posts newer than its first article, and observes the answer with
 * ListDataObserver2 on the fragment's view lifecycle, with a type one above this dispatcher's
 * kind.
 */
package dispatch;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyberix.rahihijaziurducalender.fragment.PublicPostFragment;

import app.listeners.ListDataObserver2;
import app.model.PostFeed;

/**
 * Pull-to-refresh of the public post feed: asks the server for the posts newer than the first
 * one shown; ListDataObserver2 puts them on top of the list and stops the spinner.
 */
public final class RefreshDispatcher implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final PublicPostFragment fragment;

    public RefreshDispatcher(int kind, PublicPostFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        PostFeed feed = fragment.publicPostList;
        // An empty, null or data-less feed sends "-1" in place of an article id; otherwise the id
        // of the top item is used.
        String newest = feed != null && feed.data != null && !feed.data.isEmpty() ? feed.data.get(0).articleId : "-1";
        // Any ListDataObserver2 type above 4 is the public post refresh.
        fragment.publicPostViewModel.fetchPublicPosts(fragment.requireActivity(), newest, true)
                .observe(fragment.getViewLifecycleOwner(), new ListDataObserver2(kind + 1, fragment));
    }
}
