/*
 * Opens the detail screen for one entry of the ArticleActivity's article list. run() builds an
 * Intent for ArticleDetailActivity that carries the entry at the stored index under the
 * "articleDetail" extra. Nothing is started while articleList is still null, and a
 * NullPointerException thrown during the lookup is caught and ignored.
 */
package app.listeners;

import android.content.Intent;

import com.cyberix.rahihijaziurducalender.activities.ArticleActivity;
import com.cyberix.rahihijaziurducalender.activities.ArticleDetailActivity;

import app.model.ArticleResponse;
import kotlin.jvm.internal.Intrinsics;

public final class ArticleOpenRunnable implements Runnable {
    public final ArticleActivity activity;
    /**
     * Index into articleList.data of the entry to open. It is fixed when the runnable is created.
     */
    public final int articleIndex;

    public ArticleOpenRunnable(ArticleActivity articleActivity, int position) {
        this.activity = articleActivity;
        this.articleIndex = position;
    }

    @Override
    public final void run() {
        int position = this.articleIndex;
        int flags = ArticleActivity.defaultFlags;
        ArticleActivity articleActivity = activity;
        Intrinsics.checkNotNullParameter(articleActivity, "this$0");
        try {
            // A null list means the articles have not arrived yet, so the click is dropped instead
            // of opening an empty screen.
            if (articleActivity.articleList != null) {
                Intent intent = new Intent(articleActivity, (Class<?>) ArticleDetailActivity.class);
                ArticleResponse articleResponse = articleActivity.articleList;
                Intrinsics.checkNotNull(articleResponse);
                intent.putExtra("articleDetail", articleResponse.data.get(position));
                articleActivity.startActivity(intent);
            }
        } catch (NullPointerException unused) {
        }
    }
}
