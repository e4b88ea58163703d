/*
 * Keeps the tahajjud reminder flag in AppPreferences in step with its switch, and makes the
 * tahajjud time text clickable only while the flag is on. Turning it on also schedules the next
 * azaan alarm when a tahajjud setting is stored and no azaan job is pending.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.CompoundButton;

import app.core.AppPreferences;

import com.cyberix.rahihijaziurducalender.activities.AzaanSchedulerActivity;

public final class TahajjudSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final AzaanSchedulerActivity activity;

    public TahajjudSwitchListener(AzaanSchedulerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // reading the static field makes sure the class is initialized
        int defaultIndex = AzaanSchedulerActivity.classInitMarker;
        AzaanSchedulerActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (isChecked) {
            // If preferences already say on, for example when a checked state is restored, nothing
            // is written or scheduled again.
            if (!AppPreferences.get().getBoolean("azaan_notify_tahajjud")) {
                AppPreferences.get().putBoolean("azaan_notify_tahajjud", true);
                View tahajjudTimeText = activity.tahajjudTimeText;
                Intrinsics.checkNotNull(tahajjudTimeText);
                tahajjudTimeText.setClickable(true);
                try {
                    // Scheduling needs a stored tahajjud setting and no pending azaan job; if
                    // either test fails, only the flag and clickability change.
                    if ((prayertime.PrayerDatabase.getSettingString("tahajjud") != null) && !AzaanSchedulerActivity.JobSchedulerChecker.hasPendingAzaanJob(activity)) {
                        activity.scheduleNextAzaanAlarm();
                    }
                } catch (NullPointerException nullPointerException) {

                }
            }
        } else {
            // Turning off clears only the flag and the clickability.
            AppPreferences.get().putBoolean("azaan_notify_tahajjud", false);
            View tahajjudTimeText = activity.tahajjudTimeText;
            Intrinsics.checkNotNull(tahajjudTimeText);
            tahajjudTimeText.setClickable(false);
        }
    }

}
