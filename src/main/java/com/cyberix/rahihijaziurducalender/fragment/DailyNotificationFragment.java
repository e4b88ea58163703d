/*
 * Shows a paged list of notifications in a RecyclerView, plus a banner ad and an interstitial ad
 * for users who lack either the premium flag or an active subscription. onCreateView sets up the
 * list and asks NotificationListRepository for the first page with the start key "-1". A scroll
 * listener then asks for the next page, keyed by the last item's sno, each time the list hits its
 * bottom. The interstitialLoading flag is shared by onCreateView, onResume and the load callbacks,
 * so that only one interstitial request runs at a time, and a loaded ad is shown at once if the
 * fragment is still attached.
 */
package com.cyberix.rahihijaziurducalender.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyberix.rahihijaziurducalender.R;

import app.data.NotificationListRepository;

import app.listeners.ActivityDataObserver2;
import app.listeners.ListDataObserver2;

import app.ui.NotificationAdapter;

import app.core.AppPreferences;

import app.format.PrayerTimeUtils;

import app.ui2.AdViewListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import holder.HostHolder;

import app.model.NotificationList;

public final class DailyNotificationFragment extends Fragment {
    public static final int DEFAULT_OFFSET = 0;
    public NotificationAdapter fragmentHelper;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public HostHolder adapter;
    /**
     * Latest page that the scroll listener pages from; while it is null or empty, scrolling
     * requests nothing.
     */
    public NotificationList notificationList;
    /**
     * Obtained from ViewModelProvider scoped to this fragment, so the same instance serves the
     * first load and every later page request.
     */
    public NotificationListRepository notificationViewModel;
    public InterstitialAd interstitialAd;
    /**
     * True from the moment a request starts until either load callback clears it.
     */
    public boolean interstitialLoading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public void onResume() {
        // This runs before super.onResume() on every resume. On first display, onCreateView has
        // already made its own load request, so this call returns while that one is loading.
        loadInterstitialAd();
        super.onResume();
    }

    /**
     * Load the interstitial ad
     */
    public final void loadInterstitialAd() {
        if (interstitialLoading) {
            return;
        }
        boolean isPremium = AppPreferences.getInstance().getBoolean("isPremium");
        // Ads are requested unless both checks pass: a user with the premium flag whose
        // subscription is no longer active still gets them.
        if (!isPremium || !PrayerTimeUtils.isSubscriptionActive()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            // Set before load() is called, so a resume during the request returns early above
            // instead of starting a second one.
            interstitialLoading = true;
            InterstitialAd.load(requireActivity(),
                    "ca-app-pub-0000000000000000/0000000000",
                    adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Clearing the flag lets the next onResume try again.
                            interstitialAd = null;
                            interstitialLoading = false;
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            interstitialAd = ad;
                            interstitialLoading = false;
                            ad.setImmersiveMode(true);
                            // A fragment that has already left its activity shows nothing.
                            if (!isAdded()) {
                                return;
                            }
                            if (interstitialAd != null) {
                                interstitialAd.show(requireActivity());
                            }
                        }
                    });


        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(
                R.layout.fragment_daily_notification,
                container,
                false
        );

        // Initialize the RecyclerView
        recyclerView = view.findViewById(R.id.notification_fragment_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        recyclerView.setHasFixedSize(true);

        // Initialize the ProgressBar
        progressBar = view.findViewById(R.id.notification_progressBar);
        progressBar.setVisibility(View.VISIBLE);
        // The observers below use the activity as their lifecycle owner, so they stay registered
        // for the activity's lifetime rather than this view's.
        notificationViewModel = new ViewModelProvider(this)
                .get(NotificationListRepository.class);

        // "-1" is the start key for the first page; later pages pass the last loaded item's sno
        // instead.
        notificationViewModel.fetchNotifications(
                requireActivity(),
                "-1"
        ).observe(
                requireActivity(),
                new ListDataObserver2(4, this)
        );

        adapter = new HostHolder(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Before the first page, or with an empty one, there is no last item to page from.
                if (notificationList == null || notificationList.items.isEmpty()) {
                    return;
                }
                // Load the next page once the list cannot scroll further down
                if (!recyclerView.canScrollVertically(1)) {
                    String endIndex = notificationList.items
                            .get(notificationList.items.size() - 1).sno;

                    // The visible progress bar doubles as the in-flight marker. For example, a
                    // last sno of "25" with the bar hidden shows the bar and requests from "25"; a
                    // last sno of "8" stops paging.
                    if (Integer.parseInt(endIndex) > 10 && progressBar.getVisibility() != View.VISIBLE) {
                        progressBar.setVisibility(View.VISIBLE);
                        String lastItemEndIndex = notificationList.items
                                .get(notificationList.items.size() - 1).sno;
                        progressBar.setVisibility(View.VISIBLE);
                        NotificationListRepository viewModel = notificationViewModel;
                        // Each page adds a new observer on the returned data.
                        viewModel.fetchNotifications(requireActivity(), lastItemEndIndex)
                                .observe(requireActivity(),
                                        new ActivityDataObserver2(
                                                4,
                                                DailyNotificationFragment.this
                                        )
                                );
                    }
                }
            }
        });


        AdView adView = view.findViewById(R.id.daily_notification_adView);

        Boolean isPremium = AppPreferences.getInstance().getBoolean("isPremium");

        // The banner is hidden only when both the premium flag and an active subscription hold;
        // otherwise MobileAds is initialized with a listener that receives the banner view.
        if (isPremium && PrayerTimeUtils.isSubscriptionActive()) {
            adView.setVisibility(View.GONE);
        } else {
            MobileAds.initialize(requireActivity(), new AdViewListener(adView));
        }


        // First interstitial request; onResume calls the same method, and it returns early while
        // this request is still loading.
        loadInterstitialAd();

        return view;
    }
}
