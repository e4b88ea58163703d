/*
 * Keeps navigation inside the same WebView: http and https links are loaded through loadUrl, and
 * every other URL is dropped.
 */
package com.cyberix.rahihijaziurducalender.activities;

import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class LinkWebViewClient extends WebViewClient {
  @Override
  public final boolean shouldOverrideUrlLoading
      (WebView view, String url) {
    if (url != null && URLUtil.isNetworkUrl(url))
        if(view!=null)
          view.loadUrl(url);
    return true;
  }




}
