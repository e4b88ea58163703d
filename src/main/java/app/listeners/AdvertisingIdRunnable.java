/*
 * Reads the stored advertising ID and asks the activity's billing view model for data keyed by it.
 * It then observes the result with DataObserver mode 1, tied to the activity's lifecycle. Any
 * exception is printed and nothing is observed.
 */
package app.listeners;

import app.core.AppPreferences;

import com.cyberix.rahihijaziurducalender.activities.MainActivity;

public final class AdvertisingIdRunnable implements Runnable {
    public final MainActivity mainActivity;

    public AdvertisingIdRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.mainActivity;
        try {
            String advertisingId = AppPreferences.get().getString("advertisingId");
            mainActivity.billingViewModel.fetchByAdvertisingId(mainActivity, advertisingId).observe(mainActivity, new DataObserver(1, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
