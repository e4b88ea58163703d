/*
 * Sells the ad-free subscription through Google Play Billing and records the outcome in
 * AppPreferences and on the server. onCreate checks and binds the required views, builds the
 * BillingClient with purchasesUpdatedListener, connects, and after a successful setup queries the
 * subscription's product details on a worker thread. onResume queries the subscriptions already
 * owned each time the screen returns. Every purchase update flows through processPurchase, which
 * consumes the token, stores premium data, posts the server subscribe call to the main thread,
 * checks the signature and acknowledges the purchase. The billingClient field is assigned only in
 * onCreate and read without a null check by processPurchase and onResume, so both depend on
 * onCreate having completed.
 */
package com.cyberix.rahihijaziurducalender.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.callbacks.CallbackAdapter;
import app.core.AppPreferences;
import app.data.SubscriptionRepository;
import app.databinding.ActivityRemoveAdsBinding;
import app.format.GcmTaskScheduler;
import app.listeners.PurchaseAcknowledgeListener;
import app.listeners.ScreenDataObserver;
import app.navigation.MultiCallbackHandler;
import app.util.ViewBindingHelper;
import app.verification.VerificationException;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RemoveAdsActivity extends AppCompatActivity {
    public BillingClient billingClient;

    public ActivityRemoveAdsBinding binding;
    public Button subscribeButton;

    /**
     * Registered with the BillingClient in onCreate, so every purchase the client reports, from
     * the purchase flow or otherwise, ends up in processPurchase.
     */
    public final PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
            // A null list is ignored; otherwise every purchase is processed whatever response code
            // billingResult carries.
            if (list == null) {
                return;
            }
            for (Purchase purchase : list) {
                try {
                    RemoveAdsActivity.this.processPurchase(purchase);
                } catch (IOException | VerificationException e2) {
                    // The checked failures are rethrown unchecked, so one failing purchase stops
                    // the loop and the purchases after it in the list go unprocessed.
                    throw new RuntimeException(e2);
                }
            }
        }
    };
    public SubscriptionRepository subscriptionRepository;
    /**
     * Stored under subsToken and sent to the server by processPurchase; it is a separate value
     * from the purchase's own token, which is only consumed, acknowledged and logged.
     */
    public String subscriptionToken;

    /** The task that posts a purchase to the server; ScreenDataObserver (kind 2) finishes its activity. */
    public abstract class SubscriptionRunnable implements Runnable {
        /**
         * Holds the outer activity so the anonymous subclass can pass itself to ScreenDataObserver
         * and still expose the screen through this field.
         */
        public final Activity activity = RemoveAdsActivity.this;
    }

    /**
     * Handles one purchase in a fixed order: consume, then for a completed purchase record it,
     * post the server call and verify the signature, then acknowledge or report the state. A
     * failed signature check returns before acknowledgement and logging.
     */
    public final void processPurchase(final Purchase purchase) throws IOException, VerificationException {
        String purchaseToken = purchase.getPurchaseToken();
        // A null token is rejected before any billing call is made, so nothing is consumed or
        // stored for it.
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        // consume the purchase token
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
        EmptyBillingListener consumeListener = new EmptyBillingListener();
        // Consumption is requested for every purchase whatever its state, and the result is
        // dropped by EmptyBillingListener.
        billingClient.consumeAsync(consumeParams, consumeListener);
        // State 1 is PurchaseState.PURCHASED in the billing library; pending (2) and unspecified
        // (0) purchases skip recording, the server call and the signature check.
        if (purchase.getPurchaseState() == 1) {
            // These four values are written before the signature is checked; a failed check below
            // resets only isPremium, so time, token and order id stay stored.
            AppPreferences.getInstance().putBoolean("isPremium", true);
            AppPreferences.getInstance().putString("subsTime", String.valueOf(purchase.getPurchaseTime()));
            AppPreferences.getInstance().putString("subsToken", subscriptionToken);
            AppPreferences.getInstance().putString("subsOrderId", purchase.getOrderId());

            try {
                // Posted to the main looper, so the server call and its observation run on the
                // main thread even when processPurchase is invoked from another thread.
                new Handler(Looper.getMainLooper()).post(new SubscriptionRunnable() {
                    @Override
                    public void run() {

                        try {
                            // Sends purchase time, subscriptionToken, order id and the stored
                            // advertisingId; the result is observed with this activity as
                            // lifecycle owner and handed to ScreenDataObserver with kind 2 and
                            // this runnable.
                            SubscriptionRepository.subscribe(RemoveAdsActivity.this,
                                                             String.valueOf(purchase.getPurchaseTime()),
                                                             subscriptionToken,
                                                             purchase.getOrderId(),
                                                             AppPreferences.getInstance().getString("advertisingId"))
                                            .observe(RemoveAdsActivity.this, new ScreenDataObserver(2, this));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });
            } catch (Exception e) {
                Log.d("billingprocess", e.getMessage());
            }

            boolean isValid = false;

            try {
                // Checks the purchase's original JSON against its signature; an IOException is
                // swallowed and leaves isValid false.
                isValid = new GcmTaskScheduler().verifySignature(purchase.getOriginalJson(), purchase.getSignature());
            } catch (IOException e) {
                // treated as an invalid purchase
            }
            if (!isValid) {
                // A purchase that fails the signature check grants no premium.
                AppPreferences.getInstance().putBoolean("isPremium", false);
                Toast.makeText(this, "Invalid Purchase", Toast.LENGTH_SHORT).show();
                // Returning here skips acknowledgement and the log lines, leaving the purchase
                // unacknowledged.
                return;
            }
        }
        // Any unacknowledged purchase is acknowledged, pending ones included; the state toasts
        // below show only for purchases that are already acknowledged.
        if (!purchase.isAcknowledged()) {
            String acknowledgeToken = purchase.getPurchaseToken();
            if (acknowledgeToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            // The token is read and null-checked again because this branch also runs for purchases
            // that skipped the block above.
            AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(acknowledgeToken).build();
            PurchaseAcknowledgeListener acknowledgeListener = new PurchaseAcknowledgeListener();
            billingClient.acknowledgePurchase(acknowledgeParams, acknowledgeListener);
        } else if (purchase.getPurchaseState() == 2) {
            Toast.makeText(this, "PENDING", Toast.LENGTH_SHORT).show();
        } else if (purchase.getPurchaseState() == 0) {
            Toast.makeText(this, "UNSPECIFIED STATE", Toast.LENGTH_SHORT).show();
        }
        Log.d("RemoveAdsActivity", "Purchase Token: " + purchase.getPurchaseToken());
        Log.d("RemoveAdsActivity", "Purchase Time: " + purchase.getPurchaseTime());
        Log.d("RemoveAdsActivity", "Purchase OrderID: " + purchase.getOrderId());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated with no parent and checked view by view: before each lookup missingId is set to
        // the id about to be checked, so the exception at the end always names the first view that
        // was not found.
        final View inflatedView = this.getLayoutInflater().inflate(com.cyberix.rahihijaziurducalender.R.layout.activity_remove_ads, null, false);
        // id of the view checked last, reported when it is missing
        int missingId = com.cyberix.rahihijaziurducalender.R.id.cancel_subscription;
        // Example: with close_button absent, missingId already holds close_button's id when the
        // chain falls through, so the message names close_button. Views such as
        // cancel_subscription and textView must exist but are not kept in the binding.
        if (ViewBindingHelper.findView(inflatedView, com.cyberix.rahihijaziurducalender.R.id.cancel_subscription) != null) {
            missingId = com.cyberix.rahihijaziurducalender.R.id.close_button;
            ImageView closeButton = (ImageView) ViewBindingHelper.findView(inflatedView, com.cyberix.rahihijaziurducalender.R.id.close_button);
            if (closeButton != null) {
                missingId = com.cyberix.rahihijaziurducalender.R.id.detail_for_subscription;
                if (ViewBindingHelper.findView(inflatedView, com.cyberix.rahihijaziurducalender.R.id.detail_for_subscription) != null) {
                    missingId = com.cyberix.rahihijaziurducalender.R.id.monthly_charge;
                    TextView monthlyCharge = (TextView) ViewBindingHelper.findView(inflatedView, com.cyberix.rahihijaziurducalender.R.id.monthly_charge);
                    if (monthlyCharge != null) {
                        missingId = com.cyberix.rahihijaziurducalender.R.id.monthly_label;
                        TextView monthlyLabel = (TextView) ViewBindingHelper.findView(inflatedView, com.cyberix.rahihijaziurducalender.R.id.monthly_label);
                        if (monthlyLabel != null) {
                            missingId = com.cyberix.rahihijaziurducalender.R.id.monthly_permonth;
                            if (ViewBindingHelper.findView(inflatedView, com.cyberix.rahihijaziurducalender.R.id.monthly_permonth) != null) {
                                // The layout root must be a ConstraintLayout; any other root type
                                // throws ClassCastException here.
                                final ConstraintLayout rootView = (ConstraintLayout) inflatedView;
                                missingId = com.cyberix.rahihijaziurducalender.R.id.privacy_policy;
                                TextView privacyPolicy = (TextView) ViewBindingHelper.findView(inflatedView, com.cyberix.rahihijaziurducalender.R.id.privacy_policy);
                                if (privacyPolicy != null) {
                                    missingId = com.cyberix.rahihijaziurducalender.R.id.progressBarAdsRemove;
                                    ProgressBar progressBarAdsRemove = (ProgressBar) ViewBindingHelper.findView(inflatedView, com.cyberix.rahihijaziurducalender.R.id.progressBarAdsRemove);
                                    if (progressBarAdsRemove != null) {
                                        missingId = com.cyberix.rahihijaziurducalender.R.id.subscription_button;
                                        Button subscriptionButton = (Button) ViewBindingHelper.findView(inflatedView, com.cyberix.rahihijaziurducalender.R.id.subscription_button);
                                        if (subscriptionButton != null) {
                                            missingId = com.cyberix.rahihijaziurducalender.R.id.subscription_detail_card;
                                            if (ViewBindingHelper.findView(inflatedView, com.cyberix.rahihijaziurducalender.R.id.subscription_detail_card) != null) {
                                                missingId = com.cyberix.rahihijaziurducalender.R.id.textView;
                                                if (ViewBindingHelper.findView(inflatedView, com.cyberix.rahihijaziurducalender.R.id.textView) != null) {
                                                    // Only the seven views passed here are reachable
                                                    // through binding afterwards.
                                                    this.binding = new ActivityRemoveAdsBinding(rootView, closeButton, monthlyCharge, monthlyLabel, privacyPolicy, progressBarAdsRemove, subscriptionButton);

                                                    this.setContentView((View) rootView);
                                                    final ActivityRemoveAdsBinding v = this.binding;
                                                    this.subscribeButton = v.subscribeButton;
                                                    v.closeButton.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public final void onClick(View view) {
                                                            RemoveAdsActivity.this.finish();
                                                        }
                                                    });

                                                    this.binding.privacyPolicy.setText(this.getResources().getString(com.cyberix.rahihijaziurducalender.R.string.privacy_policy_link));
                                                    // LinkMovementMethod makes links inside the resource
                                                    // text clickable, while the listener below also
                                                    // opens a fixed page on a click anywhere in the
                                                    // view.
                                                    this.binding.privacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
                                                    this.binding.privacyPolicy.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public final void onClick(View view) {
                                                            // ACTION_VIEW with an https Uri lets the system
                                                            // choose a browser; startActivity throws
                                                            // ActivityNotFoundException when no app can handle
                                                            // it.
                                                            final Intent browserIntent = new Intent("android.intent.action.VIEW");
                                                            browserIntent.setData(Uri.parse("https://privacy-policy.example/privacy_policy.html"));
                                                            startActivity(browserIntent);
                                                        }
                                                    });

                                                    final ViewModelProvider vmProvider = new ViewModelProvider(this);
                                                    // Scoped to this activity through ViewModelProvider,
                                                    // so the same instance survives configuration
                                                    // changes.
                                                    this.subscriptionRepository = vmProvider.get(SubscriptionRepository.class);

                                                    PurchasesUpdatedListener updateListener = this.purchasesUpdatedListener;
                                                    if (updateListener == null) {
                                                        throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
                                                    }
                                                    // build() requires a listener, and pending purchases
                                                    // for one-time products are enabled, so purchases
                                                    // may arrive in the pending state that
                                                    // processPurchase reports.
                                                    this.billingClient = BillingClient.newBuilder(this).setListener(updateListener)
                                                            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build();
                                                    // Visibility 0 is View.VISIBLE; the progress bar is
                                                    // shown before the connection starts.
                                                    this.binding.progressBar.setVisibility(0);
                                                    this.billingClient.startConnection(new BillingClientStateListener() {
                                                        @Override
                                                        public void onBillingSetupFinished(BillingResult billingResult) {
                                                            // Response code 0 is BillingResponseCode.OK; any
                                                            // other setup result leaves the product query
                                                            // unsent.
                                                            if (billingResult.getResponseCode() != 0) {
                                                                return;
                                                            }
                                                            PostPurchaseDelay delay = new PostPurchaseDelay();
                                                            // Runs PostPurchaseDelay on the UI thread, which
                                                            // sleeps that thread for 2000 ms.
                                                            RemoveAdsActivity.this.runOnUiThread(delay);

                                                            // A fresh single-thread executor per successful
                                                            // connection builds and sends the product query off
                                                            // the UI thread.
                                                            ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
                                                            singleThreadExecutor.execute(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    final QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
                                                                    // One product of type subs is requested by this id,
                                                                    // so the list sent holds exactly one entry.
                                                                    productBuilder.setProductId("kashkol_ads_one_month.remove");
                                                                    productBuilder.setProductType("subs");
                                                                    final List<QueryProductDetailsParams.Product> productInfo = List.of(productBuilder.build());
                                                                    final QueryProductDetailsParams.Builder queryProductDetailsParam = QueryProductDetailsParams.newBuilder();
                                                                    queryProductDetailsParam.setProductList(productInfo);
                                                                    QueryProductDetailsParams queryProductDetailsParams = queryProductDetailsParam.build();
                                                                    // The product details result is delivered to
                                                                    // CallbackAdapter, which is given this activity.
                                                                    billingClient.queryProductDetailsAsync(queryProductDetailsParams, new CallbackAdapter(RemoveAdsActivity.this));
                                                                }
                                                            });


                                                        }

                                                        @Override
                                                        public void onBillingServiceDisconnected() {
                                                        }
                                                    });
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the numeric id into its
        // resource name for the message.
        final String resourceName = inflatedView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        final BillingClient billingClient = this.billingClient;
        // Runs on every resume, which follows onCreate, so owned subscriptions are queried again
        // each time the screen returns to the foreground; MultiCallbackHandler kind 3 receives the
        // result.
        final MultiCallbackHandler multiCallbackHandler = new MultiCallbackHandler(3, this);
        // query the owned subscriptions
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), multiCallbackHandler);
    }
}
