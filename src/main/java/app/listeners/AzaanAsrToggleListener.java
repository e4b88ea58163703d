/*
 * Handles the Asr switch on the azaan scheduler screen, keeping the azaan_notify_asr preference
 * and the clickability of the Asr time text in step with the switch. Checking the switch sets the
 * flag and enables the time text, then may ask the activity to schedule the next azaan alarm.
 * Unchecking clears the flag and disables the time text.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.CompoundButton;

import com.cyberix.rahihijaziurducalender.activities.AzaanSchedulerActivity;

import app.core.AppPreferences;
import prayertime.PrayerDatabase;

public final class AzaanAsrToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Activity whose asrTimeText view and scheduling methods this listener drives; it must be
     * non-null when a check event arrives.
     */
    public final AzaanSchedulerActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        final int defaultIndex = AzaanSchedulerActivity.DEFAULT_INDEX;
        final AzaanSchedulerActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (isChecked) {
            // The on path runs only on a stored false-to-true change, so a check event while the
            // flag is already true changes nothing.
            if (!AppPreferences.getInstance().getBoolean("azaan_notify_asr")) {
                AppPreferences.getInstance().putBoolean("azaan_notify_asr", true);
                View asrTimeText = activity.asrTimeText;
                Intrinsics.checkNotNull(asrTimeText);
                asrTimeText.setClickable(true);
                try {
                    // An alarm is scheduled only if an asr setting exists and no azaan job is
                    // pending, so an existing job is not doubled; a NullPointerException from
                    // either lookup is swallowed and the saved flag stays true.
                    if (PrayerDatabase.getSettingString("asr") != null && !AzaanSchedulerActivity.JobSchedulerChecker.hasPendingAzaanJob(activity)) {
                        activity.scheduleNextAzaanAlarm();
                        return;
                    }
                    return;
                } catch (NullPointerException ignored) {
                    return;
                }
            }
            return;
        }
        // The off path writes false even when the flag is already false.
        AppPreferences.getInstance().putBoolean("azaan_notify_asr", false);
        View asrTimeText2 = activity.asrTimeText;
        Intrinsics.checkNotNull(asrTimeText2);
        asrTimeText2.setClickable(false);
    }

    public AzaanAsrToggleListener(AzaanSchedulerActivity activity) {
        this.activity = activity;
    }
}
