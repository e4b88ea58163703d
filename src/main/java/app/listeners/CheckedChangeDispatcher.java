/*
 * Keeps the azaan_notify_zuhar preference and the clickability of the Zuhar time label in step
 * with a switch. When notification is newly turned on, it schedules the next azaan alarm if a
 * Zuhar setting is stored and no azaan job is pending.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.cyberix.rahihijaziurducalender.activities.AzaanSchedulerActivity;
import com.google.android.material.chip.Chip;

import kotlin.jvm.internal.Intrinsics;
import prayertime.PrayerDatabase;
import app.core.AppPreferences;

/**
 * Kind 0 handles the Zuhar switch on AzaanSchedulerActivity; any other kind does
 * nothing.
 */
public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    /**
     * Selects the branch. With 0, the target is cast to AzaanSchedulerActivity, so any other
     * target type throws ClassCastException on the first change.
     */
    public final int kind;
    public final KeyEvent.Callback target;

    public CheckedChangeDispatcher(KeyEvent.Callback callback, int i10) {
        this.kind = i10;
        this.target = callback;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z10) {
        switch (this.kind) {
            case 0:
                AzaanSchedulerActivity this$0 = (AzaanSchedulerActivity) this.target;
                int i10 = AzaanSchedulerActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                if (z10) {
                    boolean z11 = AppPreferences.getInstance().getBoolean("azaan_notify_zuhar");
                    // Acts only when the stored flag was false, so a checked event while
                    // notification is already on neither touches the label nor reschedules.
                    if (!z11) {
                        AppPreferences.getInstance().putBoolean("azaan_notify_zuhar", true);
                        View zuharTimeView = this$0.zuharTimeText;
                        Intrinsics.checkNotNull(zuharTimeView);
                        zuharTimeView.setClickable(true);
                        // A NullPointerException from the settings lookup or the job check is
                        // swallowed; the flag and label stay enabled, but no alarm is scheduled.
                        try {
                            if (PrayerDatabase.getSettingString("zuhar") != null
                                    && !AzaanSchedulerActivity.JobSchedulerChecker.hasPendingAzaanJob(this$0)) {
                                this$0.scheduleNextAzaanAlarm();
                            }
                        } catch (NullPointerException unused) {
                        }
                    }
                    return;
                }
                // Unchecking always clears the flag and makes the label unclickable, whatever the
                // previous value was.
                AppPreferences.getInstance().putBoolean("azaan_notify_zuhar", false);
                View zuharTimeView2 = this$0.zuharTimeText;
                Intrinsics.checkNotNull(zuharTimeView2);
                zuharTimeView2.setClickable(false);
                return;
            default:
                return;
        }
    }
}
