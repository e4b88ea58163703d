package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.cyberix.rahihijaziurducalender.R;

import app.model.SurahItem;
import androidx.viewpager.widget.PagerAdapter;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter showing each surah in a web view.
 */
public final class SurahPagerAdapter extends PagerAdapter
{

    /**
     * Surahs to show.
     */
    public final List<SurahItem> surahs;

    /**
     * Global Context to access resources.
     */
    public final Context context;

    /**
     * Scrollview for Surah view.
     */
    public ScrollView scrollView;

    /**
     * Global WebView object.
     */
    public WebView webView;

    /**
     * Current font size of the web view text in px.
     */
    public int textSize = 20;

    /**
     * Constructor to pass required objects to adapter.
     *
     * @param context  required object reference
     * @param surahs required objects to display
     */
    public SurahPagerAdapter(Context context, ArrayList<SurahItem> surahs)
    {
        // Assigning values to globals
        this.context = context;
        this.surahs = surahs;
    }

    /**
     * Page objects are the roots that f returns, so the root of surah_view_pager_item must stay a
     * LinearLayout or this cast fails.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // Removing the page view from the container
        container.removeView((LinearLayout) object);
    }

    @Override
    public int getCount()
    {
        // Returning the number of surahs
        return this.surahs.size();
    }

    @Override
    public int getItemPosition(Object object)
    {
        // -2 makes the pager recreate every page on refresh
        return -2;
    }

    /**
     * Pages are matched by identity, because f returns the inflated root view itself as the page
     * object.
     */
    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return (view == object);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public Object instantiateItem(ViewGroup container, int i)
    {
        // Creating inflater and template
        LayoutInflater inflater = LayoutInflater.from(this.context);
        @SuppressLint("InflateParams") View viewRoot = inflater.inflate(R.layout.surah_view_pager_item, container, false);

        // Initializing web view to modify it later
        this.webView = viewRoot.findViewById(R.id.surah_text_webview);

        // Getting selected surah item object and its text
        SurahItem selectedSurah = this.surahs.get(i);
        // Newlines become <br> because HTML would collapse raw line breaks into spaces.
        String mainText = selectedSurah.content.replace("\n", "<br>");

        // This must match the surah text exactly, code point for code point, or the replace below
        // finds nothing and the line stays uncentered.
        String dividerText = "\u0628\u0650\u0633\u06e1\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u06c1\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u06e1\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u06cc\u06e1\u0645";
        String dividerTextHtml = "<center>" + dividerText + "</center>";

        // Font size comes from textSize when each page is built, in px. The %%BG_COLOR%% and
        // %%TEXT_COLOR%% placeholders are filled in below.
        String start = "<html dir=\"rtl\" lang=\"ar\"><head>" +
                "<style type=\"text/css\">" +
                "@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/" +
                "noorehira.ttf\")}" +
                "body {font-family: MyFont;font-size: " + this.textSize + "px;text-align: justify;}" +
                "</style></head><body style=\"background-color:" +
                " %%BG_COLOR%%;  color:%%TEXT_COLOR%%;\">";
        // Only the night bits of uiMode are compared. The light branch replaces the whole style
        // fragment, so its search string must keep the exact spacing used in start.
        if ((this.context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
        {
            // Replacing placeholders
            start = start.replace("%%BG_COLOR%%", "  #424242");
            start = start.replace("%%TEXT_COLOR%%", "#FFFFFF");
        }
        else
        {
            // Replacing placeholders, the light theme sets no text color
            start = start.replace(" %%BG_COLOR%%;  color:%%TEXT_COLOR%%;", "  #FCFCFC;");
        }

        // Replacing divider with html to center it
        mainText = mainText.replace(dividerText, dividerTextHtml);

        // Creating Html from START, divider & END strings
        String end = "</body></html>";
        // The divider is replaced in the body text only, before the body is wrapped in start and
        // end.
        String html = start + mainText + end;

        // Loading content inside web view
        this.webView.loadDataWithBaseURL (null, html, "text/html", "UTF-8", null);

        // From API 33 (TIRAMISU) on, algorithmic darkening is used. Older versions set force dark
        // on or off from the same night bits.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (WebViewFeature.isFeatureSupported("ALGORITHMIC_DARKENING")) {
                // A WebView without the darkening feature (the framework reports it, the WebView
                // package lacks it) throws here; the page stays light then.
                try {
                WebSettingsCompat.setAlgorithmicDarkeningAllowed(this.webView.getSettings(), true);
                } catch (UnsupportedOperationException ignored) {
                }
            }
        } else {
            if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                int currentNightMode = this.context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                switch (currentNightMode) {
                    case Configuration.UI_MODE_NIGHT_NO: // Night mode is not active, we're using the light theme
                    case Configuration.UI_MODE_NIGHT_UNDEFINED:
                        if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                            WebSettingsCompat.setForceDark(this.webView.getSettings(), WebSettings.FORCE_DARK_OFF);
                        }
                        break;
                    case Configuration.UI_MODE_NIGHT_YES: // Night mode is active, we're using dark theme
                        if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                            WebSettingsCompat.setForceDark(this.webView.getSettings(), WebSettings.FORCE_DARK_ON);
                        }
                        break;
                }
            }
        }

        // Getting the reference of scroll view from template
        this.scrollView = viewRoot.findViewById(R.id.surah_read_scroll);
        // scrollView and webView are overwritten each time a page is created, so they always point
        // to the most recently created page, not necessarily the one on screen.
        this.scrollView.setSmoothScrollingEnabled(true);

        // Adding the view to the container
        container.addView(viewRoot);

        // Returning the view
        return viewRoot;
    }

    /**
     * Modifies surah text size according to user choice.
     *
     * @param zoomAction either ZoomIn or ZoomOut
     */
    public void zoom(String zoomAction)
    {
        // The match is case-sensitive, and any value other than "ZoomIn" shrinks the text.
        if (zoomAction.equals("ZoomIn")) // If zoomAction equals to ZoomIn
        {
            // Starting at 20 with steps of 2, the size stays between 10 and 40. At 40 ZoomIn does
            // nothing, and at 10 ZoomOut does nothing.
            if (this.textSize < 40)
            {
                this.textSize += 2;
            }
        }
        else
        {
            if (this.textSize > 10)
            {
                this.textSize -= 2;
            }
        }

        // Updating view
        notifyDataSetChanged();
    }

}
