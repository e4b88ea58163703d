/*
 * Supplies ViewPager pages, one per hadees, each showing the translation in bold and the
 * reference. instantiateItem inflates a page, fills it, adds it to the container and returns the
 * page view itself as the page key. isViewFromObject matches that key by identity, and destroyItem
 * removes it again.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.cyberix.rahihijaziurducalender.R;
import com.cyberix.rahihijaziurducalender.activities.DashboardActivity;

import java.util.List;

import fonts.FontHelper;
import app.model.Hadees;

public final class HadeesPagerAdapter extends PagerAdapter {
    public final Context context;
    public final List<Hadees> hadees;
    /**
     * Points at the text view of the most recently instantiated page, which may be a neighbour of
     * the visible page because the pager also builds adjacent pages.
     */
    public TextView hadeesView;

    public HadeesPagerAdapter(DashboardActivity dashboardActivity, List<Hadees> hadees) {
        this.hadees = hadees;
        context = dashboardActivity;
    }

    @Override
    public final int getCount() {
        return hadees.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final Object instantiateItem(ViewGroup container, int position) {
        View hadeesView = LayoutInflater.from(context).inflate(R.layout.hadees_view_pager_item, container, false);
        this.hadeesView = (TextView) hadeesView.findViewById(R.id.hadees_text_view);
        // replace scans left to right without rescanning, so "a\n\n\nb" becomes "a\n\nb", not
        // "a\nb"; the reference below is handled the same way.
        this.hadeesView.setText(hadees.get(position).translation.replace("\n\n", "\n"));
        this.hadeesView.setTypeface(FontHelper.getBoldFont(context));
        ((TextView) hadeesView.findViewById(R.id.hadees_preference)).setText(hadees.get(position).reference.replace("\n\n", "\n"));
        container.addView(hadeesView);
        return hadeesView;
    }

    @Override
    public final int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and rebuild every page on each
        // notifyDataSetChanged.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of hadees_view_pager_item to be a LinearLayout; any other
        // root throws ClassCastException.
        container.removeView((LinearLayout) object);
    }
}
