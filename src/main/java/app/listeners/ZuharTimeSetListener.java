/*
 * Saves the Zuhar azaan time picked in a time picker and shows it on the scheduler screen. It then
 * schedules the next azaan alarm, but only when no azaan job is already pending.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.cyberix.rahihijaziurducalender.activities.AzaanSchedulerActivity;
import app.database.AppDatabase2;
import app.format.PrayerTimeUtils;

public final class ZuharTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final AzaanSchedulerActivity activity;

    public ZuharTimeSetListener(AzaanSchedulerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Zero-padded 24-hour text, e.g. hour 13 and minute 0 give "13:00". The same string is
        // stored under "zuhar" and handed to reformatTime with the "HH:mm" pattern for display.
        String timeOfZuharAzaan = String.format("%02d:%02d", hourOfDay, minute);
        AppDatabase2.getInstance().saveAzaanSetting("zuhar", timeOfZuharAzaan);
        activity.zuharTimeText.setText(PrayerTimeUtils.reformatTime(timeOfZuharAzaan, "HH:mm"));
        if (!AzaanSchedulerActivity.JobSchedulerChecker.hasPendingAzaanJob(activity)) {
            activity.scheduleNextAzaanAlarm();
        }
    }
}
