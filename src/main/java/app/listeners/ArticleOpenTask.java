/*
 * Opens the detail screen for one article of the search results when run. It reads the activity's
 * articleResponse at the moment run is called, not when the task is created, and passes the chosen
 * entry to ArticleDetailActivity as a Serializable extra.
 */
package app.listeners;

import android.content.Intent;

import com.cyberix.rahihijaziurducalender.activities.ArticleDetailActivity;
import com.cyberix.rahihijaziurducalender.activities.ArticleSearchActivity;

import java.io.Serializable;

public final class ArticleOpenTask
    implements Runnable {
    public final ArticleSearchActivity activity;
    public final int index;

    public ArticleOpenTask(ArticleSearchActivity articleSearchActivity, int index) {
        this.activity = articleSearchActivity;
        this.index = index;
    }

    @Override
    public final void run() {
        int position = this.index;
        int defaultValue = ArticleSearchActivity.DEFAULT_VALUE;
        ArticleSearchActivity searchActivity = this.activity;
        try {
            if (searchActivity.articleResponse != null) {
                Intent intent = new Intent(searchActivity, ArticleDetailActivity.class);
                // The entry is sent under the key articleDetail. A NullPointerException, such as
                // one from a null data list, is swallowed, so the tap just does nothing.
                intent.putExtra("articleDetail", (Serializable) searchActivity.articleResponse.data.get(position));
                searchActivity.startActivity(intent);
            }
        } catch (NullPointerException e) {
        }
    }
}
