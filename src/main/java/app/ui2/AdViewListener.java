/*
 * Reveals and loads a banner once ad initialization completes. The listener keeps the AdView it is
 * given, and its callback makes that view visible and requests an ad with a default AdRequest.
 */
package app.ui2;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public final class AdViewListener implements OnInitializationCompleteListener {

    public final AdView adView;

    public AdViewListener( AdView adView) {
        this.adView = adView;
    }

    /**
     * show advertisement
     */
    @Override
    public final void onInitializationComplete(InitializationStatus it) {
        AdView adView = this.adView;
        // Visibility is set before the request, so the view is already shown while the ad loads.
        adView.setVisibility(View.VISIBLE);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
