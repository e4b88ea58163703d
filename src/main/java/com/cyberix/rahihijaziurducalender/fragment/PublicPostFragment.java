/*
 * Shows a paged feed of public posts in a RecyclerView, with a banner ad, pull-to-refresh and
 * loading on scroll. onCreateView fetches the first page from the activity-scoped
 * PublicPostViewModel, using the marker "-1", and hands the result to a PublicPostObserver. The
 * scroll listener then requests further pages keyed by the last loaded item's articleId, using the
 * progress bar's visibility as a busy flag. The public fields are what the anonymous scroll
 * listener reads; publicPostList is never assigned inside this class.
 */
package com.cyberix.rahihijaziurducalender.fragment;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyberix.rahihijaziurducalender.R;

import app.data.PublicPostViewModel;

import app.core.AppPreferences;

import app.format.PrayerTimeUtils;

import app.listeners.PublicPostObserver;
import app.listeners.ResponseObserver;

import dispatch.RefreshDispatcher;

import app.schedule.NavigationClickListener;

import app.ui.PublicPostAdapter;

import app.ui2.PublicPostAdListener;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.List;

import app.model.PostFeed;
import com.google.android.gms.ads.AdRequest;

public final class PublicPostFragment extends Fragment {
    public AdView adView;
    public AdRequest adRequest;
    public RecyclerView postRecyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ProgressBar progressBar;
    public static final int initialPage = 0;
    public PublicPostViewModel publicPostViewModel;
    /**
     * Read by the scroll listener, which takes the last item of its data list, so it must be
     * non-null and hold at least one item before the user reaches the bottom.
     */
    public PostFeed publicPostList;
    public PublicPostAdapter postAdapter;

    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle baseBundle = getArguments();
        if (baseBundle != null) {
            baseBundle.getString("param1");
            baseBundle.getString("param2");
        }
    }

    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_public_post, container, false);
        ((CardView) inflate.findViewById(R.id.post_cardview)).setOnClickListener(new NavigationClickListener(8, this));
        // Ads are hidden (GONE, 8) only when the stored isPremium flag is true and PrayerTimeUtils
        // reports an active subscription. Otherwise the banner is shown (VISIBLE, 0), the Mobile
        // Ads SDK is initialised and an AdRequest is built.
        View findViewById = inflate.findViewById(R.id.adView_public_fragment);
        this.adView = (AdView) findViewById;
        Boolean bool = AppPreferences.getInstance().getBoolean("isPremium");
        if (bool && PrayerTimeUtils.isSubscriptionActive()) {
            AdView adView = this.adView;
            adView.setVisibility(8);
        } else {
            AdView adView2 = this.adView;
            adView2.setVisibility(0);
            MobileAds.initialize(requireContext(), new PublicPostAdListener());
            this.adRequest = new AdRequest.Builder().build();
        }
        this.postRecyclerView = inflate.findViewById(R.id.post_list_recycle_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        RecyclerView recyclerView = this.postRecyclerView;
        recyclerView.setLayoutManager(linearLayoutManager);
        RecyclerView recyclerView2 = this.postRecyclerView;
        // Tells RecyclerView that adapter changes do not alter the size of the RecyclerView
        // itself, so it can skip relaying out itself when items change.
        recyclerView2.setHasFixedSize(true);
        this.progressBar = inflate.findViewById(R.id.public_post_progressBar);
        ProgressBar progressBar = this.progressBar;
        // Shown immediately; it also serves as the loading flag, since the scroll listener only
        // requests more while it is GONE, so it must be hidden again once a page has arrived.
        progressBar.setVisibility(0);
        FragmentActivity activity = requireActivity();
        // Scoped to the activity, so the same view model instance is shared with other fragments
        // of that activity and survives recreation of this fragment's view.
        this.publicPostViewModel = new ViewModelProvider(activity).get(PublicPostViewModel.class);
        // The first page starts from "-1". It is observed with the view lifecycle owner, so the
        // observer is removed when the view is destroyed.
        this.publicPostViewModel.fetchPublicPosts(requireActivity(), "-1", false).observe(getViewLifecycleOwner(), new PublicPostObserver(1, this));
        RecyclerView recyclerView3 = this.postRecyclerView;
        recyclerView3.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Load the next page once the list is scrolled to the bottom
                if (!recyclerView.canScrollVertically(1)) {
                    ProgressBar progressBar = PublicPostFragment.this.progressBar;
                    // GONE (8) means no page request is in flight; without this check every scroll
                    // event at the bottom would start another fetch.
                    if (progressBar.getVisibility() == 8) {
                        PostFeed postFeed = PublicPostFragment.this.publicPostList;
                        List<PostFeed.PostItem> list = postFeed.data;
                        PostFeed postFeed2 = PublicPostFragment.this.publicPostList;
                        String str = list.get(postFeed2.data.size() - 1).articleId;
                        // Paging continues only while the last loaded articleId is above 10. For
                        // example, a last id of "25" requests the page after 25, while "7" stops
                        // further loading. The id must parse as an int.
                        if (Integer.parseInt(str) > 10) {
                            ProgressBar progressBar2 = PublicPostFragment.this.progressBar;
                            progressBar2.setVisibility(0);
                            PostFeed postFeed3 = PublicPostFragment.this.publicPostList;
                            List<PostFeed.PostItem> list2 = postFeed3.data;
                            PostFeed postFeed4 = PublicPostFragment.this.publicPostList;
                            String str2 = list2.get(postFeed4.data.size() - 1).articleId;
                            System.out.println("List available load more " + str2);
                            PublicPostViewModel publicPostViewModel = PublicPostFragment.this.publicPostViewModel;
                            // Each page request observes a new LiveData, and it is bound to the
                            // fragment's lifecycle rather than the view's.
                            publicPostViewModel.fetchPublicPosts(PublicPostFragment.this.requireActivity(), str2, false).observe(PublicPostFragment.this, new ResponseObserver(3, PublicPostFragment.this));
                        }
                    }
                }
            }
        });
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) inflate.findViewById(R.id.swipeContainer);
        this.swipeRefreshLayout = swipeRefreshLayout;
        // Pull-to-refresh is delegated to a RefreshDispatcher holding this fragment; the spinner
        // cycles through the four framework colours.
        swipeRefreshLayout.setOnRefreshListener(new RefreshDispatcher(4, this));
        SwipeRefreshLayout swipeRefreshLayout2 = this.swipeRefreshLayout;
        swipeRefreshLayout2.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        return inflate;
    }
}
