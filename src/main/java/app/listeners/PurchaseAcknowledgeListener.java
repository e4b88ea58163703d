/*
 * Only logs the acknowledgement outcome. Response code 0 (BillingResponseCode.OK) means the
 * purchase was acknowledged; any other code is logged the same way and is not retried.
 */
package app.listeners;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

/** Receives the result of acknowledging a subscription purchase (RemoveAdsActivity.processPurchase) and logs it. */
public final class PurchaseAcknowledgeListener implements AcknowledgePurchaseResponseListener {
    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        Log.d("RemoveAdsActivity", "Acknowledge result: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
    }
}
