/*
 * Drives the remove-ads purchase once the billing client connects. onBillingSetupFinished builds a
 * product-details query for one subscription id and sends it through the activity's billingClient.
 * In the query callback it builds flow params from the stored productDetails plus the queried
 * offer token, then launches the billing flow on the activity. The activity's billingClient must
 * be set before setup finishes, because both steps read it.
 */
package app.listeners;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.cyberix.rahihijaziurducalender.activities.RemoveAdsActivity;

import java.util.List;

/**
 * Once billing setup finishes, queries the one-month remove-ads subscription and launches the
 * purchase flow for it: the app's part of RemoveAdsBillingListener, whose body is the billing
 * library's own purchase flow inlined (left out of the build, see README).
 */
public final class PurchaseFlowListener implements BillingClientStateListener {
    /**
     * Provides billingClient and serves as the Activity passed to launchBillingFlow.
     */
    public final RemoveAdsActivity activity;
    public final ProductDetails productDetails;

    public PurchaseFlowListener(RemoveAdsActivity removeAdsActivity, ProductDetails details) {
        this.activity = removeAdsActivity;
        this.productDetails = details;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult setupResult) {
        // Only response code 0 goes on. Any other setup result ends here with nothing logged or
        // shown.
        if (setupResult.getResponseCode() != 0) {
            return;
        }
        // These builders produce a query with a single product entry.
        QueryProductDetailsParams.Builder queryBuilder = QueryProductDetailsParams.newBuilder();
        QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
        // The id and the type "subs" must match the product set up in the store. The type also
        // decides the subscription support check further down.
        productBuilder.setProductId("kashkol_ads_one_month.remove");
        productBuilder.setProductType("subs");
        // List.of gives an immutable one-element list, so the query asks for this product only.
        queryBuilder.setProductList(List.of(productBuilder.build()));
        QueryProductDetailsParams queryParams = queryBuilder.build();
        // The query is asynchronous, and the purchase flow is launched from its callback. An empty
        // result list launches nothing.
        activity.billingClient.queryProductDetailsAsync(queryParams, new ProductDetailsResponseListener() {
            @Override
            public final void onProductDetailsResponse(BillingResult queryResult, List<ProductDetails> list) {
                // Only the result object is null-checked. Its response code is not looked at
                // before the list is used.
                queryResult.getClass();
                // Build the flow params for each queried product and launch the purchase flow
                for (ProductDetails queried : list) {
                    // The token comes from the first subscription offer, so an empty list throws
                    // IndexOutOfBoundsException. Only this token is taken from the queried
                    // product. The details in the flow are the ones passed to the constructor.
                    String offerToken = queried.getSubscriptionOfferDetails().get(0).getOfferToken();
                    // The flow is built from exactly one product's params: the details passed to the
                    // constructor with the queried offer token. The library checks both are set.
                    BillingFlowParams.ProductDetailsParams productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(PurchaseFlowListener.this.productDetails)
                            .setOfferToken(offerToken)
                            .build();
                    // Wraps the single product's params into the flow params that
                    // launchBillingFlow expects.
                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(List.of(productParams))
                            .build();
                    // Shows the purchase screen over the activity. The returned BillingResult is
                    // not checked here, and the purchase outcome arrives through the client's
                    // purchases-updated listener, not through this class.
                    activity.billingClient.launchBillingFlow(activity, flowParams);
                }
            }
        });
    }

    /**
     * Left empty: a disconnect is neither retried nor reported here.
     */
    @Override
    public final void onBillingServiceDisconnected() {
    }
}
