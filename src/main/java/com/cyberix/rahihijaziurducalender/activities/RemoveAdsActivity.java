package com.cyberix.rahihijaziurducalender.activities;

import app.billing.AcknowledgeParams;
import app.billing.AcknowledgeTask;
import app.billing.AcknowledgeTimeoutTask;
import app.billing.BillingSetupListener;
import app.billing.ConsumeParams;
import app.billing.ConsumeTask;
import app.billing.ConsumeTimeoutTask;
import app.billing.EventReporter;
import app.billing.PurchaseUpdateListener;
import app.billing.QueryPurchasesTask;
import app.billing.QueryPurchasesTimeoutTask;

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
import app.collections.ProductItem;
import app.collections.Products;
import app.core.AppPreferences;
import app.data.SubscriptionRepository;
import app.databinding.ActivityRemoveAdsBinding;
import app.format.GcmTaskScheduler;
import app.listeners.PurchaseAcknowledgeListener;
import app.listeners.ScreenDataObserver;
import app.navigation.MultiCallbackHandler;
import app.util.ViewBindingHelper;
import app.verification.VerificationException;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.f_2;
import com.google.android.gms.internal.play_billing.e4_2;
import com.google.android.gms.internal.play_billing.g4_2;
import com.google.android.gms.internal.play_billing.u_2;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RemoveAdsActivity extends AppCompatActivity {
    public BillingClientImpl billingClient;

    public ActivityRemoveAdsBinding binding;
    public Button subscribeButton;

    public final PurchaseUpdateListener purchasesUpdatedListener = new PurchaseUpdateListener() {
        @Override
        public void onPurchasesUpdated(List<Purchase> list) {
            if (list == null) {
                return;
            }
            for (Purchase purchase : list) {
                try {
                    RemoveAdsActivity.this.processPurchase(purchase);
                } catch (IOException | VerificationException e2) {
                    throw new RuntimeException(e2);
                }
            }
        }
    };
    public SubscriptionRepository subscriptionRepository;
    public String subscriptionToken;

    public final void processPurchase(final Purchase purchase) throws IOException, VerificationException {
        String purchaseToken = purchase.b();
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        // consume the purchase token
        ConsumeParams consumeParams = new ConsumeParams();
        consumeParams.purchaseToken = purchaseToken;
        EmptyBillingListener consumeListener = new EmptyBillingListener();
        BillingClientImpl consumeClient = billingClient;
        if (!consumeClient.M()) {
            consumeClient.w.logEvent(ViewBindingHelper.buildBillingEvent(2, 4, f_2.j));
        } else if (consumeClient.S(new ConsumeTask(consumeClient, consumeParams, consumeListener), 30000L,
                new ConsumeTimeoutTask(consumeClient, consumeListener, consumeParams, 0), consumeClient.P()) == null) {
            BillingResult consumeResult = consumeClient.Q();
            consumeClient.w.logEvent(ViewBindingHelper.buildBillingEvent(25, 4, consumeResult));
        }
        if (purchase.a() == 1) {
            AppPreferences.getInstance().putBoolean("isPremium", true);
            AppPreferences.getInstance().putString("subsTime", String.valueOf(purchase.c.optLong("purchaseTime")));
            AppPreferences.getInstance().putString("subsToken", subscriptionToken);
            AppPreferences.getInstance().putString("subsOrderId", TextUtils.isEmpty(purchase.c.optString("orderId")) ? null : purchase.c.optString("orderId"));

            try {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            SubscriptionRepository.subscribe(RemoveAdsActivity.this,
                                                             String.valueOf(purchase.c.optLong("purchaseTime")),
                                                             subscriptionToken,
                                                             TextUtils.isEmpty(purchase.c.optString("orderId")) ? null : purchase.c.optString("orderId"),
                                                             AppPreferences.getInstance().getString("advertisingId"))
                                            .d(RemoveAdsActivity.this, new ScreenDataObserver(2, this));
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
                isValid = new GcmTaskScheduler().verifyPurchase(purchase.a, purchase.b);
            } catch (IOException e) {
                // treated as an invalid purchase
            }
            if (!isValid) {
                Toast.makeText(this, "Invalid Purchase", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (!purchase.c.optBoolean("acknowledged", true)) {
            String acknowledgeToken = purchase.b();
            if (acknowledgeToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            AcknowledgeParams acknowledgeParams = new AcknowledgeParams();
            acknowledgeParams.purchaseToken = acknowledgeToken;
            BillingClientImpl acknowledgeClient = billingClient;
            PurchaseAcknowledgeListener acknowledgeListener = new PurchaseAcknowledgeListener();
            if (!acknowledgeClient.M()) {
                acknowledgeClient.w.logEvent(ViewBindingHelper.buildBillingEvent(2, 3, f_2.j));
                PurchaseAcknowledgeListener.onAcknowledgePurchaseResponse(f_2.j);
            } else if (TextUtils.isEmpty(acknowledgeParams.purchaseToken)) {
                u_2.e("BillingClient", "Please provide a valid purchase token.");
                acknowledgeClient.w.logEvent(ViewBindingHelper.buildBillingEvent(26, 3, f_2.g));
                PurchaseAcknowledgeListener.onAcknowledgePurchaseResponse(f_2.g);
            } else if (acknowledgeClient.C) {
                if (acknowledgeClient.S(new AcknowledgeTask(acknowledgeClient, acknowledgeParams, acknowledgeListener), 30000L,
                        new AcknowledgeTimeoutTask(acknowledgeClient, 0, acknowledgeListener), acknowledgeClient.P()) == null) {
                    BillingResult acknowledgeResult = acknowledgeClient.Q();
                    acknowledgeClient.w.logEvent(ViewBindingHelper.buildBillingEvent(25, 3, acknowledgeResult));
                    PurchaseAcknowledgeListener.onAcknowledgePurchaseResponse(acknowledgeResult);
                }
            } else {
                acknowledgeClient.w.logEvent(ViewBindingHelper.buildBillingEvent(27, 3, f_2.b));
                PurchaseAcknowledgeListener.onAcknowledgePurchaseResponse(f_2.b);
            }
        } else if (purchase.a() == 2) {
            Toast.makeText(this, "PENDING", Toast.LENGTH_SHORT).show();
        } else if (purchase.a() == 0) {
            Toast.makeText(this, "UNSPECIFIED STATE", Toast.LENGTH_SHORT).show();
        }
        Log.d("RemoveAdsActivity", "Purchase Token: " + purchase.b());
        Log.d("RemoveAdsActivity", "Purchase Time: " + purchase.c.optLong("purchaseTime"));
        Log.d("RemoveAdsActivity", "Purchase OrderID: " + ((TextUtils.isEmpty(purchase.c.optString("orderId")) ? null : purchase.c.optString("orderId"))));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        final View inflatedView = this.getLayoutInflater().inflate(com.cyberix.rahihijaziurducalender.R.layout.activity_remove_ads, null, false);
        // id of the view checked last, reported when it is missing
        int missingId = com.cyberix.rahihijaziurducalender.R.id.cancel_subscription;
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
                                                    this.binding.privacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
                                                    this.binding.privacyPolicy.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public final void onClick(View view) {
                                                            final Intent browserIntent = new Intent("android.intent.action.VIEW");
                                                            browserIntent.setData(Uri.parse("https://privacy-policy.example/privacy_policy.html"));
                                                            startActivity(browserIntent);
                                                        }
                                                    });

                                                    final ViewModelProvider vmProvider = new ViewModelProvider(this);
                                                    this.subscriptionRepository = vmProvider.get(SubscriptionRepository.class);

                                                    PurchaseUpdateListener updateListener = this.purchasesUpdatedListener;
                                                    if (updateListener == null) {
                                                        throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
                                                    }
                                                    this.billingClient = new BillingClientImpl(this, updateListener);
                                                    this.binding.progressBar.setVisibility(0);
                                                    this.billingClient.startConnection(new BillingSetupListener() {
                                                        @Override
                                                        public void onBillingSetupFinished(BillingResult billingResult) {
                                                            if (billingResult.a != 0) {
                                                                return;
                                                            }
                                                            PostPurchaseDelay delay = new PostPurchaseDelay();
                                                            RemoveAdsActivity.this.runOnUiThread(delay);

                                                            ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
                                                            singleThreadExecutor.execute(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    final QueryProductDetailsParams.Product.Builder productBuilder = new QueryProductDetailsParams.Product.Builder();
                                                                    productBuilder.a = "kashkol_ads_one_month.remove";
                                                                    productBuilder.b = "subs";
                                                                    final ProductItem productInfo = Products.of(productBuilder.a());
                                                                    final QueryProductDetailsParams.Builder queryProductDetailsParam = new QueryProductDetailsParams.Builder();
                                                                    queryProductDetailsParam.a(productInfo);
                                                                    QueryProductDetailsParams queryProductDetailsParams = new QueryProductDetailsParams(queryProductDetailsParam);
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
        final String resourceName = inflatedView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        final BillingClientImpl billingClient = this.billingClient;
        final MultiCallbackHandler multiCallbackHandler = new MultiCallbackHandler(3, this);
        // query the owned subscriptions
        EventReporter reporter;
        BillingResult result;
        int reason;
        if (!billingClient.M()) {
            reporter = billingClient.w;
            result = f_2.j;
            reason = 2;
        } else if (TextUtils.isEmpty("subs")) {
            u_2.e("BillingClient", "Please provide a valid product type.");
            reporter = billingClient.w;
            result = f_2.e;
            reason = 50;
        } else {
            if (billingClient.S(new QueryPurchasesTask(billingClient, "subs", multiCallbackHandler), 30000L,
                    new QueryPurchasesTimeoutTask(billingClient, multiCallbackHandler), billingClient.P()) != null) {
                return;
            }
            result = billingClient.Q();
            reporter = billingClient.w;
            reason = 25;
        }
        reporter.logEvent(ViewBindingHelper.buildBillingEvent(reason, 9, result));
        e4_2 emptyList = g4_2.r;
        multiCallbackHandler.onQueryPurchasesResponse(result, com.google.android.gms.internal.play_billing.b_2.u);
    }
}
