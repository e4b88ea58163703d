/*
 * Listens for the Mobile Ads SDK's initialization to complete; the callback only reads
 * ArticleActivity.defaultFlags into a local and has no other effect.
 */
package app.listeners;

import com.cyberix.rahihijaziurducalender.activities.ArticleActivity;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class ArticleCallback implements OnInitializationCompleteListener {
    // The reported status is not used.
    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        int flags = ArticleActivity.defaultFlags;
    }
}
