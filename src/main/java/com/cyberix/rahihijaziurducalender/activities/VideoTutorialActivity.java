/*
 * Shows a vertical list screen for videos. onCreate sets the localized toolbar heading and back
 * button, shows the progress bar, and sends one Volley request for a JSON object. The response and
 * error listeners both get the same MutableLiveData, which ScreenDataObserver watches with this
 * activity as lifecycle owner, so results reach the screen through that LiveData. Ads load unless
 * the user is both premium and has an active subscription, and the heading typeface follows the
 * current language code.
 */
package com.cyberix.rahihijaziurducalender.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ActionDispatcher;
import app.core.AppPreferences;
import app.data.ClearErrorListener;
import app.data.DuaStateViewModel;
import app.data.VideoListListener;
import fonts.FontHelper;
import app.format.LocaleHelper;
import app.format.PrayerTimeUtils;
import app.listeners.ClickHandler;
import app.listeners.ScreenDataObserver;
import app.listeners.VideoTutorialObserver;
import app.model.VideoItem;
import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import com.cyberix.rahihijaziurducalender.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.List;

import org.json.JSONObject;

public final class VideoTutorialActivity extends AppCompatActivity {


  public TextView headingTextView;
  public List<? extends VideoItem> videos;
  public ProgressBar progressBar;
  public RecyclerView recyclerView;

  public AdView adView;
  public ActionDispatcher adapter;
  public static final int DEFAULT_STATE = 0;

  @Override
  public final void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_video_tutorial);
    // MobileAds is initialized here, ahead of the banner request further down.
    MobileAds.initialize(this, new VideoTutorialObserver());
    Toolbar toolbar = findViewById(R.id.common_toolbar);
    headingTextView = toolbar.findViewById(R.id.header_heading);
    headingTextView.setText(LocaleHelper.wrapContext(this).getResources().getString(R.string.video));
    ImageView backButton = toolbar.findViewById(R.id.header_back);
    backButton.setOnClickListener(new ClickHandler(4,this));
    recyclerView = findViewById(R.id.video_ativity_recyclerView);

    // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps normal top-to-bottom order.
    LinearLayoutManager manager = new LinearLayoutManager(this, 1, false);

    RecyclerView recyclerView2 = this.recyclerView;
    recyclerView2.setLayoutManager(manager);

    RecyclerView recyclerView3 = this.recyclerView;
    recyclerView3.setHasFixedSize(true);

    progressBar = findViewById(R.id.video_progressBar);
    ProgressBar progressBar2 =this.progressBar;
    // The bar is shown before the request is queued, and nothing in this method hides it again.
    progressBar2.setVisibility(View.VISIBLE);



    DuaStateViewModel viewModel = new ViewModelProvider(this).get(DuaStateViewModel.class);
    MutableLiveData result = new MutableLiveData();
    RequestQueue requestQueue = Volley.newRequestQueue(this);
    JSONObject jsonBody = new JSONObject();
    String url = "https://content.example/app/video.json";
    // Passing null as the body makes Volley send this JsonObjectRequest as a GET.
    JsonObjectRequest stringRequest = new JsonObjectRequest(url, null, new VideoListListener(viewModel, result), new ClearErrorListener(result));

    // The timeout starts at 10000 ms, with up to 3 retries and a backoff multiplier of 3. Each
    // retry adds current timeout times 3, so the attempts wait 10000, 40000, 160000 and 640000 ms.
    stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 3.0F));
    requestQueue.add(stringRequest);

    // LiveData delivers to this observer only while the activity is at least started, and removes
    // it when the activity is destroyed.
    result.observe(this, new ScreenDataObserver(4,this));
    this.adapter = new ActionDispatcher(1,this);



    // Ads are skipped only when both checks pass. For example, isPremium true with an expired
    // subscription still loads the banner.
    if (!AppPreferences.getInstance().getBoolean("isPremium") || !PrayerTimeUtils.isSubscriptionActive()) {
      View adViewLayout = this.findViewById(R.id.adView);
      this.adView = (AdView)adViewLayout;
      AdRequest adRequest = new AdRequest.Builder().build();
      AdView adView2 =this.adView;

      adView2.loadAd(adRequest);
    }


    // Only the codes ur, en, hi and ar change the heading typeface, and any other code keeps the
    // layout's typeface.
    if(LocaleHelper.getCurrentLanguage(this).equals("ur")){
      headingTextView.setTypeface(FontHelper.urduTypeface(this));

    }
    else
    if(LocaleHelper.getCurrentLanguage(this).equals("en")){
      headingTextView.setTypeface(FontHelper.englishTypeface(this));

    }
    else
    if(LocaleHelper.getCurrentLanguage(this).equals("hi")){
      headingTextView.setTypeface(FontHelper.hindiTypeface(this));

    }
    else
    if(LocaleHelper.getCurrentLanguage(this).equals("ar")){
      headingTextView.setTypeface(FontHelper.arabicTypeface(this));

    }


  }



}
