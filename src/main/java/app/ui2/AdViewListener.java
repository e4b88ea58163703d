package app.ui2;

import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

/**
 * Callback that makes the ad view visible, loads a request into it, and then calls MobileAds.b.
 */
public final class AdViewListener implements v4.b_2 {

    public final AdView adView;

    public AdViewListener( AdView adView) {
        this.adView = adView;
    }

    /**
     * show advertisement
     */
    @Override
    public final void a(v4.a_2 it) {
        AdView adView = this.adView;
        adView.setVisibility(View.VISIBLE);
        q4.e.a_2 builder = new q4.e.a_2();
        adView.a(new q4.e(builder));
        MobileAds.b();
    }
}
