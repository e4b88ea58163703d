/*
 * Scrolls the pager adapter's most recently created page to its bottom, then notifies the adapter
 * so that its pages are rebuilt.
 */
package app.ui;

import android.view.View;

public final class ScrollToBottomRunnable implements Runnable {
    public final SurahHazbPagerAdapter owner;

    public ScrollToBottomRunnable(SurahHazbPagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.scrollView.fullScroll(View.FOCUS_DOWN);
        owner.scrollView.refreshDrawableState();

        // Updating view
        owner.notifyDataSetChanged();
    }
}
