/*
 * Runnable that schedules one exact wake-up alarm for the next prayer announcement. With
 * "azaan_notify_default" on, it acts only when the next prayer is at most 30 minutes away. It
 * finds which of today's six times comes next, builds a localized label and sets an alarm for
 * AzaanDefaultReceiver. Otherwise, with "azaan_notify_manual" on, it takes the remaining prayer
 * from PrayerTimeUtils and targets AzaanReceiver. Both paths use request code 100 with
 * FLAG_UPDATE_CURRENT, so each run replaces the pending broadcast for the same receiver.
 */
package app.core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.cyberix.rahihijaziurducalender.R;
import com.cyberix.rahihijaziurducalender.services.AzaanDefaultReceiver;
import com.cyberix.rahihijaziurducalender.services.AzaanNotifyService;
import com.cyberix.rahihijaziurducalender.services.AzaanReceiver;

import app.format.LocaleHelper;
import app.format.PrayerTimeUtils;

import prayertime.PrayerDatabase;

import java.util.Calendar;
import java.util.GregorianCalendar;

import app.model.PrayerTimes;

public final class AzaanAlarmTask implements Runnable {

    /**
     * Supplies the application context used for the localized strings, the AlarmManager and the
     * receiver intents.
     */
    public final AzaanNotifyService service;

    public AzaanAlarmTask(final AzaanNotifyService service){
        this.service = service;
    }

    @Override
    public final void run() {
        // Stays empty unless a time still ahead is found below; while it is empty, no default
        // alarm is set.
        String nextPrayerInfo = "";

        // The default mode is tested first, so when both preferences are on, the manual branch
        // never runs.
        if (AppPreferences.getInstance().getBoolean("azaan_notify_default")) {
            // At 45 minutes before the next prayer this run sets nothing; at 30 or fewer it
            // proceeds.
            if (PrayerTimeUtils.minutesToNextPrayer() <= 30) {
                // Becomes the alarm delay at the end; for example, 12 gives an alarm 720000 ms
                // from now.
                final int remainingMinutes = PrayerTimeUtils.minutesToNextPrayer();
                // The context is passed through LocaleHelper.wrapContext, and its resources supply
                // the prayer-name strings.
                final Context context = LocaleHelper.wrapContext(service.getApplicationContext());
                final PrayerTimes prayerTimes = PrayerTimeUtils.getTodayPrayerTimes();

                // If any of the six times is null, no label is built and no alarm follows.
                if (prayerTimes.fajr != null
                        && prayerTimes.sunrise != null
                        && prayerTimes.zuhar != null
                        && prayerTimes.asr != null
                        && prayerTimes.magrib != null
                        && prayerTimes.isha != null) {

                    // Each time has its " (IST)" suffix stripped and is passed with its stored
                    // per-prayer setting as an offset; sunrise always uses 0. The chain below
                    // treats a positive result as a time still ahead.
                    final int fajarMinutes = PrayerTimeUtils.minutesUntilTime(prayerTimes.fajr.replace(" (IST)", ""), PrayerDatabase.getSettingInt("fajar"));
                    final int sunriseMinutes = PrayerTimeUtils.minutesUntilTime(prayerTimes.sunrise.replace(" (IST)", ""), 0);
                    final int zuharMinutes = PrayerTimeUtils.minutesUntilTime(prayerTimes.zuhar.replace(" (IST)", ""), PrayerDatabase.getSettingInt("zuhar"));
                    final int asrMinutes = PrayerTimeUtils.minutesUntilTime(prayerTimes.asr.replace(" (IST)", ""), PrayerDatabase.getSettingInt("asr"));
                    final int magribMinutes = PrayerTimeUtils.minutesUntilTime(prayerTimes.magrib.replace(" (IST)", ""), PrayerDatabase.getSettingInt("magrib"));
                    final int ishaMinutes = PrayerTimeUtils.minutesUntilTime(prayerTimes.isha.replace(" (IST)", ""), PrayerDatabase.getSettingInt("isha"));

                    //Prayers left today
                    if (fajarMinutes > 0) {
                        // The first time still ahead, in day order, wins. For example, if fajr
                        // gives 0 or less and sunrise gives 40, the sunrise branch is taken. Each
                        // label is the string resource, a space, and a time built from the first
                        // five characters (HH:mm) of the stored value.
                        nextPrayerInfo = new StringBuilder()
                                .append(context.getResources().getString(R.string.fajar)).append(" ")
                                .append(PrayerTimeUtils.formatTimeWithOffset(PrayerDatabase.getSettingInt("fajar"), prayerTimes.fajr.substring(0, 5)))
                                .toString();
                    } else if (fajarMinutes <= 0 && sunriseMinutes > 0) {
                        // Sunrise gets no offset; its time is only reformatted with the pattern
                        // "HH:mm".
                        nextPrayerInfo = new StringBuilder()
                                .append(context.getResources().getString(R.string.toluaftab)).append(" ")
                                .append(PrayerTimeUtils.reformatTime(prayerTimes.sunrise.substring(0, 5), "HH:mm"))
                                .toString();
                    } else if (sunriseMinutes <= 0 && zuharMinutes > 0) {
                        Calendar cal = new GregorianCalendar();
                        // On Fridays the zuhar slot takes the Friday calendar label, with the same
                        // zuhar time and offset.
                        if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
                            nextPrayerInfo = new StringBuilder()
                                    .append(context.getResources().getString(R.string.material_calendar_friday)).append(" ")
                                    .append(PrayerTimeUtils.formatTimeWithOffset(PrayerDatabase.getSettingInt("zuhar"), prayerTimes.zuhar.substring(0, 5)))
                                    .toString();
                        } else {
                            nextPrayerInfo = new StringBuilder()
                                    .append(context.getResources().getString(R.string.zuhar)).append(" ")
                                    .append(PrayerTimeUtils.formatTimeWithOffset(PrayerDatabase.getSettingInt("zuhar"), prayerTimes.zuhar.substring(0, 5)))
                                    .toString();
                        }
                    } else if (zuharMinutes <= 0 && asrMinutes > 0) {
                        nextPrayerInfo = new StringBuilder()
                                .append(context.getResources().getString(R.string.asr)).append(" ")
                                .append(PrayerTimeUtils.formatTimeWithOffset(PrayerDatabase.getSettingInt("asr"), prayerTimes.asr.substring(0, 5)))
                                .toString();
                    } else if (asrMinutes <= 0 && magribMinutes > 0) {
                        nextPrayerInfo = new StringBuilder()
                                .append(context.getResources().getString(R.string.magrib)).append(" ")
                                .append(PrayerTimeUtils.formatTimeWithOffset(PrayerDatabase.getSettingInt("magrib"), prayerTimes.magrib.substring(0, 5)))
                                .toString();
                    } else if (magribMinutes <= 0 && ishaMinutes > 0) {
                        // After isha no branch matches, nextPrayerInfo stays empty and no alarm is
                        // set.
                        nextPrayerInfo = new StringBuilder()
                                .append(context.getResources().getString(R.string.isha)).append(" ")
                                .append(PrayerTimeUtils.formatTimeWithOffset(PrayerDatabase.getSettingInt("isha"), prayerTimes.isha.substring(0, 5)))
                                .toString();
                    }
                }

                // Any exception while building the alarm is printed and swallowed, so run() still
                // goes on to the final log.
                try {
                    if (nextPrayerInfo != null && !nextPrayerInfo.equals("")) {
                        final int sdk = Build.VERSION.SDK_INT;
                        AlarmManager alarmManager = (AlarmManager) service.getApplicationContext().getSystemService(Context.ALARM_SERVICE);

                        Intent intentAlarm = new Intent(service.getApplicationContext(), AzaanDefaultReceiver.class);
                        final PendingIntent pIntentlogin;
                        // The label reaches the receiver as the "salatName" extra.
                        intentAlarm.putExtra("salatName", nextPrayerInfo);

                        // From Android 12 (S) a PendingIntent must declare its mutability, so
                        // FLAG_MUTABLE is added there. Older versions take FLAG_UPDATE_CURRENT
                        // alone, which overwrites the extras of a matching pending intent.
                        if (sdk >= Build.VERSION_CODES.S) {
                            pIntentlogin = PendingIntent.getBroadcast(service.getApplicationContext(), 100, intentAlarm, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                        } else {
                            pIntentlogin = PendingIntent.getBroadcast(service.getApplicationContext(), 100, intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT);
                        }

                        // This is an absolute wall-clock time in milliseconds, as RTC_WAKEUP
                        // expects: the remaining minutes converted to ms, plus the current time.
                        long seconds = remainingMinutes * 60L * 1000L + System.currentTimeMillis();
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, seconds, pIntentlogin);
                    }
                } catch (Exception e) {
                    System.out.println("Exception " + e.getMessage());
                }
            }
        } else if (AppPreferences.getInstance().getBoolean("azaan_notify_manual")) {

            // The remaining-prayer info gives the minutes until the next manual prayer, its name
            // and its time.
            PrayerTimeUtils.getRemainingPrayerInfo();
            final int tempCount = PrayerTimeUtils.getRemainingPrayerInfo().remainingMinutes;
            final String prayerName = PrayerTimeUtils.getRemainingPrayerInfo().name;
            final String prayerTime = PrayerTimeUtils.getRemainingPrayerInfo().time;

            System.out.println("Job cancelled tempCount " + tempCount + " " + prayerName + " " + prayerTime);

            try {

                final int sdk = Build.VERSION.SDK_INT;
                AlarmManager alarmManager1 = (AlarmManager) service.getApplicationContext().getSystemService(Context.ALARM_SERVICE);

                Intent intentAlarm1 = new Intent(service.getApplicationContext(), AzaanReceiver.class);
                final PendingIntent pIntentlogin1;
                // Name and time are joined by a space; for example, "Asr" and "15:45" give "Asr
                // 15:45".
                intentAlarm1.putExtra("salatName", prayerName + " " + prayerTime);

                if (sdk >= Build.VERSION_CODES.S) {
                    pIntentlogin1 = PendingIntent.getBroadcast(service.getApplicationContext(), 100, intentAlarm1, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    pIntentlogin1 = PendingIntent.getBroadcast(service.getApplicationContext(), 100, intentAlarm1, PendingIntent.FLAG_UPDATE_CURRENT);
                }

                // For example, tempCount 20 puts the alarm 1200000 ms after the current time.
                long seconds = tempCount * 60L * 1000L + System.currentTimeMillis();
                // No enabled manual prayer left today: nothing to announce.
                if (prayerName != null)
                alarmManager1.setExact(AlarmManager.RTC_WAKEUP, seconds, pIntentlogin1);

            } catch (Exception e) {
                System.out.println("Exception " + e.getMessage());
            }

        }

        // Reached whenever no exception escapes the branches above, including runs that set no
        // alarm.
        Log.d(AzaanNotifyService.class.getSimpleName(), "Job finished");
    }
}
