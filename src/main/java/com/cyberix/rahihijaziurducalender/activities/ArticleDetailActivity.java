/*
 * Shows one article: its title, a date formatted in Urdu, an image loaded through Volley's
 * ImageLoader, and the body fetched from ArticleRepository. The article arrives either as a
 * serialized ArticleItem extra named "articleDetail" or, when that is absent, as a VIEW intent
 * whose URI carries an sno query parameter. Each path observes the detail LiveData through a
 * listener object that is given this activity. The system back press always starts
 * ArticleActivity. Premium users with an active subscription skip ads; everyone else gets a banner
 * and an interstitial that is shown as soon as it loads.
 */
package com.cyberix.rahihijaziurducalender.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.cyberix.rahihijaziurducalender.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.Serializable;

import app.core.AppPreferences;
import app.core.RequestManager;
import fonts.FontHelper;
import app.format.PrayerTimeUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.listeners.ActivityDataObserver;
import app.listeners.ActivityNavigationClickListener;
import app.listeners.ClickHandler;
import app.listeners.ContentLoadObserver;
import app.listeners.NavigationItemClickListener;
import app.listeners.ViewClickListener;
import app.model.ArticleResponse;
import app.data.ArticleRepository;

public final class ArticleDetailActivity extends AppCompatActivity {
    public static final int defaultFlags = 0;
    public ArticleRepository viewModel;
    public ArticleResponse.ArticleItem article;
    public TextView articleHeading;
    public TextView articleDate;
    public TextView articleContent;
    public NetworkImageView articleImage;
    public ImageView shareButton;
    public TextView headerHeading;
    public ProgressBar progressBar;
    public ImageView copyButton;
    public ImageLoader imageLoader;
    public AdView adView;
    public InterstitialAd interstitialAd;


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_article_detail);
        // MobileAds is initialized before any ad load below, with NavigationItemClickListener(0)
        // as its completion callback.
        MobileAds.initialize(ArticleDetailActivity.this, new NavigationItemClickListener(0));
        Toolbar toolbar = findViewById(R.id.common_toolbar);
        headerHeading = toolbar.findViewById(R.id.header_heading);
        TextView headerAbout = findViewById(R.id.about_activity_text);
        articleHeading = findViewById(R.id.article_heading);
        articleDate = findViewById(R.id.article_date);
        articleContent = findViewById(R.id.article_cotent);
        articleImage = findViewById(R.id.article_detail_image);
        shareButton = findViewById(R.id.article_share);
        progressBar = findViewById(R.id.article_detail_progressBar);
        copyButton = findViewById(R.id.article_copy);
        // The header, the heading and the content all use the Urdu font regardless of the app
        // language.
        headerHeading.setTypeface(FontHelper.getUrduTypeface(ArticleDetailActivity.this));
        articleHeading.setTypeface(FontHelper.getUrduTypeface(ArticleDetailActivity.this));
        articleContent.setTypeface(FontHelper.getUrduTypeface(ArticleDetailActivity.this));
        final ImageView backCamera = toolbar.findViewById(R.id.header_back);
        backCamera.setOnClickListener(new ActivityNavigationClickListener(this, 0));
        OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        // Back press returns to the article list
        final class BackToArticleCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                startActivity(new Intent(ArticleDetailActivity.this, ArticleActivity.class));
                // finish() removes the detail screen, so it doesn't stay under the newly started
                // list.
                finish();
                return Unit.INSTANCE;
            }

            public BackToArticleCallback() {
                super(1);
            }
        }
        // Because this activity is passed as lifecycle owner, the callback is active only while
        // the activity is started and is removed on destroy; enabled=true makes it take every back
        // press.
        dispatcher.addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                new BackToArticleCallback().invoke(this);
            }
        });
        // RequestManager's requestQueue field serves as the ImageLoader for NetworkImageView.
        imageLoader = RequestManager.getInstance().requestQueue;
        Serializable serializableExtra = getIntent().getSerializableExtra("articleDetail");
        // The instanceof check turns a missing extra, or one of another type, into null, which
        // sends control to the link branch instead of throwing ClassCastException.
        article = serializableExtra instanceof ArticleResponse.ArticleItem ? (ArticleResponse.ArticleItem) serializableExtra : null;
        if (article != null) {
            headerHeading.setText(article.title);
            articleHeading.setText(article.title);
            articleDate.setText(PrayerTimeUtils.formatDateUrdu(ArticleDetailActivity.this, article.date));
            NetworkImageView networkImageView = articleImage;
            ArticleResponse.ArticleItem articleItem = article;
            networkImageView.setImageUrl(articleItem.image, imageLoader);
            viewModel = new ViewModelProvider(ArticleDetailActivity.this).get(ArticleRepository.class);
            // The spinner is shown before the detail request, and ContentLoadObserver with mode 0
            // receives the result.
            progressBar.setVisibility(View.VISIBLE);
            ArticleResponse.ArticleItem articleItem2 = article;
            viewModel.getArticleDetail(ArticleDetailActivity.this, articleItem2.sno).observe(ArticleDetailActivity.this, new ContentLoadObserver(ArticleDetailActivity.this, 0));
        } else if (getIntent() != null) {
            // Opened from a link: load the article by its "sno" query parameter
            Intent intent = getIntent();
            String str = intent.getAction();
            Uri uri = intent.getData();
            // Only a VIEW action with a non-null URI loads anything; any other intent that lacks
            // the extra leaves the screen empty and sends no request.
            if (Intrinsics.areEqual("android.intent.action.VIEW", str)) {
                if (uri != null) {
                    // getQueryParameter returns null when the link has no sno, and that null is
                    // passed unchanged to getArticleDetail.
                    final String sno = uri.getQueryParameter("sno");
                    viewModel = new ViewModelProvider(ArticleDetailActivity.this).get(ArticleRepository.class);
                    progressBar.setVisibility(View.VISIBLE);
                    // Unlike the extra path, this path sets no title, date or image before the
                    // response arrives, and it observes through ActivityDataObserver.
                    viewModel.getArticleDetail(ArticleDetailActivity.this, sno).observe(this, new ActivityDataObserver(ArticleDetailActivity.this, 0));
                }
            }
        }
        ImageView imageView = shareButton;
        imageView.setOnClickListener(new ViewClickListener(0, ArticleDetailActivity.this));
        View findViewById = findViewById(R.id.article_detail_adView1);
        adView = (AdView) findViewById;
        AppPreferences sp = AppPreferences.getInstance();
        Boolean bool = sp.getBoolean("isPremium");
        // The premium flag from AppPreferences counts only when
        // PrayerTimeUtils.isSubscriptionActive() also holds. Only then does the banner's
        // visibility change and the copy button get a listener; other users get no copy action
        // wired here.
        if (bool && PrayerTimeUtils.isSubscriptionActive()) {
            adView.setVisibility(8);
            copyButton.setOnClickListener(
                    new ClickHandler(1, ArticleDetailActivity.this));
        } else {
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            AdView adView1 = adView;
            adView1.loadAd(adRequest);
            // A second AdRequest is built for the interstitial, separate from the banner's.
            AdRequest.Builder builder1 = new AdRequest.Builder();
            AdRequest adRequest1 = builder1.build();
            InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest1,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public final void onAdFailedToLoad(LoadAdError loadAdError) {
                            // On failure the reference is cleared, so no interstitial is shown.
                            interstitialAd = null;
                        }

                        @Override
                        public final void onAdLoaded(InterstitialAd ad) {
                            ArticleDetailActivity activity = ArticleDetailActivity.this;
                            activity.interstitialAd = ad;
                            // The interstitial is shown immediately on load, in immersive mode.
                            ad.setImmersiveMode(true);
                            InterstitialAd loadedAd = activity.interstitialAd;
                            if (loadedAd != null) {
                                loadedAd.show(activity);
                            }
                        }
                    });
        }
    }
}
