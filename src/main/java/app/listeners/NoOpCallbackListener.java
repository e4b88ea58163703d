/*
 * Google Mobile Ads initialization callback that ignores the reported status, so completing ads
 * setup triggers nothing in the app.
 */
package app.listeners;

import com.cyberix.rahihijaziurducalender.activities.KidsNameActivity;

public final class NoOpCallbackListener implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {
    public NoOpCallbackListener() {
    }

    @Override // v4.b_2
    public final void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus result) {
        final int defaultValue = KidsNameActivity.DEFAULT_VALUE;
    }
}
