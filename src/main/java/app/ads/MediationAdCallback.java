/*
 * Generic callback with two type parameters that is told when an ad fails to load, through a
 * LoadAdError.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;

public interface MediationAdCallback<MediationAdT extends Object, MediationAdCallbackT extends Object> {
    void onAdFailedToLoad(LoadAdError adError);
}
