package app.ads;

import adsdk.AdLoadError;

/**
 * Neither type parameter is used by the one method declared here.
 */
public interface MediationAdCallback<MediationAdT extends Object, MediationAdCallbackT extends Object> {
    void onAdFailedToLoad(AdLoadError adError);
}
