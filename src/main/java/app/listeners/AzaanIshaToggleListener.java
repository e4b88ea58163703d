/*
 * Handles the Isha switch on the azaan scheduler screen, tying the azaan_notify_isha preference to
 * whether the Isha time text can be clicked. When the switch is checked and the stored flag was
 * false, it sets the flag, enables the time text and may schedule the next azaan alarm through the
 * activity. When the switch is unchecked, it clears the flag and disables the time text.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.CompoundButton;

import com.cyberix.rahihijaziurducalender.activities.AzaanSchedulerActivity;

import app.core.AppPreferences;
import prayertime.PrayerDatabase;

public final class AzaanIshaToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Activity whose ishaTimeText view and scheduling methods are used; it must be non-null when
     * an event arrives.
     */
    public final AzaanSchedulerActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        final int defaultIndex = AzaanSchedulerActivity.DEFAULT_INDEX;
        final AzaanSchedulerActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (isChecked) {
            // A check event while the flag is already true skips everything, including the
            // scheduling below.
            if (!AppPreferences.getInstance().getBoolean("azaan_notify_isha")) {
                AppPreferences.getInstance().putBoolean("azaan_notify_isha", true);
                View ishaTimeText = activity.ishaTimeText;
                Intrinsics.checkNotNull(ishaTimeText);
                ishaTimeText.setClickable(true);
                try {
                    // Scheduling needs a stored isha setting and no pending azaan job; a
                    // NullPointerException from either check is caught, so the flag stays saved
                    // with no alarm requested.
                    if (PrayerDatabase.getSettingString("isha") != null && !AzaanSchedulerActivity.JobSchedulerChecker.hasPendingAzaanJob(activity)) {
                        activity.scheduleNextAzaanAlarm();
                        return;
                    }
                    return;
                } catch (NullPointerException ignored) {
                    return;
                }
            } else {
                return;
            }
        }
        // The false write and disabling happen on every uncheck, even if the flag was already
        // false.
        AppPreferences.getInstance().putBoolean("azaan_notify_isha", false);
        View ishaTimeText2 = activity.ishaTimeText;
        Intrinsics.checkNotNull(ishaTimeText2);
        ishaTimeText2.setClickable(false);
    }

    public AzaanIshaToggleListener(AzaanSchedulerActivity activity) {
        this.activity = activity;
    }
}
