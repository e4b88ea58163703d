/*
 * Consume callback that accepts the billing client's result and purchase token and does nothing
 * with either, so consumption runs without any follow-up.
 */
package com.cyberix.rahihijaziurducalender.activities;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

// Consume results are not handled.
public final class EmptyBillingListener implements ConsumeResponseListener {
    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
    }
}
