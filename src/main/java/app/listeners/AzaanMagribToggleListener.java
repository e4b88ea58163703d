/*
 * Handles the Magrib switch on the azaan scheduler screen, keeping the azaan_notify_magrib
 * preference in line with whether the Magrib time text is clickable. On a check event with the
 * stored flag false, it writes true, enables the time text and, when a magrib setting exists and
 * no azaan job is pending, asks the activity to schedule the next alarm. On an uncheck event it
 * writes false and disables the time text.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.CompoundButton;

import com.cyberix.rahihijaziurducalender.activities.AzaanSchedulerActivity;

import app.core.AppPreferences;
import prayertime.PrayerDatabase;

public final class AzaanMagribToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Activity providing magribTimeText and scheduleNextAzaanAlarm; it must be non-null when an
     * event arrives.
     */
    public final AzaanSchedulerActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        final int defaultIndex = AzaanSchedulerActivity.DEFAULT_INDEX;
        final AzaanSchedulerActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (isChecked) {
            // Reading the flag first makes a repeated check event with the flag already true a
            // no-op.
            if (!AppPreferences.getInstance().getBoolean("azaan_notify_magrib")) {
                AppPreferences.getInstance().putBoolean("azaan_notify_magrib", true);
                View magribTimeText = activity.magribTimeText;
                Intrinsics.checkNotNull(magribTimeText);
                magribTimeText.setClickable(true);
                try {
                    // The pending-job check keeps a second alarm from being queued while one is
                    // waiting; a NullPointerException from the lookups is swallowed after the flag
                    // has already been saved.
                    if (PrayerDatabase.getSettingString("magrib") != null && !AzaanSchedulerActivity.JobSchedulerChecker.hasPendingAzaanJob(activity)) {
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
        // This runs for every uncheck event, so false is rewritten even when already stored.
        AppPreferences.getInstance().putBoolean("azaan_notify_magrib", false);
        View magribTimeText2 = activity.magribTimeText;
        Intrinsics.checkNotNull(magribTimeText2);
        magribTimeText2.setClickable(false);
    }

    public AzaanMagribToggleListener(AzaanSchedulerActivity activity) {
        this.activity = activity;
    }
}
