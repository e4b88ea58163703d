/*
 * Starts the purchase flow for the remove-ads subscription once the activity's billing client
 * reports its setup result. a() returns on a nonzero setup code. Otherwise it builds a query for
 * one hard-coded product of type "subs" and passes it, with a callback, to billingClient.N. For
 * each product in the callback's list, the callback builds flow params from the constructor's
 * productDetails and that product's first offer token, checks them, and walks the client's
 * capability flags to reach either a failure code or a launch. A launch runs through
 * billingClient.S with a 5000 ms limit; on a zero response code it starts ProxyBillingActivity
 * with the returned BUY_INTENT, and failures go to logger.e and are posted on the client's
 * handler.
 */
package app.listeners;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.cyberix.rahihijaziurducalender.activities.RemoveAdsActivity;
import com.google.android.gms.internal.play_billing.e3_2;
import com.google.android.gms.internal.play_billing.g4_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class RemoveAdsBillingListener implements a3.c_2 {
    public final RemoveAdsActivity activity;
    /**
     * Product details put into every flow params built below, whichever product the query returns.
     * Its packageName and product type drive the checks and bundle keys.
     */
    public final com.android.billingclient.api.d_2 productDetails;

    public RemoveAdsBillingListener(RemoveAdsActivity removeAdsActivity, com.android.billingclient.api.d_2 details) {
        this.activity = removeAdsActivity;
        this.productDetails = details;
    }

    @Override
    public final void a(com.android.billingclient.api.c_2 setupResult) {
        // A nonzero code in the setup result ends here, without querying or launching anything.
        if (setupResult.a != 0) {
            return;
        }
        // The query holds a single product entry; its id and type are set on productBuilder before
        // productBuilder.a() builds it.
        com.android.billingclient.api.e.a_2 queryBuilder = new com.android.billingclient.api.e.a_2();
        com.android.billingclient.api.e.b_2.a_2 productBuilder = new com.android.billingclient.api.e.b_2.a_2();
        productBuilder.a = "kashkol_ads_one_month.remove";
        productBuilder.b = "subs";
        queryBuilder.a(i8.c_2.t(productBuilder.a()));
        com.android.billingclient.api.e queryParams = new com.android.billingclient.api.e(queryBuilder);
        // The callback handles each element of its list on its own, so two returned products would
        // start two separate flows, and an empty list starts none.
        activity.billingClient.N(queryParams, new a3.f_2() {
            @Override
            public final void b(com.android.billingclient.api.c_2 queryResult, ArrayList list) {
                queryResult.getClass();
                // Build the flow params for each queried product and launch the purchase flow
                for (com.android.billingclient.api.d_2 queried : (ArrayList<com.android.billingclient.api.d_2>) list) {
                    // Only the first entry's offer token is used, even when the queried product
                    // lists several.
                    String offerToken = ((com.android.billingclient.api.d_2.d_3) queried.i.get(0)).a;
                    com.android.billingclient.api.b_2.a_2.a_3 paramsBuilder = new com.android.billingclient.api.b_2.a_2.a_3();
                    RemoveAdsBillingListener listener = RemoveAdsBillingListener.this;
                    // The params carry the constructor's productDetails, not the queried element;
                    // the queried element supplies only the offer token.
                    com.android.billingclient.api.d_2 details = listener.productDetails;
                    paramsBuilder.a = details;
                    if (details.a() != null) {
                        details.a().getClass();
                        paramsBuilder.b = details.a().a;
                    }
                    paramsBuilder.b = offerToken;
                    // Both parts are required: a missing product details or offer token throws
                    // NullPointerException with the message below instead of building params.
                    if (paramsBuilder.a == null) {
                        throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                    }
                    if (offerToken == null) {
                        throw new NullPointerException("offerToken is required for constructing ProductDetailsParams.");
                    }
                    i8.d_2 paramsOf = i8.c_2.t(new com.android.billingclient.api.b_2.a_2(paramsBuilder));
                    ArrayList paramsList = new ArrayList<>(paramsOf);
                    boolean hasParams = !paramsList.isEmpty();
                    // An empty list is rejected first, so paramsList.get(0) is only reached when
                    // an element exists.
                    if (!hasParams) {
                        throw new IllegalArgumentException("Details of the products must be provided.");
                    }
                    com.android.billingclient.api.b_2.a_2 firstParams = (com.android.billingclient.api.b_2.a_2) paramsList.get(0);
                    // Every entry must be non-null, and each entry after the first must share the
                    // first's product type unless it is "play_pass_subs"; for example, "subs"
                    // following "inapp" throws IllegalArgumentException.
                    for (int i = 0; i < paramsList.size(); i++) {
                        com.android.billingclient.api.b_2.a_2 params = (com.android.billingclient.api.b_2.a_2) paramsList.get(i);
                        if (params == null) {
                            throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                        }
                        if (i != 0) {
                            com.android.billingclient.api.d_2 paramsDetails = params.a;
                            if (!paramsDetails.d.equals(firstParams.a.d) && !paramsDetails.d.equals("play_pass_subs")) {
                                throw new IllegalArgumentException("All products should have same ProductType.");
                            }
                        }
                    }
                    // optString is used for the package name, so an absent key reads as an empty
                    // string rather than failing.
                    String packageName = firstParams.a.b.optString("packageName");
                    for (com.android.billingclient.api.b_2.a_2 params : (ArrayList<com.android.billingclient.api.b_2.a_2>) paramsList) {
                        // Every product must share that package name unless the first or the
                        // current one is "play_pass_subs". With one product the check always
                        // passes, because it compares the entry with itself.
                        if (!firstParams.a.d.equals("play_pass_subs") && !params.a.d.equals("play_pass_subs")
                                && !packageName.equals(params.a.b.optString("packageName"))) {
                            throw new IllegalArgumentException("All products must have the same package name.");
                        }
                    }
                    com.android.billingclient.api.b_2 flowParams = new com.android.billingclient.api.b_2();
                    // flowParams.a is true exactly when the first product has a nonempty
                    // packageName. The capability check below counts that flag as an extra param.
                    flowParams.a = hasParams && !((com.android.billingclient.api.b_2.a_2) paramsList.get(0)).a.b.optString("packageName")
                            .isEmpty();
                    flowParams.b = null;
                    flowParams.c = null;
                    int hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
                    boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
                    if (hasOldPurchase != 0 && hasExternalTransactionId) {
                        throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                    }
                    // The update params are cleared: no old purchase token, no original external
                    // transaction id, and both mode fields zero. As a result, none of those bundle
                    // keys are written later.
                    com.android.billingclient.api.b_2.b_3 updateParams = new com.android.billingclient.api.b_2.b_3();
                    updateParams.a = null;
                    updateParams.c = 0;
                    updateParams.d = 0;
                    updateParams.b = null;
                    flowParams.d = updateParams;
                    // flowParams.f starts empty and nothing is added to it, so the launch later
                    // takes the product-params path rather than the SKU-details path.
                    flowParams.f = new ArrayList<>();
                    flowParams.g = false;
                    // flowParams.e is the list the launch path reads as productParams.
                    flowParams.e = g4_2.x(paramsList);
                    RemoveAdsActivity removeAdsActivity = listener.activity;
                    com.android.billingclient.api.a_2 billingClient = removeAdsActivity.billingClient;
                    // The boolean from billingClient.M() chooses between an immediate failure
                    // (f_2.j, first code 2) and the capability checks.
                    boolean ready = billingClient.M();
                    Handler handler = billingClient.t;
                    a3.l_2 logger;
                    com.android.billingclient.api.c_2 flowResult;
                    e3_2 logEvent;
                    if (!ready) {
                        logger = billingClient.w;
                        flowResult = com.android.billingclient.api.f_2.j;
                        logEvent = x5.a_2.n(2, 2, flowResult);
                    } else {
                        ArrayList skuDetailsList = new ArrayList<>();
                        skuDetailsList.addAll(flowParams.f);
                        g4_2 productParams = flowParams.e;
                        Iterator skuIterator = skuDetailsList.iterator();
                        // With flowParams.f empty, skuDetails is null and firstProductParams is
                        // the first product param, which supplies the product id and type below.
                        SkuDetails skuDetails = (SkuDetails) (skuIterator.hasNext() ? skuIterator.next() : null);
                        Iterator paramsIterator = productParams.iterator();
                        com.android.billingclient.api.b_2.a_2 firstProductParams = (com.android.billingclient.api.b_2.a_2) (paramsIterator.hasNext()
                                ? paramsIterator.next() : null);
                        if (skuDetails != null) {
                            throw null;
                        }
                        com.android.billingclient.api.d_2 firstProduct = firstProductParams.a;
                        String productId = firstProduct.c;
                        String productType = firstProduct.d;
                        // A "subs" product needs billingClient.z to be true; otherwise the flow
                        // ends with f_2.l and code 9 before any launch is tried.
                        if (productType.equals("subs") && !billingClient.z) {
                            com.google.android.gms.internal.play_billing.u_2.e("BillingClient",
                                    "Current client doesn't support subscriptions.");
                            logger = billingClient.w;
                            flowResult = com.android.billingclient.api.f_2.l;
                            logEvent = x5.a_2.n(9, 2, flowResult);
                        } else {
                            com.android.billingclient.api.b_2.b_3 subscriptionUpdate;
                            int hasExtraParams;
                            // hasExtraParams is 0 only when there is no account id, no profile id,
                            // no external transaction id, both update modes are zero, the
                            // package-name flag is false and g is false. For example, a product
                            // with a nonempty packageName alone makes it 1.
                            if (flowParams.b == null && flowParams.c == null && (subscriptionUpdate = flowParams.d).b == null
                                    && subscriptionUpdate.c == 0 && subscriptionUpdate.d == 0
                                    && !flowParams.a && !flowParams.g) {
                                hasExtraParams = 0;
                            } else {
                                hasExtraParams = 1;
                            }
                            int reason;
                            // The checks run in a fixed order and the first one that fails sets
                            // the code. Extra params without billingClient.B give 18. More than
                            // one SKU details without F give 19. Product params without G give 20,
                            // in the last else.
                            if (hasExtraParams != 0 && !billingClient.B) {
                                com.google.android.gms.internal.play_billing.u_2.e("BillingClient",
                                        "Current client doesn't support extra params for buy intent.");
                                logger = billingClient.w;
                                flowResult = com.android.billingclient.api.f_2.f;
                                reason = 18;
                                logEvent = x5.a_2.n(reason, 2, flowResult);
                            } else if (skuDetailsList.size() > 1 && !billingClient.F) {
                                com.google.android.gms.internal.play_billing.u_2.e("BillingClient",
                                        "Current client doesn't support multi-item purchases.");
                                logger = billingClient.w;
                                flowResult = com.android.billingclient.api.f_2.m;
                                reason = 19;
                                logEvent = x5.a_2.n(reason, 2, flowResult);
                            } else if (productParams.isEmpty() || billingClient.G) {
                                int failureReason;
                                // Each break out of this labeled block sets failureReason and
                                // flowResult for the shared log step after it. The success and
                                // error-response paths instead continue the loop and never reach
                                // that step.
                                failure: {
                                    Activity launchActivity;
                                    Callable callable;
                                    // When billingClient.B is true, a bundle of launch extras is
                                    // built and sent through a3.x_2. Otherwise a3.y_2 receives
                                    // only the product id and type, with none of these extras.
                                    if (billingClient.B) {
                                        boolean pendingPurchases = billingClient.C;
                                        boolean alternativeBilling = billingClient.J;
                                        Bundle bundle = new Bundle();
                                        // The bundle always carries billingClient.s under
                                        // playBillingLibraryVersion; every later key is added only
                                        // when its value is set.
                                        bundle.putString("playBillingLibraryVersion", billingClient.s);
                                        com.android.billingclient.api.b_2.b_3 update = flowParams.d;
                                        // Mode d takes precedence over mode c. With both zero, as
                                        // set above, no prorationMode key is written.
                                        int mode = update.d;
                                        if (mode != 0) {
                                            bundle.putInt("prorationMode", mode);
                                        } else {
                                            int otherMode = update.c;
                                            if (otherMode != 0) {
                                                bundle.putInt("prorationMode", otherMode);
                                            }
                                        }
                                        if (!TextUtils.isEmpty(flowParams.b)) {
                                            bundle.putString("accountId", flowParams.b);
                                        }
                                        if (!TextUtils.isEmpty(flowParams.c)) {
                                            bundle.putString("obfuscatedProfileId", flowParams.c);
                                        }
                                        if (flowParams.g) {
                                            bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putStringArrayList("skusToReplace",
                                                    new ArrayList<>(Arrays.asList(new String[]{null})));
                                        }
                                        if (!TextUtils.isEmpty(flowParams.d.a)) {
                                            bundle.putString("oldSkuPurchaseToken", flowParams.d.a);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("oldSkuPurchaseId", null);
                                        }
                                        if (!TextUtils.isEmpty(flowParams.d.b)) {
                                            bundle.putString("originalExternalTransactionId", flowParams.d.b);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("paymentsPurchaseParams", null);
                                        }
                                        // The C and J flags captured above add the
                                        // pending-purchases and alternative-billing booleans to
                                        // the bundle.
                                        if (pendingPurchases) {
                                            bundle.putBoolean("enablePendingPurchases", true);
                                        }
                                        if (alternativeBilling) {
                                            bundle.putBoolean("enableAlternativeBilling", true);
                                        }
                                        // Only one of the two branches fills the item lists. The
                                        // SKU-details branch runs when flowParams.f has entries;
                                        // otherwise the product-params branch runs, and that is
                                        // the branch this listener reaches.
                                        if (!skuDetailsList.isEmpty()) {
                                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                            new ArrayList<>();
                                            new ArrayList<>();
                                            new ArrayList<>();
                                            new ArrayList<>();
                                            Iterator skuDetailsIterator = skuDetailsList.iterator();
                                            if (skuDetailsIterator.hasNext()) {
                                                ((SkuDetails) skuDetailsIterator.next()).getClass();
                                                throw null;
                                            }
                                            if (!skuDetailsTokens.isEmpty()) {
                                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                            }
                                            if (skuDetailsList.size() > 1) {
                                                ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                                ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                                if (1 < skuDetailsList.size()) {
                                                    ((SkuDetails) skuDetailsList.get(1)).getClass();
                                                    throw null;
                                                }
                                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                            }
                                            launchActivity = removeAdsActivity;
                                        } else {
                                            // For each product, a nonempty g is collected as a
                                            // details token, the offer token b is always added,
                                            // and a nonempty h joins the serialized id list. From
                                            // the second product on, its id and type go to
                                            // additionalSkus and additionalSkuTypes. With one
                                            // product, offerTokens holds one entry and
                                            // additionalSkus stays empty, so those two keys are
                                            // skipped.
                                            ArrayList<String> additionalSkus = new ArrayList<>(productParams.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(productParams.size() - 1);
                                            ArrayList<String> detailsTokens = new ArrayList<>();
                                            ArrayList<String> offerTokens = new ArrayList<>();
                                            ArrayList<String> serializedDocIds = new ArrayList<>();
                                            launchActivity = removeAdsActivity;
                                            for (int index = 0; index < productParams.size(); index++) {
                                                com.android.billingclient.api.b_2.a_2 itemParams = (com.android.billingclient.api.b_2.a_2) productParams.get(index);
                                                com.android.billingclient.api.d_2 itemDetails = itemParams.a;
                                                if (!itemDetails.g.isEmpty()) {
                                                    detailsTokens.add(itemDetails.g);
                                                }
                                                offerTokens.add(itemParams.b);
                                                String serializedDocId = itemDetails.h;
                                                if (!TextUtils.isEmpty(serializedDocId)) {
                                                    serializedDocIds.add(serializedDocId);
                                                }
                                                if (index > 0) {
                                                    additionalSkus.add(((com.android.billingclient.api.b_2.a_2) productParams.get(index)).a.c);
                                                    additionalSkuTypes.add(((com.android.billingclient.api.b_2.a_2) productParams.get(index)).a.d);
                                                }
                                            }
                                            // SKU_OFFER_ID_TOKEN_LIST is always written on this
                                            // branch, so the D check below applies to every
                                            // product-params launch.
                                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                            if (!detailsTokens.isEmpty()) {
                                                bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                                            }
                                            if (!serializedDocIds.isEmpty()) {
                                                bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                            }
                                            if (!additionalSkus.isEmpty()) {
                                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                            }
                                        }
                                        // Offer tokens require billingClient.D; without it the
                                        // flow ends with f_2.n and code 21 before any call is
                                        // made.
                                        if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.D) {
                                            logger = billingClient.w;
                                            flowResult = com.android.billingclient.api.f_2.n;
                                            failureReason = 21;
                                            break failure;
                                        }
                                        if (skuDetails != null) {
                                            throw null;
                                        }
                                        com.android.billingclient.api.d_2 launchProduct = firstProductParams.a;
                                        int hasPackageName;
                                        // skuPackageName comes from the first product's
                                        // packageName, and hasPackageName records whether it was
                                        // written, for the API version choice below.
                                        if (!TextUtils.isEmpty(launchProduct.b.optString("packageName"))) {
                                            bundle.putString("skuPackageName", launchProduct.b.optString("packageName"));
                                            hasPackageName = 1;
                                        } else {
                                            hasPackageName = 0;
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("accountName", null);
                                        }
                                        // The launching activity's own intent is checked. A
                                        // nonempty PROXY_PACKAGE extra is forwarded together with
                                        // that package's installed version name, or with "package
                                        // not found" when the package manager has no such package.
                                        Intent intent = launchActivity.getIntent();
                                        if (intent == null) {
                                            com.google.android.gms.internal.play_billing.u_2.e("BillingClient",
                                                    "Activity's intent is null.");
                                        } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                            String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                            bundle.putString("proxyPackage", proxyPackage);
                                            try {
                                                bundle.putString("proxyPackageVersion",
                                                        billingClient.v.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                            } catch (PackageManager.NameNotFoundException e) {
                                                bundle.putString("proxyPackageVersion", "package not found");
                                            }
                                        }
                                        // The API version is the first match in this order: 17
                                        // when G is set and product params exist, then 15 when E
                                        // is set and a package name was written, then 9 when C is
                                        // set, otherwise 6. For example, G false, E true and a
                                        // package name present give 15; G and E false with C true
                                        // give 9.
                                        int apiVersion = billingClient.G && !productParams.isEmpty() ? 17
                                                : billingClient.E && hasPackageName != 0 ? 15 : billingClient.C ? 9 : 6;
                                        callable = new a3.x_2(billingClient, apiVersion, productId, productType, flowParams, bundle);
                                    } else {
                                        launchActivity = removeAdsActivity;
                                        callable = new a3.y_2(billingClient, productId, productType);
                                    }
                                    // The chosen callable goes to billingClient.S with 5000 ms and
                                    // the handler. The returned future is then waited on for up to
                                    // 5000 ms, which blocks the calling thread.
                                    Future future = billingClient.S(callable, 5000L, null, handler);
                                    Exception timeoutException;
                                    timeout: {
                                        try {
                                            try {
                                                Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                                int responseCode = com.google.android.gms.internal.play_billing.u_2.a(response,
                                                        "BillingClient");
                                                String debugMessage = com.google.android.gms.internal.play_billing.u_2.c(response,
                                                        "BillingClient");
                                                // A nonzero response code is logged with code 3 and
                                                // posted as its own result. The loop then moves to
                                                // the next product without reaching the shared log
                                                // step.
                                                if (responseCode != 0) {
                                                    com.google.android.gms.internal.play_billing.u_2.e("BillingClient",
                                                            "Unable to buy item, Error response code: " + responseCode);
                                                    com.android.billingclient.api.c_2 errorResult = new com.android.billingclient.api.c_2();
                                                    errorResult.a = responseCode;
                                                    errorResult.b = debugMessage;
                                                    billingClient.w.e(x5.a_2.n(3, 2, errorResult));
                                                    // Thread.interrupted() also clears the interrupt
                                                    // flag; when the thread was interrupted, the error
                                                    // result is not posted.
                                                    if (Thread.interrupted()) {
                                                        continue;
                                                    }
                                                    handler.post(new a3.b0_2(billingClient, 0, errorResult));
                                                    continue;
                                                }
                                                // On code 0, the BUY_INTENT pending intent from the
                                                // response is forwarded in an intent for
                                                // ProxyBillingActivity, which is started from the
                                                // remove-ads activity.
                                                Intent buyIntent = new Intent(launchActivity, ProxyBillingActivity.class);
                                                buyIntent.putExtra("BUY_INTENT",
                                                        (PendingIntent) response.getParcelable("BUY_INTENT"));
                                                launchActivity.startActivity(buyIntent);
                                            } catch (TimeoutException e) {
                                                timeoutException = e;
                                                break timeout;
                                            } catch (CancellationException e) {
                                                timeoutException = e;
                                                break timeout;
                                            }
                                        } catch (Exception e) {
                                            // Any other exception is reported as f_2.j with code
                                            // 5. This includes an ExecutionException or
                                            // InterruptedException from the wait, or an exception
                                            // from startActivity.
                                            com.google.android.gms.internal.play_billing.u_2.f("BillingClient",
                                                    "Exception while launching billing flow. Try to reconnect", e);
                                            logger = billingClient.w;
                                            flowResult = com.android.billingclient.api.f_2.j;
                                            failureReason = 5;
                                            break failure;
                                        }
                                        // Once the purchase screen has started, the loop moves on
                                        // to the next product, and the shared log-and-post step is
                                        // skipped.
                                        com.android.billingclient.api.c_2 okResult = com.android.billingclient.api.f_2.a;
                                        continue;
                                    }
                                    com.google.android.gms.internal.play_billing.u_2.f("BillingClient",
                                            "Time out while launching billing flow. Try to reconnect", timeoutException);
                                    logger = billingClient.w;
                                    flowResult = com.android.billingclient.api.f_2.k;
                                    failureReason = 4;
                                }
                                // Every break out of the failure block arrives here with its
                                // reason code, and the event is built from it.
                                logEvent = x5.a_2.n(failureReason, 2, flowResult);
                            } else {
                                com.google.android.gms.internal.play_billing.u_2.e("BillingClient",
                                        "Current client doesn't support purchases with ProductDetails.");
                                logger = billingClient.w;
                                flowResult = com.android.billingclient.api.f_2.o;
                                reason = 20;
                                logEvent = x5.a_2.n(reason, 2, flowResult);
                            }
                        }
                    }
                    // Every failure path except the error-response case ends here. The event goes
                    // to logger.e, and unless the thread was interrupted, flowResult is posted
                    // through a3.b0_2 on the handler.
                    logger.e(logEvent);
                    if (!Thread.interrupted()) {
                        handler.post(new a3.b0_2(billingClient, 0, flowResult));
                    }
                }
            }
        });
    }

    @Override
    public final void b() {
    }
}
