/*
 * Shows zakat questions and answers from the network in a vertical list. onCreate sets the heading
 * and back button and shows the progress bar. On first creation only, it sends a Volley GET whose
 * key query parameter is PrayerTimeUtils.md5Hex of the package name. The response and error
 * listeners share one MutableLiveData, which ListDataObserver watches with this activity as
 * lifecycle owner. The heading gets the Urdu typeface first, which is then replaced for the en, hi
 * and ar language codes.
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

import fonts.FontHelper;

import app.data.EmptyViewModelB;
import app.data.NullResultErrorListener2;
import app.data.QuestionResponseListener;
import app.format.LocaleHelper;
import app.format.PrayerTimeUtils;
import app.listeners.ClickDispatcher;
import app.listeners.ListDataObserver;
import app.ui.ZakatQaAdapter;

import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import app.model.ZakatQaItem;

import com.cyberix.rahihijaziurducalender.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class ZakatQAActivity extends AppCompatActivity {


  public TextView headingTextView;
  public RecyclerView recyclerView;
  public ZakatQaAdapter listAdapter;
  public ProgressBar progressBar;
  public ZakatQaItem qaAdapter;
  public static final int DEFAULT_STATE = 0;

  @Override
  public final void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_zakat_q_a);

    Toolbar toolbar = findViewById(R.id.common_toolbar);
    headingTextView = toolbar.findViewById(R.id.header_heading);
    headingTextView.setText(LocaleHelper.wrapContext(this).getResources().getString(R.string.zakatqa));
    // The Urdu typeface stays for ur and for any language code that the branches below do not
    // match.
    headingTextView.setTypeface(FontHelper.urduTypeface(this));
    ImageView backButton = toolbar.findViewById(R.id.header_back);
    backButton.setOnClickListener(new ClickDispatcher(6,this));
    recyclerView = findViewById(R.id.zakat_qa_ativity_recyclerView);
    // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps normal top-to-bottom order.
    LinearLayoutManager manager = new LinearLayoutManager(this, 1, false);
    RecyclerView recyclerView1 = recyclerView;
    recyclerView1.setLayoutManager(manager);

    RecyclerView recyclerView2 = recyclerView;
    recyclerView2.setHasFixedSize(true);
    progressBar = findViewById(R.id.zakat_qa_progressBar);
    ProgressBar progressBar1 = progressBar;
    // The bar is shown before the request is queued, and nothing in this method hides it again.
    progressBar1.setVisibility(View.VISIBLE);
    Bundle extras = getIntent().getExtras();
    EmptyViewModelB model = new ViewModelProvider(this).get(EmptyViewModelB.class);
    // savedInstanceState is null only on a fresh creation. After a recreation such as a rotation,
    // no request is sent and no observer is attached in this method.
    if(savedInstanceState == null) {

      MutableLiveData result = new MutableLiveData();
      RequestQueue requestQueue = Volley.newRequestQueue(this);
      JSONObject jsonBody = new JSONObject();

      try {
        jsonBody.put("key", PrayerTimeUtils.md5Hex(this.getPackageName()));
      } catch (JSONException jsonException) {
        jsonException.printStackTrace();
      }

      // The same md5Hex value is appended directly to the query string as the key parameter.
      String url = "https://content.example/app/apis/app_getZakatQA.php?key=".concat(PrayerTimeUtils.md5Hex(this.getPackageName()));
      // With a null body Volley sends a GET, so the key travels only in the URL.
      JsonObjectRequest stringRequest = new JsonObjectRequest(url, null, new QuestionResponseListener(model, result), new NullResultErrorListener2(result));
      // The timeout starts at 10000 ms, with up to 3 retries and a backoff multiplier of 3. The
      // attempts wait 10000, 40000, 160000 and 640000 ms.
      stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 3.0F));
      requestQueue.add(stringRequest);

       // LiveData delivers to ListDataObserver only while this activity is at least started, and
       // drops it when the activity is destroyed.
       result.observe(this, new ListDataObserver(this,3));
    }

    if(LocaleHelper.getCurrentLanguage(this).equals("ur")){
      TextView tv = headingTextView;
      tv.setTypeface(FontHelper.urduTypeface(this));


    }
    else
    if(LocaleHelper.getCurrentLanguage(this).equals("en")){

      TextView tv = headingTextView;
      tv.setTypeface(FontHelper.englishTypeface(this));

    }
    else
    if(LocaleHelper.getCurrentLanguage(this).equals("hi")){
      TextView tv = headingTextView;

      tv.setTypeface(FontHelper.hindiTypeface(this));
    }
    else {
      if(LocaleHelper.getCurrentLanguage(this).equals("ar")){
        TextView tv = headingTextView;

        tv.setTypeface(FontHelper.arabicTypeface(this));
      }
    }
  }

}
