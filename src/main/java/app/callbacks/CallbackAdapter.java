/*
 * Adapts one target object to three asynchronous callbacks, each of which casts target to its own
 * type. onSuccess expects MainActivity and starts a flexible in-app update. then expects a
 * CountDownLatch and releases it. onProductDetailsResponse expects RemoveAdsActivity and fills its
 * subscription screen. So a given instance is only usable for the callback that matches the object
 * it was built with.
 */
package app.callbacks;

import android.content.IntentSender;
import android.util.Log;

import com.cyberix.rahihijaziurducalender.activities.MainActivity;
import com.cyberix.rahihijaziurducalender.activities.RemoveAdsActivity;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.listeners.ClickDispatcher3;

public final class CallbackAdapter implements ProductDetailsResponseListener, OnSuccessListener<Object>, Continuation<Object, Object> {

    /**
     * The runtime type must match the callback this instance is registered for; a mismatch fails
     * with ClassCastException at the cast.
     */
    public final Object target;

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void onSuccess(final Object obj) {
        MainActivity activity = (MainActivity) target;
        AppUpdateInfo updateInfo = (AppUpdateInfo) obj;
        // Start the update flow when an allowed update is available or one is already in progress
        if (updateInfo.updateAvailability() == 2 && updateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) || updateInfo.updateAvailability() == 3) {
            try {
                // Request code 123 is what the activity's result handling will see for this update
                // flow. A SendIntentException is only printed, so the update is simply not
                // started.
                activity.updateManager.startUpdateFlowForResult(updateInfo, AppUpdateType.FLEXIBLE, activity, 123);
            } catch (IntentSender.SendIntentException exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public Object then(final Task obj) {
        ((CountDownLatch) target).countDown();
        // Only the latch release matters here; the task's result is discarded and the continuation
        // yields null.
        return null;
    }

    @Override
    public void onProductDetailsResponse(final BillingResult obj, final List obj2) {
        RemoveAdsActivity activity = (RemoveAdsActivity) target;
        // The BillingResult is not examined, so an error response with an empty list leaves the
        // screen untouched and the progress bar visible.
        for (ProductDetails product : (List<ProductDetails>) obj2) {
            activity.binding.titleText.setText(product.getTitle());
            List<ProductDetails.SubscriptionOfferDetails> offers = product.getSubscriptionOfferDetails();
            // Products without subscription offers keep their previous price text. Otherwise the
            // price shown is the first pricing phase of the first offer.
            if (offers != null) {
                activity.binding.priceText.setText(offers.get(0).getPricingPhases().getPricingPhaseList()
                        .get(0).getFormattedPrice());
            }
            // Only this product ID stores the first offer's token and wires the subscribe button
            // to purchase this product.
            if (product.getProductId().equals("kashkol_ads_one_month.remove")) {
                Log.d("testOffer", offers.get(0).getOfferToken());
                activity.subscriptionToken = offers.get(0).getOfferToken();
                activity.subscribeButton.setOnClickListener(new ClickDispatcher3(activity, 1, product));
            }
            // Hidden with 8, which is View.GONE, on each product, so it disappears once the first
            // product is processed.
            activity.binding.progressBar.setVisibility(8);
        }
    }
}
