/*
 * Updates screens from one LiveData observer whose type picks the behaviour. Type 1 reacts to a
 * subscription status, 0 to dua list data, and any other value only hides the settings screen's
 * progress indicator. Target and data are cast to the class expected for the type without a check,
 * so a mismatched pair throws ClassCastException.
 */
package app.listeners;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.cyberix.rahihijaziurducalender.R;
import com.cyberix.rahihijaziurducalender.activities.DuaActivity;
import com.cyberix.rahihijaziurducalender.activities.MainActivity;
import com.cyberix.rahihijaziurducalender.activities.SettingActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import app.core.AppPreferences;
import app.format.PrayerTimeUtils;
import app.model.PrayerTimes;
import app.model.SubscriptionStatus;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;

public final class DataObserver implements Observer {
    /**
     * The default branch handles every value other than 0 and 1, even though it is written before
     * case 0.
     */
    public final int type;
    public final Object target;

    public DataObserver(int data, Object value) {
        this.type = data;
        this.target = value;
    }
    @Override
    public final void onChanged(Object data) {
        switch (this.type) {
            case 1: {
                // The target is a runnable that exposes the main activity, not a screen itself.
                AdvertisingIdRunnable advertisingIdRunnable = (AdvertisingIdRunnable) this.target;
                SubscriptionStatus subscription = (SubscriptionStatus) data;
                // getClass() throws on a null target, so a null target fails here before the data
                // is examined.
                advertisingIdRunnable.getClass();
                // A null status does nothing. A non-null status is always logged, but the label
                // changes only when the stored "isPremium" flag is true and isSubscriptionActive
                // also returns true.
                if (subscription != null) {
                    Log.d("billingprocess", "Already Subscribed");
                    if (AppPreferences.getInstance().getBoolean("isPremium") && PrayerTimeUtils.isSubscriptionActive()) {
                        MainActivity activity = advertisingIdRunnable.mainActivity;
                        activity.removeAdsView.setText(R.string.subscribed);
                        // After showing the subscribed text, the view no longer reacts to taps.
                        activity.removeAdsView.setClickable(false);
                    }
                } return;
            }
            default: {
                SettingActivity activity1 = (SettingActivity) this.target;
                // The PrayerTimes value is cast but not read, so any delivery, null or not, just
                // hides the progress indicator.
                PrayerTimes prayerTimes = (PrayerTimes) data;
                int n = SettingActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity1, "this$0");
                View view = activity1.progressBar;
                Intrinsics.checkNotNull(view);
                view.setVisibility(8);
                return;
            }
            case 0: {
                DuaActivity activity6 = (DuaActivity) this.target;
                ArrayList list3 = (ArrayList) data;
                int n3 = DuaActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity6, "this$0");
                if (list3 != null) {
                    Gson gson = new Gson();
                    // Uses the same "dua_data_stored" key as the type 0 branch of
                    // ActivityDataObserver2, so either observer overwrites the same cached copy.
                    AppPreferences.getInstance().putString("dua_data_stored", gson.toJson(list3));
                    activity6.populatePages(list3);
                    TabLayout tabLayout = activity6.tabLayout;
                    Intrinsics.checkNotNull(tabLayout);
                    // The false argument stops TabLayout from rebuilding its tabs from later
                    // adapter changes. Gravity 1 below is GRAVITY_CENTER.
                    tabLayout.setupWithViewPager(activity6.viewPager, false);
                    TabLayout tabLayout2 = activity6.tabLayout;
                    Intrinsics.checkNotNull(tabLayout2);
                    tabLayout2.setTabGravity(1);
                    return;
                }
                // Failure path only: hides the indicator and shows a long toast.
                View view = activity6.progressBar;
                Intrinsics.checkNotNull(view);
                view.setVisibility(8);
                Toast.makeText(activity6, "Please check your internet connectivity", 1).show();
                return;
            }
        }
    }
}
