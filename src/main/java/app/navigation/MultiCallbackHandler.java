/*
 * Adapts one stored target object to three callback interfaces. List-item clicks open a dua detail
 * on a worker thread, and bottom-bar selections navigate through a NavController. Purchase-query
 * results hand each completed, unacknowledged purchase to the activity. Each callback casts target
 * on its own, so one instance serves only the interface whose type matches its target.
 */
package app.navigation;

import android.util.Log;
import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.cyberix.rahihijaziurducalender.activities.RemoveAdsActivity;
import com.google.android.material.navigation.NavigationBarView;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import app.callbacks.ItemClickCallback;
import app.schedule.CalendarWrapper;
import app.ui2.DuaDetailOpener;
import app.ui2.DuaFragment;
import app.verification.VerificationException;

/**
 * One callback object for several interfaces. target must be the type each method casts it to
 * (DuaFragment, NavController, RemoveAdsActivity), or a ClassCastException is thrown.
 */
public final class MultiCallbackHandler
    implements NavigationBarView.OnItemSelectedListener, ItemClickCallback, PurchasesResponseListener {

    public final int kind;
    public final Object target;

    public MultiCallbackHandler(int kind, Object target) {
        this.kind   = kind;
        this.target = target;
    }

    @Override
    public void onItemClick(int i) {
        DuaFragment fragment = (DuaFragment) target;
        // A fresh thread is started per click and is neither kept nor joined, so the click returns
        // at once and rapid clicks run openers concurrently.
        new Thread(new DuaDetailOpener(fragment, i)).start();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Navigates to the item's destination (navigation-ui's own handling of a menu item).
        return NavigationUI.onNavDestinationSelected(item, (NavController) target);
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        RemoveAdsActivity activity = (RemoveAdsActivity) target;
        // getClass() is called only so that a null target fails here with a NullPointerException.
        activity.getClass();
        // Response code 0 is the billing library's OK code; any other result leaves the list
        // unread.
        if (billingResult.getResponseCode() == 0) {
            for (Purchase purchase : (List<Purchase>) list) {
                // Purchase state 1 is PURCHASED; pending purchases and ones already acknowledged
                // are skipped.
                if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        if (false) {
                            throw (VerificationException) null;
                        }
                        activity.processPurchase(purchase);
                    } catch (IOException | VerificationException e10) {
                        // Either exception is rethrown unchecked, which ends the loop and escapes
                        // the billing callback.
                        throw new RuntimeException(e10);
                    }
                }
            }
        }
    }
}
