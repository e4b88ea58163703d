/*
 * Bridges an adapter's position callback to the article screen.
 */
package helpers;

import com.cyberix.rahihijaziurducalender.activities.ArticleActivity;

import app.callbacks.ItemClickCallback;
import app.listeners.ArticleOpenRunnable;

/**
 * Row tap of the article list: opens the tapped article's detail screen.
 */
public final class AdapterHelper implements ItemClickCallback {
    public final ArticleActivity activity;

    public AdapterHelper(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // runOnUiThread runs the task at once when already on the main thread and otherwise posts
        // it there, so the open always happens on the main thread.
        activity.runOnUiThread(new ArticleOpenRunnable(activity, position));
    }
}
