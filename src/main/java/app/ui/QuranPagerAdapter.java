/*
 * Builds one WebView page per PageItem for a ViewPager. The page text is wrapped in right-to-left
 * HTML with an asset font, the current font size and day or night colors. changeFontSize steps the
 * size and calls notifyDataSetChanged. Because getItemPosition always answers POSITION_NONE, the
 * pager rebuilds every page and the new size takes effect. Dark rendering is also requested from
 * the WebView itself.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewpager.widget.PagerAdapter;

import com.cyberix.rahihijaziurducalender.R;
import androidx.webkit.WebViewFeature;

import java.util.ArrayList;
import java.util.List;

import androidx.webkit.WebSettingsCompat;
import app.model.PageItem;

public final class QuranPagerAdapter extends PagerAdapter {

    /**
     * Points only at the WebView of the most recently instantiated page, since each
     * instantiateItem call overwrites it.
     */
    WebView webView;
    private final List<PageItem> pages;
    /**
     * Font size in px, starting at 19. The bounds in changeFontSize keep it between 9 and 41.
     */
    private int fontSize = 19;
    //defining context object
    private final Context context;


    public QuranPagerAdapter(Context context, ArrayList pages) {
        this.context=context;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.para_view_pager_item, container, false);
        webView = view.findViewById(R.id.quraan_para_webview);
        // Newlines become <br> so that line breaks survive HTML rendering.
        String pageText = pages.get(position).text.replace("\n", "<br>");

        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK ;
        String mime = "<html dir=\"rtl\" lang=\"ar\"><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/noorehira.ttf\")}body {font-family: MyFont;font-size: ";

        String mime1 = "px;text-align: justify;}</style></head><body style=\"background-color:  #FCFCFC; \">";
        String mime2 = "</body></html>";
        String strMime;
        // Night mode only swaps the body style to a dark background with white text. The head and
        // the font size are the same in both branches.
        if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
            mime1 = "px;text-align: justify;}</style></head><body style=\"background-color:  #424242; color:#FFFFFF;\">";
            strMime = mime + fontSize + mime1;
        } else {
            strMime = mime + fontSize + mime1;
        }

        pageText.replace("\u0628\u0650\u0633\u06e1\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u06c1\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u06e1\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u06cc\u06e1\u0645",
                "<center>\u0628\u0650\u0633\u06e1\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u06c1\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u06e1\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u06cc\u06e1\u0645</center>");

        final String text = strMime + pageText + mime2;

        webView.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null);
        // On API 33 and later, only algorithmic darkening is allowed. Older versions choose force
        // dark from the night flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (WebViewFeature.isFeatureSupported("ALGORITHMIC_DARKENING")) {
                // A WebView without the darkening feature (the framework reports it, the WebView
                // package lacks it) throws here; the page stays light then.
                try {
                WebSettingsCompat.setAlgorithmicDarkeningAllowed(webView.getSettings(), true);
                } catch (UnsupportedOperationException ignored) {
                }
            }

        } else if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
            int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            switch (mode) {
                case Configuration.UI_MODE_NIGHT_YES:
                    if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {

                        // 2 turns force dark on and the 0 below turns it off, matching the night
                        // and day cases.
                        WebSettingsCompat.setForceDark(webView.getSettings(), 2);

                    }
                    break;
                case Configuration.UI_MODE_NIGHT_NO:
                case Configuration.UI_MODE_NIGHT_UNDEFINED:
                    if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {

                        WebSettingsCompat.setForceDark(webView.getSettings(), 0);

                    }
                    break;
            }
        }
        // The ScrollView is set up before the page is added to the container. The page is then
        // returned as the key that isViewFromObject compares against.
        ScrollView sv = view.findViewById(R.id.surah_read_scroll);
        sv.setSmoothScrollingEnabled(true);
        container.addView(view);
        return view;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the inflated root returned by instantiateItem, so that root must be a
        // LinearLayout for this cast.
        container.removeView((LinearLayout) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Any action other than "ZoomIn" zooms out. From 19, ZoomIn gives 21 and anything else gives
     * 17.
     */
    public void changeFontSize(String action) {
        if (action.equals("ZoomIn")) {
            if (fontSize < 40)
                fontSize += 2;
        } else {
            if (fontSize > 10)
                fontSize -= 2;
        }
        notifyDataSetChanged();
    }
}
