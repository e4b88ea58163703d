package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.cyberix.rahihijaziurducalender.R;
import com.cyberix.rahihijaziurducalender.activities.TafseerSurahContentActivity;
import models.TafseerResponse;

/**
 * Keeps the bookmark icon in step with the page on screen. Items must be in the same order as the
 * pager's pages.
 */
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
    public void onPageScrolled(float position, int positionOffset) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only the exact string "1" counts as bookmarked. Null or any other value shows the
        // outline icon.
        if (data.items.get(position).bookmarkFlag != null && data.items.get(position).bookmarkFlag.equals("1")) {
            activity.bookmarkView.setImageResource(R.drawable.ic_bookmark_filled);
        } else {
            activity.bookmarkView.setImageResource(R.drawable.ic_bookmark_tafseer);
        }
    }
}
