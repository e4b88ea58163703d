package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyberix.rahihijaziurducalender.R;

import fonts.FontHelper;
import app.model.AzamEntry;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter showing each hazb text in a text view.
 */
public final class SurahHazbPagerAdapter extends PagerAdapter {
    /**
     * Hazb entries to show.
     */
    public final List<AzamEntry> hazbItems;
    /**
     * scrollView and hazbTextView are overwritten on every call to f, so they point to the most
     * recently created page.
     */
    public ScrollView scrollView;

    /**
     * Global Context to access resources.
     */
    public final Context context;
    /**
     * Text view showing the hazb text.
     */
    public TextView hazbTextView;

    /**
     * Current text size.
     */
    public int textSize = 20;

    /**
     * Constructor to pass required objects to adapter.
     *
     * @param context  required object reference
     * @param hazbItems required objects to display
     */
    public SurahHazbPagerAdapter(Context context, ArrayList<AzamEntry> hazbItems) {
        // Assigning values to globals
        this.context = context;
        this.hazbItems = hazbItems;
    }

    /**
     * Page objects are the roots that f returns, so the root of surah_hazb_item must stay a
     * LinearLayout for this cast.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the page view from the container
        container.removeView((LinearLayout) object);
    }

    @Override
    public int getCount() {
        // Returning the number of hazb entries
        return this.hazbItems.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 makes the pager recreate every page on refresh
        return -2;
    }

    /**
     * Pages are matched by identity, because f returns the root view as the page object.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public Object instantiateItem(ViewGroup container, int i) {
        // Creating inflater and template
        LayoutInflater inflater = LayoutInflater.from(this.context);
        @SuppressLint("InflateParams")
        View viewRoot = inflater.inflate(R.layout.surah_hazb_item, container, false);

        // Initializing text view to modify it later
        this.hazbTextView = viewRoot.findViewById(R.id.surah_text_view_hazb);

        Typeface typeFace = FontHelper.font(context);
        hazbTextView.setTypeface(typeFace);

        // Getting selected hazb item object and its text
        AzamEntry selectedHazb = this.hazbItems.get(i);
        String hazbText = selectedHazb.content;
        // This collapses each pair of newlines into one, left to right without rescanning. For
        // example, "a\n\n\nb" becomes "a\n\nb".
        hazbText = hazbText.replace("\n\n", "\n");
        hazbTextView.setText(hazbText);
        hazbTextView.setMovementMethod(new ScrollingMovementMethod());
        // setTextSize(float) takes sp, unlike the px the surah web view uses for the same number.
        hazbTextView.setTextSize(this.textSize);

        // Getting the reference of scroll view from template
        this.scrollView = viewRoot.findViewById(R.id.surah_read_scroll_hazb);
        this.scrollView.setSmoothScrollingEnabled(true);

        // Adding the view to the container
        container.addView(viewRoot);

        // Returning the view
        return viewRoot;
    }

    /**
     * Modifies hazb text size according to user choice.
     *
     * @param zoomAction either ZoomIn or ZoomOut
     */
    public void zoom(String zoomAction) {
        // Starting at 20 with steps of 2, the size stays between 10 and 40. Any value other than
        // "ZoomIn" shrinks the text.
        if (zoomAction.equals("ZoomIn")) // If zoomAction equals to ZoomIn
        {
            if (this.textSize < 40) {
                this.textSize += 2;
            }
        } else {
            if (this.textSize > 10) {
                this.textSize -= 2;
            }
        }
        // Only the most recently created page's text view is resized here. Other pages read
        // textSize when f builds them.
        hazbTextView.setTextSize(this.textSize);
        hazbTextView.invalidate();
        hazbTextView.refreshDrawableState();

        // Updating view
        notifyDataSetChanged();
    }

}
