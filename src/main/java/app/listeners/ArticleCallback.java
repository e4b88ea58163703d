package app.listeners;

import com.cyberix.rahihijaziurducalender.activities.ArticleActivity;

import status.Status;
import status.StatusListener;

public final class ArticleCallback implements StatusListener {
    // The reported status is not used.
    @Override
    public final void onStatus(Status status) {
        // Reading this static field may initialize ArticleActivity; the value is discarded.
        int flags = ArticleActivity.defaultFlags;
    }
}
