/*
 * Shows one text, either cached or fetched, in a right-to-left WebView styled for the current
 * night mode, and picks the heading typeface from the app language. onCreate binds the views from
 * the layout and shows the progress bar. It then tries the JSON cached in AppPreferences under
 * "manzil_two". If that string is missing, empty or fails to parse, it asks ManzilOneViewModel for
 * data and hands the result to an observer. Cached data with at least one item goes straight to
 * showContent, which fills the text view, hides the progress bar, builds the HTML page and makes
 * the heading clickable with the introduction.
 */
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

import androidx.webkit.WebViewFeature;


import androidx.webkit.WebSettingsCompat;

import java.util.List;

import org.json.JSONException;

import app.model.ManzilResponse;

import app.format.LocaleHelper;

import kotlin.jvm.internal.Intrinsics;

public final class Manzil2Activity extends AppCompatActivity {
    /**
     * Assigned in onCreate; showContent null-checks contentView and headingView and throws if it
     * runs before they are set.
     */
    public TextView headingView, contentView, labelView;

    /**
     * Visible from onCreate until data is shown or found empty.
     */
    public ProgressBar progressBar;

    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_INDEX = 0;
    public WebView webView;
    public Dialog dialog;

    /**
     * Obtained through ViewModelProvider, so it is scoped to this activity and survives
     * configuration changes.
     */
    public ManzilOneViewModel viewModel;

    /**
     * Renders the content twice, as plain text in contentView and as an HTML page in the WebView.
     * It then binds the introduction to the heading click. content must not be null, since replace
     * is called on it.
     */
    public final void showContent(String content, String introduction) {
        TextView textView = contentView;
        Intrinsics.checkNotNull(textView);
        textView.setText(content);
        TextView textView2 = contentView;
        Intrinsics.checkNotNull(textView2);
        textView2.setTypeface(FontHelper.getDefaultFont(this));
        ProgressBar progressBar = this.progressBar;
        Intrinsics.checkNotNull(progressBar);
        progressBar.setVisibility(View.GONE);
        // Turns line breaks into <br> so the HTML keeps the paragraphs; for example "a\nb" becomes
        // "a<br>b".
        String formattedContent = content.replace("\n", "<br>");

        String htmlString;
        Configuration configuration = this.getResources().getConfiguration();
        Intrinsics.checkNotNullExpressionValue(
                configuration, "this.resources.configuration");
        // 48 is the night-mode mask 0x30. With uiMode 0x21 the result is 0x20, which is
        // UI_MODE_NIGHT_YES, so the dark page is built.
        int currentNightMode = configuration.uiMode & 48;
        // Night mode gets a dark grey background with white text. Every other value, including
        // undefined, gets the light background.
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
        Intrinsics.checkNotNull(webView3);
        // Loads with no base URL, with the markup given as UTF-8 so the right-to-left script is
        // decoded correctly.
        webView3.loadDataWithBaseURL(null, htmlString, "text/html", "UTF-8", null);

        // From Android 13 on, the page is only allowed to be darkened algorithmically. Older
        // versions instead switch force-dark off or on to match the current night mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (WebViewFeature.isFeatureSupported(
                    "ALGORITHMIC_DARKENING")) {
                WebView webView4 = this.webView;
                Intrinsics.checkNotNull(webView4);
                // A WebView without the darkening feature (the framework reports it, the WebView
                // package lacks it) throws here; the page stays light then.
                try {
                WebSettingsCompat.setAlgorithmicDarkeningAllowed(webView4.getSettings(), true);
                } catch (UnsupportedOperationException ignored) {
                }
            }
        } else if (WebViewFeature.isFeatureSupported(
                "FORCE_DARK")) {
            Configuration configuration2 = this.getResources().getConfiguration();
            int currentNightMode2 = configuration2.uiMode & 48;
            // Light or undefined mode sets force-dark off (0) and night mode sets it on (2). Any
            // other value leaves the setting as it was.
            switch (currentNightMode2) {
                case Configuration.UI_MODE_NIGHT_NO:
                case Configuration.UI_MODE_NIGHT_UNDEFINED:
                    if (WebViewFeature.isFeatureSupported(
                            "FORCE_DARK")) {
                        WebView webView5 = this.webView;
                        Intrinsics.checkNotNull(webView5);
                        WebSettingsCompat.setForceDark(webView5.getSettings(), 0);
                    }
                    break;
                case Configuration.UI_MODE_NIGHT_YES:
                    if (WebViewFeature.isFeatureSupported(
                            "FORCE_DARK")) {
                        WebView webView6 = this.webView;
                        Intrinsics.checkNotNull(webView6);
                        WebSettingsCompat.setForceDark(webView6.getSettings(), 2);
                    }
                    break;
            }
        }
        TextView textView3 = headingView;
        Intrinsics.checkNotNull(textView3);
        // The heading gets its click listener only when showContent runs, so it has no
        // introduction to show before content arrives.
        textView3.setOnClickListener(new ClickDispatcher3(this, 0, introduction));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide the toolbar, text, WebView and progress bar ids looked up below,
        // or the casts and null checks fail.
        setContentView(R.layout.activity_manzil2);
        View findViewById = findViewById(R.id.common_toolbar);
        // The heading and back button are found inside the shared toolbar, not at the top level of
        // the layout.
        headingView = (TextView) ((Toolbar) findViewById).findViewById(
                R.id.header_heading);
        contentView = (TextView) findViewById(R.id.manzil2_activity_text);
        webView = findViewById(R.id.manzil2_webview);
        TextView textView = headingView;
        Intrinsics.checkNotNull(textView);
        textView.setText(LocaleHelper.wrapContext(this).getResources().
                getString(R.string.manzil_zakariya));
        View findViewById3 = ((Toolbar) findViewById)
                .findViewById(R.id.header_back);
        Intrinsics.checkNotNull(findViewById3);
        ((ImageView) findViewById3).setOnClickListener(
                new MultiClickListener(1, this));
        progressBar = findViewById(R.id.manzil2_activity_progressBar);
        ProgressBar progressBar = this.progressBar;
        Intrinsics.checkNotNull(progressBar);
        progressBar.setVisibility(View.VISIBLE);
        // Must be set before either fetch branch below dereferences it.
        viewModel = new ViewModelProvider(this).get(ManzilOneViewModel.class);
        String manzilTwoData =
                AppPreferences
                        .getInstance()
                        .getString("manzil_two");

        // A missing or empty cached string skips parsing and goes straight to the view model
        // fetch.
        if (manzilTwoData == null || manzilTwoData.length() == 0) {
            ManzilOneViewModel viewModel = this.viewModel;
            Intrinsics.checkNotNull(viewModel);
            viewModel.fetchManzilOne(this).observe(this,
                    new ActivityDataObserver(
                            this, 2));
        } else {
            try {
                // Nothing below declares JSONException; this keeps the handler compilable.
                if (false) {
                    throw (JSONException) null;
                }

                Object fromJson;
                try {
                    // Gson fills a ManzilResponse using the token's captured type. Any parse
                    // failure is rethrown as JSONException so the outer handler falls back to
                    // fetching.
                    fromJson = (new com.google.gson.Gson().fromJson(
                        AppPreferences.getInstance()
                                .getString("manzil_two"),
                        new Manzil2DataToken().getType()));
                } catch (com.google.gson.JsonParseException parseException) {
                    throw new JSONException(String.valueOf(parseException.getMessage()));
                }

                // Gson returns null for the JSON text "null", and this check then throws
                // NullPointerException, which the JSONException handler does not catch.
                Intrinsics.checkNotNullExpressionValue(fromJson, "gson.fromJson(hourlyDataJson, type)");
                ManzilResponse hourlyData = (ManzilResponse) fromJson;
                List data2 = hourlyData.items;
                // Only the first item is shown. A null or empty list only hides the progress bar,
                // which leaves the page blank.
                if (data2 != null && data2.size() > 0) {
                    String content = hourlyData.items.get(0).content;
                    // A null content or introduction throws here instead of reaching showContent.
                    Intrinsics.checkNotNullExpressionValue(content, "hourlyData.data.get(0).content");
                    String introduction = hourlyData.items.get(0).introduction;
                    Intrinsics.checkNotNullExpressionValue(introduction, "hourlyData.data.get(0).introduction");
                    showContent(content, introduction);
                } else {
                    ProgressBar progressBar2 = progressBar;
                    Intrinsics.checkNotNull(progressBar2);
                    progressBar2.setVisibility(View.GONE);
                }
            }catch (JSONException e) {
                // A parse failure leads to the same fetch as the no-cache case, but the result
                // goes to a different observer.
                ManzilOneViewModel viewModel2 = viewModel;
                Intrinsics.checkNotNull(viewModel2);
                viewModel2.fetchManzilOne(this).observe(this,
                        new ActivityDataObserver3(this, 1));
            }
        }

        // The heading typeface follows the app language: Urdu, English, Hindi or Arabic fonts. Any
        // other language code keeps the typeface from the layout.
        if (Intrinsics.areEqual(LocaleHelper.getCurrentLanguage(this), "ur")) {
            TextView textView2 = headingView;
            Intrinsics.checkNotNull(textView2);
            textView2.setTypeface(FontHelper.getUrduFont(this));
        } else if (Intrinsics.areEqual(LocaleHelper.getCurrentLanguage(this), "en")) {
            TextView textView3 = headingView;
            Intrinsics.checkNotNull(textView3);
            textView3.setTypeface(FontHelper.getEnglishFont(this));
        } else if (Intrinsics.areEqual(LocaleHelper.getCurrentLanguage(this), "hi")) {
            TextView textView4 = headingView;
            Intrinsics.checkNotNull(textView4);
            textView4.setTypeface(FontHelper.getHindiFont(this));
        } else if (!Intrinsics.areEqual(LocaleHelper.getCurrentLanguage(this), "ar")) {
        } else {
            TextView textView5 = headingView;
            Intrinsics.checkNotNull(textView5);
            textView5.setTypeface(FontHelper.getArabicFont(
                    this));
        }
    }
}
