/*
 * Opens a link carried by the launching intent inside an in-app WebView. The toolbar shows the
 * "notification_heading" extra in the Urdu typeface. The "notification_weblink" extra is loaded
 * only when it is an http or https URL. LinkWebViewClient is attached before that load, so later
 * link taps stay in this view under the same scheme rule.
 */
package com.cyberix.rahihijaziurducalender.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import fonts.FontHelper;

import app.listeners.ClickDispatcher2;

import com.cyberix.rahihijaziurducalender.R;

public final class WebViewNewsActivity extends AppCompatActivity {


  public TextView headingTextView;
  public WebView webView;
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_web_view_news);
    View webViewLayout = this.findViewById(R.id.webView);
    this.webView = (WebView)webViewLayout;
    // JavaScript is switched on before any page loads, so the first page can already run scripts.
    webView.getSettings().setJavaScriptEnabled(true);



    Toolbar toolbar = findViewById(R.id.common_toolbar);
    View backView = toolbar.findViewById(R.id.header_back);
    ImageView backButton = (ImageView)backView;
    backButton.setOnClickListener(new ClickDispatcher2(8,this));


    View headingView = toolbar.findViewById(R.id.header_heading);
    this.headingTextView = (TextView)headingView;
    // Unlike the other screens, this heading uses the Urdu typeface whatever the current language
    // is.
    headingTextView.setTypeface(FontHelper.urduTypeface(this));


    TextView headingLabel = headingTextView;

    String heading = getIntent().getStringExtra("notification_heading");
    headingLabel.setText(heading);
    String mWebLink = getIntent().getStringExtra("notification_weblink");
    WebView newsWebView = webView;

    newsWebView.setWebViewClient(new LinkWebViewClient());
    newsWebView = webView;

    // A link with any other scheme is never loaded, which leaves the WebView empty under the
    // heading.
    if (URLUtil.isNetworkUrl(mWebLink)) {
      newsWebView.loadUrl(mWebLink);
    }
    Intent intent = getIntent();
    intent.getAction();
    intent.getData();
  }



}
