/*
 * Handles the master azaan switch that chooses between default, topic-based notifications and
 * manual per-prayer ones, using the flags azaan_notify_default and azaan_notify_manual. Turning it
 * off clears the default flag, unchecks and enables the manual switch, and disables the six
 * per-prayer switches. It also drops the Firebase topic azaan unless the manual flag is set.
 * Turning it on, only when the default flag was false, unchecks and disables the manual switch and
 * disables the per-prayer switches. It then stores default as true and manual as false, subscribes
 * to the topic and asks the activity to schedule the next alarm. Every switch field on the
 * activity must be set before the first event, or the null checks throw.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.cyberix.rahihijaziurducalender.activities.AzaanSchedulerActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import app.core.AppPreferences;

public final class AzaanDefaultToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Activity holding the switches and the scheduling method used by both branches.
     */
    public final AzaanSchedulerActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        final int defaultIndex = AzaanSchedulerActivity.DEFAULT_INDEX;
        final AzaanSchedulerActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Off branch: the manual switch is the only control left enabled, and the per-prayer
        // switches stay disabled here as they do in the on branch.
        if (!isChecked) {
            AppPreferences.getInstance().putBoolean("azaan_notify_default", false);
            SwitchCompat manualNotificationSwitch = activity.manualNotificationSwitch;
            Intrinsics.checkNotNull(manualNotificationSwitch);
            manualNotificationSwitch.setChecked(false);
            View manualNotificationSwitch2 = activity.manualNotificationSwitch;
            Intrinsics.checkNotNull(manualNotificationSwitch2);
            manualNotificationSwitch2.setEnabled(true);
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
            // The topic subscription is kept while azaan_notify_manual is true and dropped only
            // when both flags are false; any Firebase exception is swallowed, leaving the view
            // changes above in place.
            if (!AppPreferences.getInstance().getBoolean("azaan_notify_manual")) {
                try {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("azaan");
                    return;
                } catch (Exception ignored) {
                    return;
                }
            } else {
                return;
            }
        } else if (!AppPreferences.getInstance().getBoolean("azaan_notify_default")) {
            SwitchCompat manualNotificationSwitch3 = activity.manualNotificationSwitch;
            Intrinsics.checkNotNull(manualNotificationSwitch3);
            manualNotificationSwitch3.setChecked(false);
            View manualNotificationSwitch4 = activity.manualNotificationSwitch;
            Intrinsics.checkNotNull(manualNotificationSwitch4);
            manualNotificationSwitch4.setEnabled(false);
            View tahajjudSwitch2 = activity.tahajjudSwitch;
            Intrinsics.checkNotNull(tahajjudSwitch2);
            tahajjudSwitch2.setEnabled(false);
            View ishaSwitch8 = activity.fajarSwitch;
            Intrinsics.checkNotNull(ishaSwitch8);
            ishaSwitch8.setEnabled(false);
            View ishaSwitch9 = activity.zuharSwitch;
            Intrinsics.checkNotNull(ishaSwitch9);
            ishaSwitch9.setEnabled(false);
            View ishaSwitch10 = activity.asrSwitch;
            Intrinsics.checkNotNull(ishaSwitch10);
            ishaSwitch10.setEnabled(false);
            View ishaSwitch11 = activity.magribSwitch;
            Intrinsics.checkNotNull(ishaSwitch11);
            ishaSwitch11.setEnabled(false);
            View ishaSwitch12 = activity.ishaSwitch;
            Intrinsics.checkNotNull(ishaSwitch12);
            ishaSwitch12.setEnabled(false);
            try {
                // The flags are written before the subscribe and schedule calls, so if either of
                // those throws, the flags stay saved and the exception is swallowed.
                AppPreferences.getInstance().putBoolean("azaan_notify_default", true);
                AppPreferences.getInstance().putBoolean("azaan_notify_manual", false);
                FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                // getClass() here only forces a NullPointerException if getInstance returned null,
                // and the catch below absorbs it.
                messaging.getClass();
                messaging.subscribeToTopic("azaan");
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
