/*
 * Shows one text, either cached or fetched, in a right-to-left WebView styled for the night mode,
 * and sets the heading typeface from the app language. onCreate binds the views, shows the
 * progress bar and reads the JSON cached in AppPreferences under "manzil_one". With no cache it
 * fetches through ManzilTwoViewModel. When parsing fails it does the same fetch but passes the
 * exception to the observer. Parsed data with items goes to showContent, which renders the text,
 * hides the progress bar and makes the heading open the introduction; an empty list shows a
 * connectivity toast instead.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.cyberix.rahihijaziurducalender.R;

import fonts.FontHelper;

import app.core.AppPreferences;
import app.data.ManzilTwoViewModel;
import app.listeners.IntroPopupListener;
import app.listeners.ManzilDataObserver;
import app.listeners.ManzilDataObserver2;
import app.schedule.NavigationClickListener;

import androidx.webkit.WebViewFeature;

import androidx.webkit.WebSettingsCompat;

import java.util.List;

import org.json.JSONException;

import app.model.ManzilResponse;

import app.format.LocaleHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ManzilActivity extends AppCompatActivity {
    /**
     * All views are bound in onCreate; showContent null-checks each one it uses and throws if
     * called before onCreate.
     */
    public TextView headingView;
    public TextView contentView;
    public TextView labelView;
    public ProgressBar progressBar;
    public WebView webView;
    public Dialog dialog;

    /**
     * Comes from ViewModelProvider, so it is tied to this activity's lifecycle and survives
     * rotation.
     */
    public ManzilTwoViewModel viewModel;

    public static final int DEFAULT_VALUE = 0;

    /**
     * Puts the content into the plain text view and into an HTML page, then binds the introduction
     * to the heading tap. content must be non-null because replace is called on it.
     */
    public final void showContent(String content, String introduction) {
        TextView contentView = this.contentView;
        Intrinsics.checkNotNull(contentView);
        contentView.setText(content);
        TextView contentView2 = this.contentView;
        Intrinsics.checkNotNull(contentView2);
        contentView2.setTypeface(FontHelper.getDefaultFont(this));
        ProgressBar progressBar = this.progressBar;
        Intrinsics.checkNotNull(progressBar);
        progressBar.setVisibility(View.GONE);

        // Newlines become <br> so the paragraphs survive in HTML; for example "x\ny" renders as
        // two lines.
        String formattedContent = content.replace("\n", "<br>");

        String htmlString;
        Configuration configuration = this.getResources().getConfiguration();
        Intrinsics.checkNotNullExpressionValue(
                configuration, "this.resources.configuration");
        // Masks uiMode with 0x30, the night bits. A uiMode of 0x11 gives 0x10, UI_MODE_NIGHT_NO,
        // which selects the light page.
        int currentNightMode = configuration.uiMode & 48;
        // Light, undefined and any unexpected value all get the light page. Only UI_MODE_NIGHT_YES
        // gets the grey background with white text.
        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_NO:
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                htmlString =
                        "<html dir=\"rtl\" lang=\"ar\"><head>" +
                                "<style type=\"text/css\">@font-face {font-family: MyFont;" +
                                "src: url(\"file:///android_asset/fonts/noorehira.ttf\")}" +
                                "body {font-family: MyFont;font-size: large;text-align: justify;}" +
                                "</style></head>" +
                                "<body style=\"background-color:  #FCFCFC;\">" +
                                formattedContent + "</body></html>";
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                htmlString =
                        "<html dir=\"rtl\" lang=\"ar\"><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/noorehira.ttf\")}body {font-family: MyFont;font-size: large;text-align: justify;}</style></head>" +
                                "<body style=\"background-color:  #424242;  color:#FFFFFF; \">" +
                                formattedContent + "</body></html>";
                break;
            default:
                htmlString = "<html dir=\"rtl\" lang=\"ar\"><head>" +
                        "<style type=\"text/css\">@font-face {font-family: MyFont;" +
                        "src: url(\"file:///android_asset/fonts/noorehira.ttf\")}" +
                        "body {font-family: MyFont;font-size: large;text-align: justify;}</style></head>" +
                        "<body style=\"background-color:  #FCFCFC;\">" +
                        formattedContent + "</body></html>";
        }

        WebView webView = this.webView;
        Intrinsics.checkNotNull(webView);
        // Loaded with no base URL, as UTF-8 HTML, so the right-to-left text is decoded correctly.
        webView.loadDataWithBaseURL(null, htmlString, "text/html", "UTF-8", null);

        // Android 13 and later only allow algorithmic darkening. Earlier versions set force-dark
        // explicitly: 0 (off) for light or undefined mode and 2 (on) for night mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (WebViewFeature.isFeatureSupported(
                    "ALGORITHMIC_DARKENING")) {
                WebView webView2 = this.webView;
                Intrinsics.checkNotNull(webView2);
                // A WebView without the darkening feature (the framework reports it, the WebView
                // package lacks it) throws here; the page stays light then.
                try {
                WebSettingsCompat.setAlgorithmicDarkeningAllowed(webView2.getSettings(), true);
                } catch (UnsupportedOperationException ignored) {
                }
            }
        } else if (WebViewFeature.isFeatureSupported(
                "FORCE_DARK")) {
            Configuration configuration2 = this.getResources().getConfiguration();
            int currentNightMode2 = configuration2.uiMode & 48;
            // Any night value other than the three handled leaves force-dark unchanged.
            switch (currentNightMode2) {
                case Configuration.UI_MODE_NIGHT_NO:
                case Configuration.UI_MODE_NIGHT_UNDEFINED:
                    if (WebViewFeature.isFeatureSupported(
                            "FORCE_DARK")) {
                        WebView webView3 = this.webView;
                        Intrinsics.checkNotNull(webView3);
                        WebSettingsCompat.setForceDark(webView3.getSettings(), 0);
                    }
                    break;
                case Configuration.UI_MODE_NIGHT_YES:
                    if (WebViewFeature.isFeatureSupported(
                            "FORCE_DARK")) {
                        WebView webView4 = this.webView;
                        Intrinsics.checkNotNull(webView4);
                        WebSettingsCompat.setForceDark(webView4.getSettings(), 2);
                    }
                    break;
            }
        }

        TextView heading = this.headingView;
        Intrinsics.checkNotNull(heading);
        // The heading becomes clickable only once content is shown, and the click opens the
        // introduction through IntroPopupListener.
        heading.setOnClickListener(new IntroPopupListener(this, introduction));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up below, or the casts and null checks fail.
        setContentView(R.layout.activity_manzil);

        View view = this.findViewById(R.id.common_toolbar);

        // The heading and back button live inside the shared toolbar, so they are looked up from
        // it.
        TextView view2 = (TextView) (((Toolbar) view).
                findViewById(R.id.header_heading));

        this.headingView = view2;
        this.contentView = (TextView) this.findViewById(R.id.manzil_activity_text);
        this.webView = this.findViewById(R.id.manzil_webview);

        TextView heading = this.headingView;
        Intrinsics.checkNotNull(heading);
        heading.setText(LocaleHelper.wrapContext(this).getResources().
                getString(R.string.manzil));

        View backView = ((Toolbar) view).findViewById(R.id.header_back);

        Intrinsics.checkNotNull(backView);
        ((ImageView) backView).setOnClickListener(
                new NavigationClickListener(2, this));
        this.progressBar = this.findViewById(R.id.manzil1_activity_progressBar);

        Intrinsics.checkNotNull(this.progressBar);
        // Stays visible until content is shown or the item list is found empty.
        this.progressBar.setVisibility(View.VISIBLE);

        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        this.viewModel = viewModelProvider.get(ManzilTwoViewModel.class);

        String manzilData =
                AppPreferences.getInstance().
                        getString("manzil_one");

        // A missing or empty cached string skips parsing and fetches through the view model.
        if (manzilData == null || manzilData.length() == 0) {
            ManzilTwoViewModel viewModel = this.viewModel;
            Intrinsics.checkNotNull(viewModel);
            viewModel.fetchManzilTwo(this).observe(this,
                    new ManzilDataObserver2(
                            this, 1));
        } else {

            try {
                // Nothing below declares JSONException; this keeps the handler compilable.
                if (false) {
                    throw (JSONException) null;
                }

                Object data;
                try {
                    // Parses the cached JSON into ManzilResponse. A Gson parse error is converted
                    // to JSONException so the outer handler runs the fallback fetch.
                    data = new com.google.gson.Gson().fromJson(
                        AppPreferences.getInstance()
                                .getString("manzil_one"), new ManzilDataToken().getType());
                } catch (com.google.gson.JsonParseException parseException) {
                    throw new JSONException(String.valueOf(parseException.getMessage()));
                }
                // Gson yields null for the JSON text "null"; this check then throws
                // NullPointerException, which is not caught below.
                Intrinsics.checkNotNullExpressionValue(data, "gson.fromJson(hourlyDataJson, type)");

                ManzilResponse response = (ManzilResponse) data;

                List list = response.items;

                // A null or empty item list hides the progress bar and shows a long toast about
                // connectivity without trying to fetch again.
                if (list == null || list.size() <= 0) {
                    ProgressBar progressBar = this.progressBar;
                    Intrinsics.checkNotNull(progressBar);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(this, "Please check your internet connectivity", Toast.LENGTH_LONG).show();
                } else {

                    // Only the first item's content and introduction are used. A null field throws
                    // at the check that follows.
                    String content = response.items.get(0).content;
                    Intrinsics.checkNotNullExpressionValue(content, "hourlyData.data.get(0).content");
                    String introduction = response.items.get(0).introduction;
                    Intrinsics.checkNotNullExpressionValue(introduction, "hourlyData.data.get(0).introduction");

                    showContent(content, introduction);
                }
            } catch (JSONException e) {

                ManzilTwoViewModel viewModel = this.viewModel;
                Intrinsics.checkNotNull(viewModel);
                // The fallback fetch passes the caught exception to the observer together with the
                // activity.
                viewModel.fetchManzilTwo(this).observe(this,
                        new ManzilDataObserver(
                                this, e));
            }
        }

        // The heading typeface follows the app language among Urdu, English, Hindi and Arabic. Any
        // other code keeps the layout's typeface.
        if (Intrinsics.areEqual(LocaleHelper.getCurrentLanguage(this), "ur")) {
            TextView textView3 = this.headingView;
            Intrinsics.checkNotNull(textView3);
            textView3.setTypeface(FontHelper.getUrduFont(this));
        } else if (Intrinsics.areEqual(LocaleHelper.getCurrentLanguage(this), "en")) {
            TextView textView4 = this.headingView;
            Intrinsics.checkNotNull(textView4);
            textView4.setTypeface(FontHelper.getEnglishFont(this));
        } else if (Intrinsics.areEqual(LocaleHelper.getCurrentLanguage(this), "hi")) {
            TextView textView5 = this.headingView;
            Intrinsics.checkNotNull(textView5);
            textView5.setTypeface(FontHelper.getHindiFont(this));
        } else if (!Intrinsics.areEqual(LocaleHelper.getCurrentLanguage(this), "ar")) {
        } else {
            TextView textView6 = this.headingView;
            Intrinsics.checkNotNull(textView6);
            textView6.setTypeface(FontHelper.getArabicFont(
                    this));
        }
    }
}
