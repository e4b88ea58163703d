/*
 * Handles a time chosen in the Isha picker. It formats the hour and minute as zero-padded 24-hour
 * HH:mm, saves that under "isha" and shows it through PrayerTimeUtils.reformatTime. The next azaan
 * alarm is scheduled only when hasPendingAzaanJob reports no pending job.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.cyberix.rahihijaziurducalender.activities.AzaanSchedulerActivity;

import app.database.AppDatabase2;
import app.format.PrayerTimeUtils;

// Saves the picked Isha azaan time and reschedules the alarm when no job is pending.
public final class IshaTimeListener implements TimePickerDialog.OnTimeSetListener {

	public final AzaanSchedulerActivity activity;

	public IshaTimeListener(AzaanSchedulerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		// For hour 7 and minute 5 this gives "07:05"; the same string is stored and displayed.
		String time = String.format("%02d:%02d", hourOfDay, minute);
		AppDatabase2.getInstance().saveAzaanSetting("isha", time);
		activity.ishaTimeText.setText(PrayerTimeUtils.reformatTime(String.format("%02d:%02d", hourOfDay, minute), "HH:mm"));
		if (!AzaanSchedulerActivity.JobSchedulerChecker.hasPendingAzaanJob(activity))
			activity.scheduleNextAzaanAlarm();
	}
}
