package app.listeners;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.cyberix.rahihijaziurducalender.activities.AzaanSchedulerActivity;
import com.google.android.material.chip.Chip;

import checkable.ChipCheckController;
import checkable.ChipCheckable;
import checkable.ChipStateHolder;
import kotlin.jvm.internal.Intrinsics;
import prayertime.PrayerDatabase;
import app.core.AppPreferences;

/**
 * Kind 0 handles the Zuhar switch on AzaanSchedulerActivity; any other kind treats the target as a
 * Chip.
 */
public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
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
                    // Acting only when the stored flag is false keeps a repeated check from
                    // scheduling again.
                    if (!z11) {
                        AppPreferences.getInstance().putBoolean("azaan_notify_zuhar", true);
                        View zuharTimeView = this$0.zuharTimeText;
                        Intrinsics.checkNotNull(zuharTimeView);
                        zuharTimeView.setClickable(true);
                        try {
                            // An alarm is scheduled only when a Zuhar setting exists and no azaan
                            // job is pending. A NullPointerException skips scheduling, but the
                            // flag stays on.
                            if (PrayerDatabase.getSetting("zuhar") != null
                                    && !AzaanSchedulerActivity.JobScheduleChecker.hasPendingAzaanJob(this$0)) {
                                this$0.scheduleNextAzaanAlarm();
                            }
                        } catch (NullPointerException unused) {
                        }
                    }
                    return;
                }
                // Unchecking only clears the flag and makes the time label unclickable.
                AppPreferences.getInstance().putBoolean("azaan_notify_zuhar", false);
                View zuharTimeView2 = this$0.zuharTimeText;
                Intrinsics.checkNotNull(zuharTimeView2);
                zuharTimeView2.setClickable(false);
                return;
            default:
                Chip chip = (Chip) this.target;
                ChipStateHolder.Ref<Chip> ref = chip.z;
                if (ref != null) {
                    ChipCheckController controller = ((ChipCheckable) (Object) ref).controller;
                    // The controller is refreshed only when check or uncheck reports a change.
                    if (z10 ? controller.check(chip) : controller.uncheck(chip, controller.singleSelection)) {
                        controller.refresh();
                    }
                }
                // The chip's own listener, if set, is called after the controller update.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.y;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, z10);
                    return;
                }
                return;
        }
    }
}
