/*
 * Handles the time chosen for the fajar azaan. The hour and minute are zero-padded to 24-hour
 * "HH:mm" text, so 7 and 5 give "07:05". That text is saved through AppDatabase2 under the "fajar"
 * key and shown in the activity's fajarTimeText after PrayerTimeUtils.reformatTime.
 * scheduleAzaanJob is called only when JobSchedulerChecker reports no pending azaan job.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.cyberix.rahihijaziurducalender.activities.AzaanSchedulerActivity;

import java.util.Arrays;

import app.database.AppDatabase2;
import app.format.PrayerTimeUtils;

public final class FajrTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final AzaanSchedulerActivity activity;

    public FajrTimeSetListener(AzaanSchedulerActivity azaanSchedulerActivity) {
        this.activity = azaanSchedulerActivity;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hour, int minute) {
        Object[] numArr = {Integer.valueOf(hour), Integer.valueOf(minute)};
        String timeStr = String.format("%02d:%02d", Arrays.copyOf(numArr, numArr.length));
        AppDatabase2.getInstance().saveAzaanSetting("fajar", timeStr);
        AzaanSchedulerActivity azaanSchedulerActivity = activity;
        // This throws if fajarTimeText is still null, and by then the new time has already been
        // saved.
        Intrinsics.checkNotNull(azaanSchedulerActivity.fajarTimeText);
        Object[] numArr2 = {Integer.valueOf(hour), Integer.valueOf(minute)};
        String formattedTime = String.format("%02d:%02d", Arrays.copyOf(numArr2, numArr2.length));
        azaanSchedulerActivity.fajarTimeText.setText(PrayerTimeUtils.reformatTime(formattedTime, "HH:mm"));
        int defaultIndex = AzaanSchedulerActivity.DEFAULT_INDEX;
        if (!AzaanSchedulerActivity.JobSchedulerChecker.hasPendingAzaanJob(azaanSchedulerActivity)) {
            azaanSchedulerActivity.scheduleAzaanJob();
        }
    }
}
