/*
 * Reacts to the Fajar azaan switch. It stores the switch state under the "azaan_notify_fajar"
 * preference and makes the activity's Fajar time view clickable only while the switch is on.
 * Turning the switch on also asks the activity to schedule the next azaan alarm, but only when a
 * Fajar setting is stored and no azaan job is already pending.
 */
package app.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.cyberix.rahihijaziurducalender.activities.AzaanSchedulerActivity;

import app.core.AppPreferences;
import prayertime.PrayerDatabase;
import kotlin.jvm.internal.Intrinsics;

// Handles Fajar azaan enable/disable toggle
public final class AzaanNotifyFajarListener implements CompoundButton.OnCheckedChangeListener {
    public final AzaanSchedulerActivity activity;

    public AzaanNotifyFajarListener(AzaanSchedulerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        int n = AzaanSchedulerActivity.DEFAULT_INDEX;
        AzaanSchedulerActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        if (isChecked) {
            // If the preference is already true, the whole branch is skipped, so repeated "on"
            // events neither rewrite it nor schedule another alarm.
            if (!AppPreferences.getInstance().getBoolean("azaan_notify_fajar")) {
                AppPreferences.getInstance().putBoolean("azaan_notify_fajar", true);
                View view = activity.fajarTimeText;
                Intrinsics.checkNotNull(view);
                view.setClickable(true);
                try {
                    // A NullPointerException from this check or from the scheduling call is
                    // swallowed, and the preference and view keep the state already set above.
                    if (PrayerDatabase.getSettingString("fajar") != null && !AzaanSchedulerActivity.JobSchedulerChecker.hasPendingAzaanJob(activity)) {
                        activity.scheduleNextAzaanAlarm();
                    }
                } catch (NullPointerException ignored) {}
            }
        } else {
            // Turning the switch off only clears the preference and the clickable flag; this
            // branch does not touch any alarm that is already scheduled.
            AppPreferences.getInstance().putBoolean("azaan_notify_fajar", false);
            View view = activity.fajarTimeText;
            Intrinsics.checkNotNull(view);
            view.setClickable(false);
        }
    }
}
