/*
 * Switches the azaan screen between default and manual notification modes, keeping two
 * AppPreferences flags in step with the enabled state of seven switches. Turning the mode on sets
 * azaan_notify_default false and azaan_notify_manual true, locks the default switch and unlocks
 * the six prayer switches. Turning it off clears the manual flag and reverses every enabled state.
 */
package app.listeners;

import android.view.View;
import android.widget.CompoundButton;

import app.core.AppPreferences;

import com.cyberix.rahihijaziurducalender.activities.AzaanSchedulerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AzaanManualSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final AzaanSchedulerActivity activity;

    public AzaanManualSwitchListener(AzaanSchedulerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // reading the static field makes sure the class is initialized
        int defaultIndex = AzaanSchedulerActivity.classInitMarker;
        AzaanSchedulerActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Only the new checked state is used; buttonView is not read.
        if (isChecked) {
            // If the preference already says manual, for example when a checked state is restored,
            // nothing is written and the enabled states are left untouched.
            if (!AppPreferences.get().getBoolean("azaan_notify_manual")) {
                try {
                    // The default flag is cleared before the manual flag is set. If either write
                    // throws, the error is dropped and the switches below are still updated.
                    AppPreferences.get().putBoolean("azaan_notify_default", false);
                    AppPreferences.get().putBoolean("azaan_notify_manual", true);
                } catch (Exception e) {
                }
                View defaultSwitch = activity.defaultNotificationSwitch;
                Intrinsics.checkNotNull(defaultSwitch);
                defaultSwitch.setEnabled(false);
                View tahajjudSwitch = activity.tahajjudSwitch;
                Intrinsics.checkNotNull(tahajjudSwitch);
                tahajjudSwitch.setEnabled(true);
                View fajarSwitch = activity.fajarSwitch;
                Intrinsics.checkNotNull(fajarSwitch);
                fajarSwitch.setEnabled(true);
                View zuharSwitch = activity.zuharSwitch;
                Intrinsics.checkNotNull(zuharSwitch);
                zuharSwitch.setEnabled(true);
                View asrSwitch = activity.asrSwitch;
                Intrinsics.checkNotNull(asrSwitch);
                asrSwitch.setEnabled(true);
                View magribSwitch = activity.magribSwitch;
                Intrinsics.checkNotNull(magribSwitch);
                magribSwitch.setEnabled(true);
                View ishaSwitch = activity.ishaSwitch;
                Intrinsics.checkNotNull(ishaSwitch);
                ishaSwitch.setEnabled(true);
            }

        } else {
            // This branch runs whether or not manual was stored, and it writes only the manual
            // flag; azaan_notify_default is not set back here.
            AppPreferences.get().putBoolean("azaan_notify_manual", false);
            View defaultSwitch = activity.defaultNotificationSwitch;
            Intrinsics.checkNotNull(defaultSwitch);
            // Mirrors the on branch: the default switch unlocks and all six prayer switches lock.
            defaultSwitch.setEnabled(true);
            View tahajjudSwitch = activity.tahajjudSwitch;
            Intrinsics.checkNotNull(tahajjudSwitch);
            tahajjudSwitch.setEnabled(false);
            View fajarSwitch = activity.fajarSwitch;
            Intrinsics.checkNotNull(fajarSwitch);
            fajarSwitch.setEnabled(false);
            View zuharSwitch = activity.zuharSwitch;
            Intrinsics.checkNotNull(zuharSwitch);
            zuharSwitch.setEnabled(false);
            View asrSwitch = activity.asrSwitch;
            Intrinsics.checkNotNull(asrSwitch);
            asrSwitch.setEnabled(false);
            View magribSwitch = activity.magribSwitch;
            Intrinsics.checkNotNull(magribSwitch);
            magribSwitch.setEnabled(false);
            View ishaSwitch = activity.ishaSwitch;
            Intrinsics.checkNotNull(ishaSwitch);
            ishaSwitch.setEnabled(false);
            AppPreferences.get().getBoolean("azaan_notify_default").booleanValue();
        }
    }

}
