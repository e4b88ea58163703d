package app.callbacks;

import android.content.IntentSender;
import android.util.Log;

import com.cyberix.rahihijaziurducalender.activities.MainActivity;
import com.cyberix.rahihijaziurducalender.activities.RemoveAdsActivity;
import com.google.firebase.perf.config.RemoteConfigManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.listeners.ClickDispatcher3;

import s6.i_2;

/**
 * Each callback method casts target to the type it needs, so an adapter built for one role throws
 * ClassCastException if a different callback is invoked on it.
 */
public final class CallbackAdapter implements a3.f_2, n4.b_2.a_2, s6.f_2, s6.a_2, s6.e {

    public final Object target;

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public Object f() {
        return ((m4.d_2) target).b();
    }

    @Override
    public void m(Exception e) {

        RemoteConfigManager.b((RemoteConfigManager) target, e);
    }

    @Override
    public void a(final Object obj) {
        MainActivity activity = (MainActivity) target;
        d8.a_2 updateInfo = (d8.a_2) obj;
        // Start the update flow when an allowed update is available or one is already in progress
        if (updateInfo.a == 2 && updateInfo.a(d8.c_2.c()) != null || updateInfo.a == 3) {
            try {
                activity.appUpdateManager.e(updateInfo, activity);
            } catch (IntentSender.SendIntentException exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public Object k(final i_2 obj) {
        ((CountDownLatch) target).countDown();
        return null;
    }

    @Override
    public void b(final com.android.billingclient.api.c_2 obj, final ArrayList obj2) {
        RemoveAdsActivity activity = (RemoveAdsActivity) target;
        // Every product overwrites the same title and price views, so with several products the
        // last one's values remain.
        for (com.android.billingclient.api.d_2 product : (ArrayList<com.android.billingclient.api.d_2>) obj2) {
            activity.binding.titleText.setText(product.f);
            List offers = product.i;
            if (offers != null) {
                activity.binding.priceText.setText(((com.android.billingclient.api.d_2.b_2) ((com.android.billingclient.api.d_2.d_3) offers.get(0)).b.a
                        .get(0)).a);
            }
            // Only this product ID stores the first offer's token and wires the buy button.
            if (product.c.equals("kashkol_ads_one_month.remove")) {
                Log.d("testOffer", ((com.android.billingclient.api.d_2.d_3) offers.get(0)).a);
                activity.offerToken = ((com.android.billingclient.api.d_2.d_3) offers.get(0)).a;
                activity.buyButton.setOnClickListener(new ClickDispatcher3(activity, 1, product));
            }
            // 8 is View.GONE. The bar is hidden inside the loop, so an empty product list leaves
            // it visible.
            activity.binding.progressBar.setVisibility(8);
        }
    }
}
