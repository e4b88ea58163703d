package com.cyberix.rahihijaziurducalender.activities;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.cyberix.rahihijaziurducalender.R;

import fonts.FontHelper;

import app.core.AppPreferences;
import app.data.ManzilOneViewModel;
import app.listeners.ActivityDataObserver;
import app.listeners.ActivityDataObserver3;
import app.listeners.ClickDispatcher3;
import app.listeners.MultiClickListener;

import com.google.android.gms.internal.ads.j_2;

import fc.g_2;

import display.DarkModeHelper;

import java.util.List;

import org.json.JSONException;

import model.ManzilResponse;

import app.format.LocaleHelper;

import yb.i_2;

/**
 * Shows the text cached under "manzil_two" in a right-to-left WebView. When nothing is cached, it
 * fetches through ManzilOneViewModel instead.
 */
public final class Manzil2Activity extends AppCompatActivity {
    public TextView headingView, contentView, labelView;

    public ProgressBar progressBar;

    public static final int DEFAULT_VALUE = 0;
    public WebView webView;
    public Dialog dialog;

    public ManzilOneViewModel viewModel;

    /**
     * Puts content into both contentView and the WebView, then attaches introduction to the
     * heading. The cached path passes the first item's fields here.
     */
    public final void showContent(String content, String introduction) {
        TextView textView = contentView;
        i_2.c(textView);
        textView.setText(content);
        TextView textView2 = contentView;
        i_2.c(textView2);
        textView2.setTypeface(FontHelper.getDefaultFont(this));
        ProgressBar progressBar = this.progressBar;
        i_2.c(progressBar);
        progressBar.setVisibility(View.GONE);
        // Only formattedContent, not the raw content, is placed in the HTML body.
        String formattedContent = g_2.y0(content, "\n", "<br>");

        String htmlString;
        Configuration configuration = this.getResources().getConfiguration();
        i_2.e(
                "this.resources.configuration", configuration);
        // 48 is 0x30, the night-mode bit mask of uiMode. For example, uiMode 0x21 & 48 = 32, which
        // is UI_MODE_NIGHT_YES.
        int currentNightMode = configuration.uiMode & 48;
        // Only an explicit night mode gets the dark page. NO and UNDEFINED both get the light
        // background.
        if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
            htmlString =
                    "<html dir=\"rtl\" lang=\"ar\"><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/noorehira.ttf\")}body {font-family: MyFont;font-size: large;text-align: justify;}</style></head>" +
                            "<body style=\"background-color:  #424242;  color:#FFFFFF;\">" +
                            formattedContent +
                            "</body></html>";
        } else {
            htmlString = "<html dir=\"rtl\" lang=\"ar\"><head>" +
                    "<style type=\"text/css\">@font-face {font-family: MyFont;" +
                    "src: url(\"file:///android_asset/fonts/noorehira.ttf\")}" +
                    "body {font-family: MyFont;font-size: large;text-align: justify;}</style></head>" +
                    "<body style=\"background-color:  #FCFCFC;\">" +
                    formattedContent + "</body></html>";
        }

        WebView webView3 = this.webView;
        i_2.c(webView3);
        webView3.loadDataWithBaseURL(null, htmlString, "text/html", "UTF-8", null);

        // API 33 and later use algorithmic darkening, and earlier versions use force dark, so at
        // most one of the two branches runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (j_2.n(
                    "ALGORITHMIC_DARKENING")) {
                WebView webView4 = this.webView;
                i_2.c(webView4);
                DarkModeHelper.enableAlgorithmicDarkening(webView4.getSettings());
            }
        } else if (j_2.n(
                "FORCE_DARK")) {
            Configuration configuration2 = this.getResources().getConfiguration();
            int currentNightMode2 = configuration2.uiMode & 48;
            // Force dark follows the app's night mode, passing 0 for NO or UNDEFINED and 2 for
            // YES. Any other value leaves the setting untouched.
            switch (currentNightMode2) {
                case Configuration.UI_MODE_NIGHT_NO:
                case Configuration.UI_MODE_NIGHT_UNDEFINED:
                    if (j_2.n(
                            "FORCE_DARK")) {
                        WebView webView5 = this.webView;
                        i_2.c(webView5);
                        DarkModeHelper.setForceDark(webView5.getSettings(), 0);
                    }
                    break;
                case Configuration.UI_MODE_NIGHT_YES:
                    if (j_2.n(
                            "FORCE_DARK")) {
                        WebView webView6 = this.webView;
                        i_2.c(webView6);
                        DarkModeHelper.setForceDark(webView6.getSettings(), 2);
                    }
                    break;
            }
        }
        TextView textView3 = headingView;
        i_2.c(textView3);
        // This class gives the heading a click handler only here, so it has none until content has
        // been shown.
        textView3.setOnClickListener(new ClickDispatcher3(this, 0, introduction));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manzil2);
        View findViewById = findViewById(R.id.common_toolbar);
        headingView = (TextView) ((Toolbar) findViewById).findViewById(
                R.id.header_heading);
        contentView = (TextView) findViewById(R.id.manzil2_activity_text);
        webView = findViewById(R.id.manzil2_webview);
        TextView textView = headingView;
        i_2.c(textView);
        textView.setText(LocaleHelper.wrapContext(this).getResources().
                getString(R.string.manzil_zakariya));
        View findViewById3 = ((Toolbar) findViewById)
                .findViewById(R.id.header_back);
        i_2.c(findViewById3);
        ((ImageView) findViewById3).setOnClickListener(
                new MultiClickListener(1, this));
        progressBar = findViewById(R.id.manzil2_activity_progressBar);
        ProgressBar progressBar = this.progressBar;
        i_2.c(progressBar);
        // The bar stays visible until showContent or the empty-list branch hides it.
        progressBar.setVisibility(View.VISIBLE);
        viewModel = new ViewModelProvider(this).get(ManzilOneViewModel.class);
        String manzilTwoData =
                AppPreferences
                        .getInstance()
                        .getString("manzil_two");

        // A null or empty cache skips parsing and fetches through the view model.
        if (manzilTwoData == null || manzilTwoData.length() == 0) {
            ManzilOneViewModel viewModel = this.viewModel;
            i_2.c(viewModel);
            viewModel.fetchManzilOne(this).observe(this,
                    new ActivityDataObserver(
                            this, 2));
        } else {
            try {
                // Nothing below declares JSONException; this keeps the handler compilable.
                if (false) {
                    throw (JSONException) null;
                }

                Object fromJson = (new ra.h_2().b(
                        AppPreferences.getInstance()
                                .getString("manzil_two"),
                        new Manzil2DataToken().b));

                i_2.e("gson.fromJson(hourlyDataJson, type)", fromJson);
                ManzilResponse hourlyData = (ManzilResponse) fromJson;
                List data2 = hourlyData.items;
                // Only the first item is shown. With no items, the progress bar is hidden, nothing
                // is displayed and no message appears.
                if (data2 != null && data2.size() > 0) {
                    String content = hourlyData.items.get(0).content;
                    i_2.e("hourlyData.data.get(0).content", content);
                    String introduction = hourlyData.items.get(0).introduction;
                    i_2.e("hourlyData.data.get(0).introduction", introduction);
                    showContent(content, introduction);
                } else {
                    ProgressBar progressBar2 = progressBar;
                    i_2.c(progressBar2);
                    progressBar2.setVisibility(View.GONE);
                }
            }catch (JSONException e) {
                ManzilOneViewModel viewModel2 = viewModel;
                i_2.c(viewModel2);
                viewModel2.fetchManzilOne(this).observe(this,
                        new ActivityDataObserver3(this, 1));
            }
        }

        // The heading font follows the app language. Any language other than ur, en, hi or ar
        // keeps the layout's typeface.
        if (i_2.a(LocaleHelper.getCurrentLanguage(this), "ur")) {
            TextView textView2 = headingView;
            i_2.c(textView2);
            textView2.setTypeface(FontHelper.getUrduFont(this));
        } else if (i_2.a(LocaleHelper.getCurrentLanguage(this), "en")) {
            TextView textView3 = headingView;
            i_2.c(textView3);
            textView3.setTypeface(FontHelper.getEnglishFont(this));
        } else if (i_2.a(LocaleHelper.getCurrentLanguage(this), "hi")) {
            TextView textView4 = headingView;
            i_2.c(textView4);
            textView4.setTypeface(FontHelper.getHindiFont(this));
        } else if (!i_2.a(LocaleHelper.getCurrentLanguage(this), "ar")) {
        } else {
            TextView textView5 = headingView;
            i_2.c(textView5);
            textView5.setTypeface(FontHelper.getArabicFont(
                    this));
        }
    }
}
