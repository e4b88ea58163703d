/*
 * Shows a paged list of articles in a RecyclerView, with a banner ad and with search and back
 * icons in the toolbar. On a fresh start onCreate asks ArticleRepository for the first page
 * (cursor "-1") and hands the LiveData result to ArticleLoadObserver. After recreation it instead
 * rebuilds the adapter from the ArticleResponse saved in onSaveInstanceState. A scroll listener
 * requests further pages keyed by the last item's sno, observed by ResponseObserver, and treats a
 * visible progress bar as a request already running.
 */
package com.cyberix.rahihijaziurducalender.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyberix.rahihijaziurducalender.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.List;

import app.ui.ArticleAdapter;
import fonts.FontHelper;
import app.format.LocaleHelper;
import app.schedule.BackClickListener;
import helpers.AdapterHelper;
import kotlin.jvm.internal.Intrinsics;
import app.listeners.ArticleCallback;
import app.listeners.ArticleLoadObserver;
import app.listeners.ClickDispatcher2;
import app.listeners.ResponseObserver;
import app.model.ArticleResponse;
import app.data.ArticleRepository;

public final class ArticleActivity extends AppCompatActivity {
    public static final int defaultFlags = 0;
    public TextView headerHeading;
    public ImageView searchIcon;
    public RecyclerView recyclerView;
    public ArticleAdapter articleAdapter;
    public ProgressBar progressBar;
    public AdapterHelper adapter;
    public AdView mAdView;
    public ArticleResponse articleList;
    public ArticleRepository viewModel;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_article);
        // The ad SDK is initialized before the request is built; adRequest is not loaded here but
        // is passed to ArticleLoadObserver together with the intent extras.
        MobileAds.initialize(this, new ArticleCallback());
        View findViewById = findViewById(R.id.adView);
        this.mAdView = (AdView) findViewById;
        AdRequest.Builder builder = new AdRequest.Builder();
        final AdRequest adRequest = builder.build();
        Toolbar toolbar = this.findViewById(R.id.common_toolbar);
        headerHeading = toolbar.findViewById(R.id.header_heading);
        headerHeading.setText(LocaleHelper.wrapContext(this).getResources().getString(R.string.article));
        ImageView backCamera = toolbar.findViewById(R.id.header_back);
        backCamera.setOnClickListener(new BackClickListener(1, this));
        searchIcon = toolbar.findViewById(R.id.search_icon);
        searchIcon.setVisibility(View.VISIBLE);
        searchIcon.setOnClickListener(new ClickDispatcher2(0, this));
        recyclerView = this.findViewById(R.id.article_ativity_recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // setHasFixedSize tells RecyclerView that adapter changes don't change the view's own
        // size, which saves layout passes.
        recyclerView.setHasFixedSize(true);
        progressBar = findViewById(R.id.article_progressBar);
        progressBar.setVisibility(View.VISIBLE);
        final Bundle extras = getIntent().getExtras();
        ViewModelProvider provider = new ViewModelProvider(this);
        // ViewModelProvider scoped to this activity returns the same ArticleRepository across
        // configuration changes, so its LiveData outlives the recreated activity.
        viewModel = provider.get(ArticleRepository.class);
        adapter = new AdapterHelper(this);
        // Restoring happens only when a saved bundle holds a non-null "articleList". Otherwise the
        // first page is fetched, and the observer is bound to this activity's lifecycle.
        if (bundle == null || bundle.getSerializable("articleList") == null) {
            LiveData articleData = viewModel.getArticleData(this, "-1");
            ArticleLoadObserver listener = new ArticleLoadObserver(this, adRequest, extras);
            articleData.observe(this, listener);
        } else {
            // The spinner shown above is hidden at once, because no network load runs in this
            // branch.
            progressBar.setVisibility(View.GONE);
            articleList = (ArticleResponse) bundle.getSerializable("articleList");
            articleAdapter = new ArticleAdapter(articleList, this, adapter);
            recyclerView.setAdapter(articleAdapter);
        }
        // Load the next page once the list is scrolled to the bottom
        RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false only when the list can't move further down, so
                // the check passes once the last row is in view; it runs on every scroll event.
                if (!recyclerView.canScrollVertically(1)) {
                    ArticleActivity activity = ArticleActivity.this;
                    // articleList stays null until it is assigned, and an empty page has no last
                    // sno, so both cases return without a request.
                    if (activity.articleList == null || activity.articleList.data == null
                            || activity.articleList.data.isEmpty()) {
                        return;
                    }
                    List<ArticleResponse.ArticleItem> data = activity.articleList.data;
                    String lastSno = data.get(activity.articleList.data.size() - 1).sno;
                    // sno is parsed as an integer, so a non-numeric value throws
                    // NumberFormatException here. A last sno of "8" stops paging, while "25" calls
                    // getArticleData with "25". The visibility check prevents a second request
                    // while the spinner is showing.
                    if (Integer.parseInt(lastSno) > 10 && activity.progressBar.getVisibility() != View.VISIBLE) {
                        activity.progressBar.setVisibility(View.VISIBLE);
                        List<ArticleResponse.ArticleItem> data2 = activity.articleList.data;
                        String nextSno = data2.get(activity.articleList.data.size() - 1).sno;
                        LiveData moreData = activity.viewModel.getArticleData(activity, nextSno);
                        ResponseObserver observer = new ResponseObserver(0, activity);
                        moreData.observe(activity, observer);
                    }
                }
            }
        };
        recyclerView.addOnScrollListener(listener);
        // The heading is set again with the same localized string, then gets a font for ur, en, hi
        // or ar; other languages keep the default font.
        headerHeading.setText(LocaleHelper.wrapContext(this).getResources().getString(R.string.article));
        if (Intrinsics.areEqual(LocaleHelper.getCurrentLanguage(this), "ur")) {
            headerHeading.setTypeface(FontHelper.getUrduTypeface(this));
        } else if (Intrinsics.areEqual(LocaleHelper.getCurrentLanguage(this), "en")) {
            headerHeading.setTypeface(FontHelper.getEnglishTypeface(this));
        } else if (Intrinsics.areEqual(LocaleHelper.getCurrentLanguage(this), "hi")) {
            headerHeading.setTypeface(FontHelper.getHindiTypeface(this));
        } else if (Intrinsics.areEqual(LocaleHelper.getCurrentLanguage(this), "ar")) {
            headerHeading.setTypeface(FontHelper.getArabicTypeface(this));
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the current list lets onCreate skip the network request after recreation; a null
        // list is stored as null and leads to a fresh fetch.
        outState.putSerializable("articleList", articleList);
    }
}
