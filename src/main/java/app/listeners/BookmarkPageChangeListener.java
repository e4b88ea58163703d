/*
 * Keeps the tafseer screen's bookmark icon in step with paging: each time a page is selected, the
 * icon shows the bookMark flag of the ayah at that position.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.cyberix.rahihijaziurducalender.R;
import com.cyberix.rahihijaziurducalender.activities.TafseerSurahContentActivity;
import app.model.TafseerResponse;

public final class BookmarkPageChangeListener implements ViewPager.OnPageChangeListener {
    public final TafseerResponse data;
    public final TafseerSurahContentActivity activity;

    public BookmarkPageChangeListener(TafseerSurahContentActivity activity, TafseerResponse data) {
        this.data = data;
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The page position indexes data.ayahs directly, so pager pages must line up one-to-one
        // with that list. Only the exact string "1" counts as bookmarked; null or any other value
        // shows the outline icon.
        if (data.ayahs.get(position).bookMark != null && data.ayahs.get(position).bookMark.equals("1")) {
            activity.bookmarkView.setImageResource(R.drawable.ic_bookmark_filled);
        } else {
            activity.bookmarkView.setImageResource(R.drawable.ic_bookmark_tafseer);
        }
    }
}
