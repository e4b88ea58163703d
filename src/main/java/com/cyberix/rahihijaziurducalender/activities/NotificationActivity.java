/*
 * Shows a single notification or news article: its heading, body text, optional image from a URL
 * and a share control, with a banner ad and sometimes a full-screen ad. onCreate picks the content
 * source from the launching Intent. A VIEW Intent with data is a deep link whose "article"
 * parameter is fetched over Volley and delivered through LiveData to ResponseObserver. Any other
 * Intent supplies the heading, content, serial number and image as extras, falling back to values
 * saved in AppPreferences. The articleSno field ties these paths together, since the share control
 * stays visible only when one of them set it to something other than "0", and ads are skipped only
 * for premium users whose subscription is active.
 */
package com.cyberix.rahihijaziurducalender.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import fonts.FontHelper;

import app.core.AppPreferences;
import app.core.RequestManager;
import app.data.JsonMappingListener;
import app.data.NotificationListRepository;
import app.format.LocaleHelper;
import app.format.PrayerTimeUtils;
import app.listeners.MenuClickListener;
import app.listeners.MultiListenerAdapter;
import app.listeners.NavigationClickListener;
import app.listeners.NavigationItemClickListener;
import app.listeners.ResponseObserver;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.PrintStream;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationActivity extends AppCompatActivity {
    public TextView defaultTextView;
    public LinearLayout notificationLayout;
    public TextView notificationHeading;
    public TextView notificationContent;
    public TextView headerHeading;
    public NetworkImageView notificationImage;
    public LinearLayout shareLayout;
    public ProgressBar progressBar;
    /**
     * Serial number of the shown article, where "0" means none; that value hides the share control
     * at the end of onCreate and, in the deep-link path, sends the user back to the main screen
     * with a toast.
     */
    public String articleSno = "0";
    /**
     * Holds the last loaded interstitial; it is set in onAdLoaded just before the ad is shown and
     * reset to null when loading fails.
     */
    public InterstitialAd interstitialAd;

    public static final int DEFAULT_VALUE = 0;
    /**
     * Loader handed to NetworkImageView.setImageUrl; it is taken from the RequestManager created
     * at the start of onCreate, so it is null until then.
     */
    public ImageLoader imageLoader;

    /**
     * Loads a full-screen ad and shows it as soon as it arrives, unless the user is premium with
     * an active subscription. Both checks must pass to skip, so a premium flag with a lapsed
     * subscription still gets ads. MobileAds is initialized on each call before the load request.
     */
    public final void loadInterstitialAd() {
        if (AppPreferences.getInstance().getBoolean("isPremium") && PrayerTimeUtils.isSubscriptionActive()) return;
        
        Context appContext = (Context) new WeakReference<>(getApplicationContext()).get();
        if (appContext != null) MobileAds.initialize(appContext, new NavigationItemClickListener(1));
        
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        // The anonymous callback keeps a reference to the activity so it can store the ad in the
        // field and show it over this activity.
        var _this = this;
        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, new InterstitialAdLoadCallback(){
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                _this.interstitialAd = ad;
                // The ad is shown immediately after loading, so any call to this method puts an ad
                // on screen once loading finishes.
                ad.setImmersiveMode(true);
                InterstitialAd loadedAd = _this.interstitialAd;
                if (loadedAd != null) {
                    loadedAd.show(_this);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // On failure nothing is shown, and the field is cleared so no earlier ad remains
                // referenced.
                _this.interstitialAd = null;
            }
        });
    }

    /**
     * Builds the screen in a fixed order: request manager, layout, language, toolbar, back
     * handling, banner ad, content views, then the content chosen from the Intent, and last the
     * share visibility and header font. Views must be looked up before the branches that fill
     * them, and articleSno must be settled by those branches before the share check.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates a fresh RequestManager and stores it as the shared instance, so getInstance on
        // the next line returns this one, bound to the application context.
        RequestManager.instance = new RequestManager(getApplicationContext());
        this.imageLoader = RequestManager.getInstance().requestQueue;
        setContentView(com.cyberix.rahihijaziurducalender.R.layout.activity_notification);
        // The saved language is restored after the layout is inflated; text that must follow it is
        // read from LocaleHelper.wrapContext resources rather than from this activity's own.
        LocaleHelper.restoreSavedLanguage(this);
        final Toolbar toolbar = (Toolbar) findViewById(com.cyberix.rahihijaziurducalender.R.id.common_toolbar);
        this.headerHeading = (TextView) toolbar.findViewById(com.cyberix.rahihijaziurducalender.R.id.header_heading);
        TextView textView = this.headerHeading;
        // Intrinsics.checkNotNull throws NullPointerException when the view is absent from the
        // layout, so a missing id fails at this point rather than later.
        Intrinsics.checkNotNull(textView);
        Context wrapContext = LocaleHelper.wrapContext(this);
        textView.setText(wrapContext.getResources().getString(com.cyberix.rahihijaziurducalender.R.string.kashkol_notification));
        this.progressBar = (ProgressBar) findViewById(com.cyberix.rahihijaziurducalender.R.id.news_detail_progressBar);
        ImageView imageView = (ImageView) toolbar.findViewById(com.cyberix.rahihijaziurducalender.R.id.header_back);
        Intrinsics.checkNotNull(imageView);
        imageView.setOnClickListener(new MenuClickListener(this, 1));
        // Registering the callback with this activity as owner ties it to the lifecycle, so it is
        // removed when the activity is destroyed; an exception during registration is caught and
        // the screen continues without it.
        try {
            // When this activity is the task root, back goes to the news list of the main screen
            OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (NotificationActivity.this.isTaskRoot()) {
                        Intent intent = new Intent(NotificationActivity.this, MainActivity.class);
                        intent.putExtra("open_news", true);
                        NotificationActivity.this.startActivity(intent);
                    }
                    // finish runs in both cases; when this is not the task root, the activity
                    // below it in the task comes back into view.
                    NotificationActivity.this.finish();
                }
            };
            getOnBackPressedDispatcher().addCallback(this, backCallback);
        } catch (Exception e) {
            e.getStackTrace();
        }
        View findViewById = findViewById(com.cyberix.rahihijaziurducalender.R.id.adView);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.adView)");
        AdView adView = (AdView) findViewById;
        // Same premium-and-active test as loadInterstitialAd. Only then is the banner hidden (8 is
        // View.GONE); otherwise it is shown (0 is View.VISIBLE) and an ad request is loaded.
        if (AppPreferences.getInstance().getBoolean("isPremium") && PrayerTimeUtils.isSubscriptionActive()) {
            adView.setVisibility(8);
        } else {
            adView.setVisibility(0);
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest build = builder.build();
            adView.loadAd(build);
        }
        this.notificationHeading = (TextView) findViewById(com.cyberix.rahihijaziurducalender.R.id.notification_heading);
        this.notificationContent = (TextView) findViewById(com.cyberix.rahihijaziurducalender.R.id.notification_content);
        this.defaultTextView = (TextView) findViewById(com.cyberix.rahihijaziurducalender.R.id.defaultTextView);
        this.shareLayout = (LinearLayout) findViewById(com.cyberix.rahihijaziurducalender.R.id.notification_share);
        this.notificationLayout = (LinearLayout) findViewById(com.cyberix.rahihijaziurducalender.R.id.notification_linearLayout);
        this.notificationImage = (NetworkImageView) findViewById(com.cyberix.rahihijaziurducalender.R.id.notification_image);
        TextView textView2 = this.notificationHeading;
        Intrinsics.checkNotNull(textView2);
        // Heading and body always use the Urdu typeface whatever the current language; only the
        // toolbar title changes font at the end.
        textView2.setTypeface(FontHelper.getUrduTypeface(this));
        TextView textView3 = this.notificationContent;
        Intrinsics.checkNotNull(textView3);
        textView3.setTypeface(FontHelper.getUrduTypeface(this));
        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            Uri data = intent.getData();
            // A deep link is a VIEW action carrying data; every other launch, including a VIEW
            // without data, reads extras or saved preferences.
            if (!Intrinsics.areEqual("android.intent.action.VIEW", action) || data == null) {
                String stringExtra = intent.getStringExtra("notification_heading");
                // The ternary yields 0 only for a non-null, non-empty string, so this reads as
                // "heading extra present"; for example "" gives 1 and falls through to the
                // saved-preference branch.
                if ((stringExtra != null && stringExtra.length() != 0 ? 0 : 1) == 0) {
                    PrintStream printStream = System.out;
                    // Writes the heading to standard output, which on Android ends up in the
                    // system log.
                    printStream.println("Intent Value from home fragmetn " + intent.getStringExtra("notification_heading"));
                    LinearLayout linearLayout = this.notificationLayout;
                    Intrinsics.checkNotNull(linearLayout);
                    // Show the article views and hide the placeholder text.
                    linearLayout.setVisibility(View.VISIBLE);
                    LinearLayout linearLayout2 = this.shareLayout;
                    Intrinsics.checkNotNull(linearLayout2);
                    linearLayout2.setVisibility(View.VISIBLE);
                    TextView textView4 = this.defaultTextView;
                    Intrinsics.checkNotNull(textView4);
                    textView4.setVisibility(View.GONE);
                    TextView textView5 = this.notificationHeading;
                    Intrinsics.checkNotNull(textView5);
                    textView5.setText(intent.getStringExtra("notification_heading"));
                    TextView textView6 = this.notificationContent;
                    Intrinsics.checkNotNull(textView6);
                    textView6.setText(intent.getStringExtra("notification_content"));
                    // A missing notification_sno makes checkNotNull throw NullPointerException,
                    // which is caught to keep the "0" value so sharing stays hidden.
                    try {
                        String stringExtra2 = intent.getStringExtra("notification_sno");
                        Intrinsics.checkNotNull(stringExtra2);
                        this.articleSno = stringExtra2;
                    } catch (NullPointerException e2) {
                        this.articleSno = "0";
                    }
                    // The image URL is trimmed before the emptiness test, so a value of only
                    // spaces hides the image instead of requesting it.
                    if (intent.getStringExtra("notification_image") != null) {
                        String stringExtra3 = intent.getStringExtra("notification_image");
                        Intrinsics.checkNotNull(stringExtra3);
                        String effectiveJavaString = StringsKt.trim(stringExtra3).toString();
                        if (Intrinsics.areEqual(effectiveJavaString, "") || intent.getStringExtra("notification_image") == null) {
                            NetworkImageView networkImageView = this.notificationImage;
                            Intrinsics.checkNotNull(networkImageView);
                            networkImageView.setVisibility(View.GONE);
                        } else {
                            NetworkImageView networkImageView2 = this.notificationImage;
                            Intrinsics.checkNotNull(networkImageView2);
                            networkImageView2.setVisibility(View.VISIBLE);
                            NetworkImageView networkImageView3 = this.notificationImage;
                            Intrinsics.checkNotNull(networkImageView3);
                            // A minimum height of 500 pixels reserves space while NetworkImageView
                            // downloads the picture through imageLoader.
                            networkImageView3.setMinimumHeight(500);
                            NetworkImageView networkImageView4 = this.notificationImage;
                            Intrinsics.checkNotNull(networkImageView4);
                            networkImageView4.setImageUrl(intent.getStringExtra("notification_image"), this.imageLoader);
                        }
                    }
                    // When is_ads_shows is false or missing, the title switches to the daily-news
                    // string and no interstitial is loaded; only a true value calls
                    // loadInterstitialAd.
                    if (!intent.getBooleanExtra("is_ads_shows", false)) {
                        TextView textView7 = this.headerHeading;
                        Intrinsics.checkNotNull(textView7);
                        Context wrapContext2 = LocaleHelper.wrapContext(this);
                        textView7.setText(wrapContext2.getResources().getString(com.cyberix.rahihijaziurducalender.R.string.daily_news));
                    } else {
                        loadInterstitialAd();
                    }
                } else {
                    // With no heading extra, content comes from the last values saved in
                    // AppPreferences; if that heading is empty too, no content field is filled and
                    // no interstitial is loaded.
                    String stringValue = AppPreferences.getInstance().getString("notification_heading");
                    if ((stringValue != null && stringValue.length() != 0 ? 0 : 1) == 0) {
                        LinearLayout linearLayout3 = this.notificationLayout;
                        Intrinsics.checkNotNull(linearLayout3);
                        linearLayout3.setVisibility(View.VISIBLE);
                        LinearLayout linearLayout4 = this.shareLayout;
                        Intrinsics.checkNotNull(linearLayout4);
                        linearLayout4.setVisibility(View.VISIBLE);
                        TextView textView8 = this.defaultTextView;
                        Intrinsics.checkNotNull(textView8);
                        textView8.setVisibility(View.GONE);
                        TextView textView9 = this.notificationHeading;
                        Intrinsics.checkNotNull(textView9);
                        textView9.setText(AppPreferences.getInstance().getString("notification_heading"));
                        TextView textView10 = this.notificationContent;
                        Intrinsics.checkNotNull(textView10);
                        textView10.setText(AppPreferences.getInstance().getString("notification_content"));
                        // Same trim-and-empty test as the extras path, applied to the saved image
                        // URL.
                        if (AppPreferences.getInstance().getString("notification_image") != null) {
                            String stringValue2 = AppPreferences.getInstance().getString("notification_image");
                            Intrinsics.checkNotNullExpressionValue(stringValue2, "get().getStringValue(\"notification_image\")");
                            String effectiveJavaString2 = StringsKt.trim(stringValue2).toString();
                            if (effectiveJavaString2.equals("") || AppPreferences.getInstance().getString("notification_image") == null) {
                                NetworkImageView networkImageView5 = this.notificationImage;
                                Intrinsics.checkNotNull(networkImageView5);
                                networkImageView5.setVisibility(View.GONE);
                            } else {
                                NetworkImageView networkImageView6 = this.notificationImage;
                                Intrinsics.checkNotNull(networkImageView6);
                                networkImageView6.setVisibility(View.VISIBLE);
                                NetworkImageView networkImageView7 = this.notificationImage;
                                Intrinsics.checkNotNull(networkImageView7);
                                networkImageView7.setMinimumHeight(500);
                                NetworkImageView networkImageView8 = this.notificationImage;
                                Intrinsics.checkNotNull(networkImageView8);
                                networkImageView8.setImageUrl(AppPreferences.getInstance().getString("notification_image"), this.imageLoader);
                            }
                        }
                        // This fallback path always requests an interstitial, subject to the
                        // premium check inside loadInterstitialAd.
                        loadInterstitialAd();
                    }
                }
            } else {
                // Deep link: load the article given by the "article" query parameter
                this.articleSno = String.valueOf(data.getQueryParameter("article"));
                // Only a serial other than "0" is fetched; "0" shows a toast and opens the main
                // screen's news list instead.
                if (!Intrinsics.areEqual(this.articleSno, "0")) {
                    ProgressBar progressBar2 = this.progressBar;
                    Intrinsics.checkNotNull(progressBar2);
                    // The progress bar is made visible before the request starts.
                    progressBar2.setVisibility(View.VISIBLE);
                    // The repository comes from ViewModelProvider, so it is scoped to this
                    // activity; it is handed to the response listener below.
                    NotificationListRepository notificationListRepository = new ViewModelProvider(this).get(NotificationListRepository.class);
                    String snoNewsDetails = this.articleSno;
                    // Kotlin parameter check that throws if the serial is null, which cannot
                    // happen here because String.valueOf never returns null.
                    Intrinsics.checkNotNullParameter(snoNewsDetails, "sno");
                    MutableLiveData liveData = new MutableLiveData();

                    // A separate Volley queue is created for this request rather than reusing the
                    // RequestManager one that serves images.
                    RequestQueue requestQueue = Volley.newRequestQueue(this);

                    JSONObject requestParams = new JSONObject();
                    try {
                        String md5Hex = PrayerTimeUtils.md5Hex(getPackageName());
                        requestParams.put("key", md5Hex);
                    } catch (JSONException e3) {
                        e3.printStackTrace();
                    }
                    // The API key is the MD5 hex digest of the package name, sent with the serial;
                    // for serial 42 the query becomes key=<digest>&sno=42.
                    String packageKey = PrayerTimeUtils.md5Hex(getPackageName());
                    String url = "https://content.example/apis/news_detail.php?key=" + packageKey + "&sno=" + snoNewsDetails;
                    var multipleListener = new MultiListenerAdapter(liveData);
                    var responseListener = new JsonMappingListener(liveData, notificationListRepository);
                    // A null body makes JsonObjectRequest issue a GET; the success listener and
                    // the error listener are both built around the same liveData, which the
                    // observer below watches.
                    Request stringRequest = new JsonObjectRequest(url, null, responseListener, multipleListener);
                    // Timeout starts at 10000 ms with up to 3 retries and a backoff multiplier of
                    // 3, so each retry adds three times the previous timeout: 10000, 40000, 160000
                    // and 640000 ms across the four attempts.
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 3.0f));
                    requestQueue.add(stringRequest);
                    // Observing with this activity as owner delivers values only while it is
                    // started and removes the observer when it is destroyed.
                    liveData.observe(this, new ResponseObserver(2, this));
                } else {
                    // Duration 1 is Toast.LENGTH_LONG; this activity is not finished here.
                    Toast.makeText(this, "No Article found", 1).show();
                    Intent intent2 = new Intent(this, MainActivity.class);
                    intent2.putExtra("open_news", true);
                    startActivity(intent2);
                }
            }
        } else {
            // Without an Intent, the saved heading decides: if it is empty only the placeholder
            // text is shown, otherwise the saved article is shown.
            String stringValue3 = AppPreferences.getInstance().getString("notification_heading");
            // Here the test is != 0, so this branch runs for a null or empty saved heading.
            if ((stringValue3 != null && stringValue3.length() != 0 ? 0 : 1) != 0) {
                LinearLayout linearLayout5 = this.shareLayout;
                Intrinsics.checkNotNull(linearLayout5);
                linearLayout5.setVisibility(View.GONE);
                TextView textView11 = this.defaultTextView;
                Intrinsics.checkNotNull(textView11);
                textView11.setVisibility(View.VISIBLE);
                LinearLayout linearLayout6 = this.notificationLayout;
                Intrinsics.checkNotNull(linearLayout6);
                linearLayout6.setVisibility(View.GONE);
            } else {
                LinearLayout linearLayout9 = this.notificationLayout;
                Intrinsics.checkNotNull(linearLayout9);
                linearLayout9.setVisibility(View.VISIBLE);
                LinearLayout linearLayout10 = this.shareLayout;
                Intrinsics.checkNotNull(linearLayout10);
                linearLayout10.setVisibility(View.VISIBLE);
                TextView textView16 = this.defaultTextView;
                Intrinsics.checkNotNull(textView16);
                textView16.setVisibility(View.GONE);
                TextView textView17 = this.notificationHeading;
                Intrinsics.checkNotNull(textView17);
                textView17.setText(AppPreferences.getInstance().getString("notification_heading"));
                TextView textView18 = this.notificationContent;
                Intrinsics.checkNotNull(textView18);
                textView18.setText(AppPreferences.getInstance().getString("notification_content"));
                // In this path the saved image URL is not trimmed and no minimum height is set
                // before loading it.
                if (AppPreferences.getInstance().getString("notification_image") != null) {
                    if (AppPreferences.getInstance().getString("notification_image") == null) {
                        NetworkImageView networkImageView9 = this.notificationImage;
                        Intrinsics.checkNotNull(networkImageView9);
                        networkImageView9.setVisibility(View.GONE);
                    } else {
                        NetworkImageView networkImageView10 = this.notificationImage;
                        Intrinsics.checkNotNull(networkImageView10);
                        networkImageView10.setVisibility(View.VISIBLE);
                        NetworkImageView networkImageView11 = this.notificationImage;
                        Intrinsics.checkNotNull(networkImageView11);
                        networkImageView11.setImageUrl(AppPreferences.getInstance().getString("notification_image"), this.imageLoader);
                    }
                }
                loadInterstitialAd();
            }
        }
        // Share stays hidden unless a path set a real serial; the saved-preference and no-Intent
        // paths never change articleSno, so they always end here with share hidden.
        if (Intrinsics.areEqual(this.articleSno, "0")) {
            LinearLayout linearLayout7 = this.shareLayout;
            Intrinsics.checkNotNull(linearLayout7);
            linearLayout7.setVisibility(View.GONE);
        }
        LinearLayout linearLayout8 = this.shareLayout;
        Intrinsics.checkNotNull(linearLayout8);
        // The click listener is attached whether or not the layout is visible.
        linearLayout8.setOnClickListener(new NavigationClickListener(2, this));
        // The header font follows the current language code, and each branch returns, so at most
        // one font is applied; any code other than ur, en, hi or ar leaves the title font
        // unchanged.
        if (Intrinsics.areEqual(LocaleHelper.getCurrentLanguage(this), "ur")) {
            TextView textView12 = this.headerHeading;
            Intrinsics.checkNotNull(textView12);
            textView12.setTypeface(FontHelper.getUrduTypeface(this));
            return;
        } else if (Intrinsics.areEqual(LocaleHelper.getCurrentLanguage(this), "en")) {
            TextView textView13 = this.headerHeading;
            Intrinsics.checkNotNull(textView13);
            textView13.setTypeface(FontHelper.getEnglishTypeface(this));
            return;
        } else if (Intrinsics.areEqual(LocaleHelper.getCurrentLanguage(this), "hi")) {
            TextView textView14 = this.headerHeading;
            Intrinsics.checkNotNull(textView14);
            textView14.setTypeface(FontHelper.getHindiTypeface(this));
            return;
        } else if (Intrinsics.areEqual(LocaleHelper.getCurrentLanguage(this), "ar")) {
            TextView textView15 = this.headerHeading;
            Intrinsics.checkNotNull(textView15);
            textView15.setTypeface(FontHelper.getArabicTypeface(this));
            return;
        } else {
            return;
        }
    }
}
