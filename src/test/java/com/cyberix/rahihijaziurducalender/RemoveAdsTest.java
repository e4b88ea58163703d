/*
 * Checks the remove-ads flow against StubServer, through the real MainActivity and
 * RemoveAdsActivity. The flow covers the offer screen and its privacy link, a purchase whose
 * signature does not verify, and the subscription status that MainActivity fetches at start. Each
 * test starts from fresh databases and a running server. State passes between the screens and the
 * assertions only through AppPreferences, the keys being "advertisingId", "isPremium" and
 * "subsTime", and through the intents the application records.
 */
package com.cyberix.rahihijaziurducalender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.core.AppPreferences;
import com.cyberix.rahihijaziurducalender.activities.MainActivity;
import com.cyberix.rahihijaziurducalender.activities.RemoveAdsActivity;

/** Remove ads: billing (unpaid here), the purchase check, the subscription status at start. */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {
    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000 = 86,400,000, used to date the stored
     * subscriptions 3 and 31 days back.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The databases are reset before the server starts, so every test begins with no stored
        // preference such as "isPremium".
        app = StubServer.freshDatabases();
        StubServer.start();
    }

    /**
     * Takes, and so removes, the oldest intent the application started that no call has read yet;
     * it returns null once none are left.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private RemoveAdsActivity openFromMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(app.getString(R.string.remove_ads), main.removeAdsView.getText().toString());
        // MainActivity may start activities of its own while it is set up, so the queue is drained
        // here. After the click, next() then yields the remove-ads intent and nothing older.
        while (next() != null) { }
        main.removeAdsView.performClick();
        Intent open = next();
        assertEquals(RemoveAdsActivity.class.getName(), open.getComponent().getClassName());
        // The screen is built from the very intent MainActivity fired, so any extras it carries
        // arrive as they would on a device.
        return Robolectric.buildActivity(RemoveAdsActivity.class, open).setup().get();
    }

    @Test
    public void unpaidUserGetsTheOfferBillingIsUnavailableAndThePrivacyLinkOpens() throws Exception {
        RemoveAdsActivity a = openFromMain();
        // The condition never holds, so this call only lets 500 ms pass before the billing client
        // is inspected.
        StubServer.waitFor(() -> false, 500);
        assertNotNull(a.billingClient);
        assertFalse(a.billingClient.isReady());
        assertEquals(View.VISIBLE, a.subscribeButton.getVisibility());
        assertFalse(AppPreferences.getInstance().getBoolean("isPremium"));

        a.binding.privacyPolicy.performClick();
        Intent link = next();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://privacy-policy.example/privacy_policy.html", link.getDataString());
    }

    @Test
    public void aReportedPurchaseIsPostedButItsWrongSignatureIsRejected() throws Exception {
        // The advertising id is stored before the screen opens, so the purchase post has an id to
        // send.
        AppPreferences.getInstance().putString("advertisingId", "ad-purchase-test");
        RemoveAdsActivity a = openFromMain();
        long now = System.currentTimeMillis();
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.1234\",\"packageName\":\"" + app.getPackageName()
                + "\",\"productId\":\"kashkol_ads_one_month.remove\",\"purchaseTime\":" + now
                + ",\"purchaseState\":0,\"purchaseToken\":\"token-1\",\"acknowledged\":false}", "bm90IGEgc2lnbmF0dXJl");
        // Response code 0 is the billing library's OK, so the listener handles the one purchase
        // instead of treating the update as an error.
        a.purchasesUpdatedListener.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), List.of(purchase));
        assertEquals("Invalid Purchase", ShadowToast.getTextOfLatestToast());
        assertFalse(AppPreferences.getInstance().getBoolean("isPremium"));
        // the purchase is still posted to the server, whose answer finishes the screen
        assertTrue(StubServer.waitFor(a::isFinishing, 10000));
    }

    @Test
    public void statusAtStartMakesPremiumOnlyWithinThirtyDays() throws Exception {
        long now = System.currentTimeMillis();
        // The subscription times are stored as quoted strings. "ad-recent" is 3 days old and
        // "ad-old" is 31 days old, one on each side of the thirty-day limit.
        StubServer.write("subscriptions.json", "[{\"advertisingId\":\"ad-recent\",\"isSubscribed\":\"1\",\"subsTime\":\""
                + (now - 3 * DAY) + "\"},{\"advertisingId\":\"ad-old\",\"isSubscribed\":\"1\",\"subsTime\":\""
                + (now - 31 * DAY) + "\"}]");
        AppPreferences.getInstance().putString("advertisingId", "ad-old");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waiting until the old record's subsTime is stored proves the status answer was applied.
        // Without this wait, the assertFalse below could pass only because the check had not yet
        // run.
        assertTrue(StubServer.waitFor(() -> String.valueOf(now - 31 * DAY).equals(AppPreferences.getInstance().getString("subsTime")), 10000));
        assertFalse(AppPreferences.getInstance().getBoolean("isPremium"));

        AppPreferences.getInstance().putString("advertisingId", "ad-recent");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(StubServer.waitFor(() -> AppPreferences.getInstance().getBoolean("isPremium"), 10000));
        // A new MainActivity reads the premium flag while it is created, so the label changes only
        // on a screen built after the flag was set.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(app.getString(R.string.subscribed), again.removeAdsView.getText().toString());
    }
}
