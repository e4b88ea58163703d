package app.listeners;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.cyberix.rahihijaziurducalender.activities.AzaanSchedulerActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import app.core.AppPreferences;

/**
 * The default switch excludes the manual switch and the six per-prayer switches while it is on.
 */
public final class AzaanDefaultToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final AzaanSchedulerActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        final int defaultIndex = AzaanSchedulerActivity.DEFAULT_INDEX;
        final AzaanSchedulerActivity activity = this.activity;
        yb.i_2.f("this$0", activity);
        // Turning off clears the default preference, unchecks the manual switch and re-enables it,
        // and leaves all six prayer switches disabled.
        if (!isChecked) {
            AppPreferences.getInstance().putBoolean("azaan_notify_default", false);
            SwitchCompat manualNotificationSwitch = activity.manualNotificationSwitch;
            yb.i_2.c(manualNotificationSwitch);
            manualNotificationSwitch.setChecked(false);
            View manualNotificationSwitch2 = activity.manualNotificationSwitch;
            yb.i_2.c(manualNotificationSwitch2);
            manualNotificationSwitch2.setEnabled(true);
            View tahajjudSwitch = activity.tahajjudSwitch;
            yb.i_2.c(tahajjudSwitch);
            tahajjudSwitch.setEnabled(false);
            View fajarSwitch = activity.fajarSwitch;
            yb.i_2.c(fajarSwitch);
            fajarSwitch.setEnabled(false);
            View zuharSwitch = activity.zuharSwitch;
            yb.i_2.c(zuharSwitch);
            zuharSwitch.setEnabled(false);
            View asrSwitch = activity.asrSwitch;
            yb.i_2.c(asrSwitch);
            asrSwitch.setEnabled(false);
            View magribSwitch = activity.magribSwitch;
            yb.i_2.c(magribSwitch);
            magribSwitch.setEnabled(false);
            View ishaSwitch = activity.ishaSwitch;
            yb.i_2.c(ishaSwitch);
            ishaSwitch.setEnabled(false);
            // The "azaan" request goes to messaging only when manual notifications are also off.
            // Any exception is ignored.
            if (!AppPreferences.getInstance().getBoolean("azaan_notify_manual")) {
                try {
                    FirebaseMessaging.getInstance().k.r(new s0.d_2(7, "azaan"));
                    return;
                } catch (Exception ignored) {
                    return;
                }
            } else {
                return;
            }
        } else if (!AppPreferences.getInstance().getBoolean("azaan_notify_default")) {
            // The manual switch is unchecked and disabled, and the prayer switches stay disabled
            // in both branches.
            SwitchCompat manualNotificationSwitch3 = activity.manualNotificationSwitch;
            yb.i_2.c(manualNotificationSwitch3);
            manualNotificationSwitch3.setChecked(false);
            View manualNotificationSwitch4 = activity.manualNotificationSwitch;
            yb.i_2.c(manualNotificationSwitch4);
            manualNotificationSwitch4.setEnabled(false);
            View tahajjudSwitch2 = activity.tahajjudSwitch;
            yb.i_2.c(tahajjudSwitch2);
            tahajjudSwitch2.setEnabled(false);
            View ishaSwitch8 = activity.fajarSwitch;
            yb.i_2.c(ishaSwitch8);
            ishaSwitch8.setEnabled(false);
            View ishaSwitch9 = activity.zuharSwitch;
            yb.i_2.c(ishaSwitch9);
            ishaSwitch9.setEnabled(false);
            View ishaSwitch10 = activity.asrSwitch;
            yb.i_2.c(ishaSwitch10);
            ishaSwitch10.setEnabled(false);
            View ishaSwitch11 = activity.magribSwitch;
            yb.i_2.c(ishaSwitch11);
            ishaSwitch11.setEnabled(false);
            View ishaSwitch12 = activity.ishaSwitch;
            yb.i_2.c(ishaSwitch12);
            ishaSwitch12.setEnabled(false);
            try {
                // The preferences are written before the messaging call. If it throws, the flags
                // stay set, but no alarm is scheduled.
                AppPreferences.getInstance().putBoolean("azaan_notify_default", true);
                AppPreferences.getInstance().putBoolean("azaan_notify_manual", false);
                FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                messaging.getClass();
                m3.a_2 topic = new m3.a_2("azaan");
                messaging.k.r(topic);
                activity.scheduleNextAzaanAlarm();
                return;
            } catch (Exception ignored2) {
                return;
            }
        } else {
            return;
        }
    }

    public AzaanDefaultToggleListener(AzaanSchedulerActivity activity) {
        this.activity = activity;
    }
}
