/*
 * Shows a web page in a WebView, loading the URL passed in the "path" intent extra. The back key
 * steps back through the WebView's page history before it leaves the activity.
 */
package com.cyberix.rahihijaziurducalender.activities;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.cyberix.rahihijaziurducalender.R;

public final class EventActivity extends AppCompatActivity {
    public WebView webView;

    @Override
    public final void onBackPressed() {
        WebView webView = this.webView;
        // Back first walks the page history. Only when there is no earlier page does the call go
        // to super, which closes the activity.
        if (webView.canGoBack()) {
            WebView webView2 = this.webView;
            webView2.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        this.webView = (WebView) findViewById(R.id.event_webview);
        WebView webView = this.webView;
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        WebView webView2 = this.webView;
        webView2.setWebChromeClient(new WebChromeClient());
        Intent intent = getIntent();
        String path = intent.getStringExtra("path");
        // Without a "path" extra, the WebView stays blank.
        if (path != null) {
            WebView webView3 = this.webView;
            webView3.loadUrl(path);
        }
        WebView webView4 = this.webView;
        webView4.getSettings().setJavaScriptEnabled(true);
        WebView webView5 = this.webView;
        webView5.getSettings().setSupportZoom(true);
    }
}
