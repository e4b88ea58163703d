/*
 * Saves the Asr azaan time picked in a time picker and shows it on the scheduler screen. It then
 * schedules the next azaan alarm, but only when no azaan job is already pending.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.cyberix.rahihijaziurducalender.activities.AzaanSchedulerActivity;
import app.database.AppDatabase2;
import app.format.PrayerTimeUtils;

public final class AsrTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final AzaanSchedulerActivity activity;

    public AsrTimeSetListener(AzaanSchedulerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Zero-padded 24-hour text, e.g. hour 9 and minute 5 give "09:05". The same string is
        // stored under "asr" and handed to reformatTime with the "HH:mm" pattern for display.
        String timeOfAsrAzaan = String.format("%02d:%02d", hourOfDay, minute);
        AppDatabase2.getInstance().saveAzaanSetting("asr", timeOfAsrAzaan);
        activity.asrTimeText.setText(PrayerTimeUtils.reformatTime(timeOfAsrAzaan, "HH:mm"));
        if (!AzaanSchedulerActivity.JobSchedulerChecker.hasPendingAzaanJob(activity)) {
            activity.scheduleNextAzaanAlarm();
        }
    }
}
