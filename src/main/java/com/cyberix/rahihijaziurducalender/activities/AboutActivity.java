/*
 * Builds the About screen: a toolbar heading in the current app language, a localized text block
 * in the Urdu font, and a WebView that shows a bundled HTML page. onCreate loads the light page
 * first, then may reload it or switch to the dark page depending on API level, supported WebView
 * features and night mode. Whichever loadUrl call runs last decides the page that is shown.
 */
package com.cyberix.rahihijaziurducalender.activities;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.cyberix.rahihijaziurducalender.R;
import androidx.webkit.WebViewFeature;

import fonts.FontHelper;
import app.format.LocaleHelper;
import androidx.webkit.WebSettingsCompat;
import kotlin.jvm.internal.Intrinsics;
import app.listeners.ClickHandler;

public final class AboutActivity extends AppCompatActivity {

    public TextView headerHeading;
    public TextView aboutText;
    public WebView aboutWebView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Toolbar toolbar = findViewById(R.id.common_toolbar);
        headerHeading = toolbar.findViewById(R.id.header_heading);
        aboutText = findViewById(R.id.about_activity_text);
        aboutWebView = findViewById(R.id.aboutus_webview);

        // The string is read through LocaleHelper.wrapContext rather than the activity's own
        // resources, so the heading follows the language chosen in the app.
        headerHeading.setText(LocaleHelper.wrapContext(AboutActivity.this).getResources().getString(R.string.about));

        // Only the four language codes checked here get a typeface; any other code keeps the
        // toolbar's default font.
        if (Intrinsics.areEqual(LocaleHelper.getCurrentLanguage(AboutActivity.this), "ur")) {
            headerHeading.setTypeface(FontHelper.getUrduTypeface(AboutActivity.this));
        } else if (Intrinsics.areEqual(LocaleHelper.getCurrentLanguage(AboutActivity.this), "en")) {
            headerHeading.setTypeface(FontHelper.getEnglishTypeface(AboutActivity.this));
        } else if (Intrinsics.areEqual(LocaleHelper.getCurrentLanguage(AboutActivity.this), "hi")) {
            headerHeading.setTypeface(FontHelper.getHindiTypeface(AboutActivity.this));
        } else if (Intrinsics.areEqual(LocaleHelper.getCurrentLanguage(AboutActivity.this), "ar")) {
            headerHeading.setTypeface(FontHelper.getArabicTypeface(AboutActivity.this));
        }

        final ImageView backCamera = toolbar.findViewById(R.id.header_back);
        // The back icon's behavior is delegated to ClickHandler, selected by its first argument 0.
        backCamera.setOnClickListener(new ClickHandler(0, AboutActivity.this));
        aboutText.setText(LocaleHelper.wrapContext(AboutActivity.this).getResources().getString(R.string.about_string));

        // The body text always gets the Urdu font, whatever language is current, unlike the
        // heading above.
        aboutText.setTypeface(FontHelper.getUrduTypeface(AboutActivity.this));

        // JavaScript is turned on before the first load, so scripts in the asset page run from the
        // start.
        aboutWebView.getSettings().setJavaScriptEnabled(true);
        aboutWebView.loadUrl("file:///android_asset/about_us.html");
        // Pick the light or dark page and WebView dark mode depending on API level and UI mode
        if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 the same light page is reloaded and the WebView is allowed to darken it
            // itself, so no separate dark file is used on this path.
            if (WebViewFeature.isFeatureSupported("ALGORITHMIC_DARKENING")) {
                aboutWebView.loadUrl("file:///android_asset/about_us.html");
                // A WebView without the darkening feature (the framework reports it, the WebView
                // package lacks it) throws here; the page stays light then.
                try {
                WebSettingsCompat.setAlgorithmicDarkeningAllowed(aboutWebView.getSettings(), true);
                } catch (UnsupportedOperationException ignored) {
                }
            }
        } else if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
            // Below API 33 the masked uiMode picks the page: 0 or 16 reload the light page with
            // force-dark set to 0, 32 loads about_us_dark.html with force-dark set to 2, and any
            // other value keeps the first light load.
            int uiMode = getResources().getConfiguration().uiMode & 48;
            if (uiMode == 0 || uiMode == 16) {
                if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                    aboutWebView.loadUrl("file:///android_asset/about_us.html");
                    WebSettingsCompat.setForceDark(aboutWebView.getSettings(), 0);
                }
            } else if (uiMode == 32 && WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                aboutWebView.loadUrl("file:///android_asset/about_us_dark.html");
                WebSettingsCompat.setForceDark(aboutWebView.getSettings(), 2);
            }
        }
    }
}
