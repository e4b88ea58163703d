/*
 * Scrolls the owning SurahPagerAdapter's scroll view fully downward, refreshes its drawable state,
 * then notifies the adapter that its data changed.
 */
package app.ui;

public final class ScrollToTopRunnable implements Runnable {
    public final SurahPagerAdapter owner;

    public ScrollToTopRunnable(SurahPagerAdapter adapter){
        this.owner = adapter;
    }

    @Override
    public final void run() {
        // 130 is View.FOCUS_DOWN
        owner.scrollView.fullScroll(130);
        owner.scrollView.refreshDrawableState();
        owner.notifyDataSetChanged();
    }
}
