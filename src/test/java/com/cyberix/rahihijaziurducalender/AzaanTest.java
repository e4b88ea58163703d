/*
 * Drives the azaan feature end to end under Robolectric: default mode from the drawer, manual mode
 * with picked times, the periodic job that re-arms alarms, and the WorkManager worker. setUp moves
 * the default zone to one where it is midday and stores one day of prayer times at fixed offsets
 * from now, so zuhar is always the next prayer, about an hour away. Each test flips switches or
 * runs AzaanNotifyService.onStartJob, then checks the scheduled alarm's time and target receiver.
 * It fires the alarm through deliver and inspects the single notification it posts. AppDatabase2
 * and AppPreferences are shared singletons, and tearDown restores the JVM default zone.
 */
package com.cyberix.rahihijaziurducalender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.cyberix.rahihijaziurducalender.activities.AzaanSchedulerActivity;
import com.cyberix.rahihijaziurducalender.activities.MainActivity;
import com.cyberix.rahihijaziurducalender.activities.SalatActivity;
import com.cyberix.rahihijaziurducalender.services.AzaanDefaultReceiver;
import com.cyberix.rahihijaziurducalender.services.AzaanNotifyService;
import com.cyberix.rahihijaziurducalender.services.AzaanReceiver;
import com.cyberix.rahihijaziurducalender.services.NotifyWorker;
import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.core.AppPreferences;
import app.database.AppDatabase2;
import app.format.PrayerTimeUtils;
import app.model.PrayerTimes;

/** Azaan at prayer time: default mode, manual mode and the worker. */
@RunWith(RobolectricTestRunner.class)
public class AzaanTest {
    /**
     * Captured when the instance is built, before setUp changes the default zone, so tearDown can
     * put it back.
     */
    private final TimeZone savedZone = TimeZone.getDefault();
    private Context context;
    private AlarmManager alarms;
    private NotificationManager notifications;
    /**
     * Kept so a test can move zuhar and store the day again.
     */
    private PrayerTimes times;

    @Before
    public void setUp() {
        // All system services below come from the context this returns.
        context = StubServer.freshDatabases();
        // Drops FirebaseApp instances left by earlier tests, so MainActivity can initialise
        // Firebase again.
        FirebaseApp.clearInstancesForTest();
        alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Every media source reports a 1000 ms duration and no preparation delay, so azaan
        // playback can prepare in the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // a zone where it is midday now, so today's prayers lie around the present
        int utcHour = new GregorianCalendar(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Offset that makes local time about 12:xx, kept in -12..11; adding 36 keeps the operand
        // of % non-negative. Example: utcHour 3 gives (9+36)%24-12 = 9, and utcHour 20 gives
        // (-8+36)%24-12 = -8.
        int offset = ((12 - utcHour) + 36) % 24 - 12;
        // Etc/GMT names have the sign reversed, so an offset of +9 (UTC+9) is "Etc/GMT-9".
        TimeZone.setDefault(TimeZone.getTimeZone(offset >= 0 ? "Etc/GMT-" + offset : "Etc/GMT+" + (-offset)));
        Calendar now = new GregorianCalendar();
        PrayerTimes t = times = new PrayerTimes();
        // Two-digit day and one-based month, matching the stored row to today.
        t.date = String.format("%02d", now.get(Calendar.DAY_OF_MONTH));
        t.month = String.format("%02d", now.get(Calendar.MONTH) + 1);
        // From local midday, -300 to +330 minutes all stay within today. Fajr carries a zone
        // suffix as fetched timings do, and imsak copies it.
        t.fajr = inMinutes(-300) + " (IST)";
        t.imsak = t.fajr;
        t.sunrise = inMinutes(-200);
        // Sunrise and fajr are already past, so zuhar at +60 is the next prayer every test relies
        // on.
        t.zuhar = inMinutes(60);
        t.asr = inMinutes(150);
        t.sunset = t.magrib = inMinutes(250);
        t.isha = inMinutes(330);
        t.readable = t.date;
        t.school = "STANDARD";
        ArrayList<PrayerTimes> today = new ArrayList<>();
        today.add(t);
        // Only one day is stored, so the next prayer can only come from today's row.
        AppDatabase2.getInstance().insertSalatTimes(today);
        AppDatabase2.getInstance().saveLocation("Lahore, Pakistan", "31.5", "74.3");
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(savedZone);
    }

    private static String inMinutes(int minutes) {
        // Formats in the default zone, which after setUp is the midday zone.
        return new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis() + minutes * 60_000L));
    }

    private static void assertAt(long expectedMillis, ScheduledAlarm alarm) {
        // 61 s of slack covers the seconds HH:mm drops (up to 59) plus the test's own running
        // time.
        assertTrue("alarm off by " + (alarm.triggerAtTime - expectedMillis) / 1000 + " s",
                Math.abs(alarm.triggerAtTime - expectedMillis) <= 61_000);
    }

    /**
     * Clearing first means the count of one proves this alarm alone posted exactly one
     * notification; idling the main looper lets the receiver run.
     */
    private Notification deliver(ScheduledAlarm alarm) throws Exception {
        notifications.cancelAll();
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> all = shadowOf(notifications).getAllNotifications();
        assertEquals(1, all.size());
        return all.get(0);
    }

    @Test
    public void defaultModeFromTheBellArmsTheNextPrayerAndItsAzaanReArms() throws Exception {
        // from the start: MainActivity sets Firebase up from the app's settings; drawer, Prayer Times
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView drawer = main.findViewById(R.id.list_view_inside_nav);
        // The drawer must be measured and laid out before view holders exist; position 5 opens
        // SalatActivity, as asserted next.
        drawer.measure(0, 0);
        drawer.layout(0, 0, 800, 4000);
        drawer.findViewHolderForAdapterPosition(5).itemView.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SalatActivity.class.getName(), started.getComponent().getClassName());
        SalatActivity salat = Robolectric.buildActivity(SalatActivity.class, started).setup().get();
        salat.findViewById(R.id.namaz_notification).performClick();
        started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AzaanSchedulerActivity.class.getName(), started.getComponent().getClassName());
        AzaanSchedulerActivity screen = Robolectric.buildActivity(AzaanSchedulerActivity.class, started).setup().get();

        // Turning default mode on stores the preference, disables the manual switch and arms the
        // alarm at once.
        screen.defaultNotificationSwitch.performClick();
        assertTrue(AppPreferences.getInstance().getBoolean("azaan_notify_default"));
        assertFalse(screen.manualNotificationSwitch.isEnabled());
        ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // Zuhar is at +60 minutes, and the alarm is expected two minutes later, the same
        // two-minute margin the worker test adds to minutesToNextPrayer.
        assertAt(System.currentTimeMillis() + 62 * 60_000L, alarm);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AzaanDefaultReceiver.class.getName(), fired.getComponent().getClassName());
        // The receiver gets this label as salatName, and the notification title must equal it.
        String zuhar = PrayerTimeUtils.getNextPrayerText(context);
        assertEquals(zuhar, fired.getStringExtra("salatName"));

        // at prayer time: the azaan with its name, picture, sound and Stop; the next alarm is set
        Notification azaan = deliver(alarm);
        assertEquals(zuhar, azaan.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(azaan.extras.get(Notification.EXTRA_PICTURE));
        // The sound is checked on the channel, since channels carry sound from Android O on.
        Uri sound = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.adhan_default);
        assertEquals(sound, notifications.getNotificationChannel("kashkol_channel_new").getSound());
        assertEquals("Stop", azaan.actions[0].title.toString());
        // Firing the alarm arms the same prayer again, because no time has passed and zuhar is
        // still next.
        ScheduledAlarm next = shadowOf(alarms).peekNextScheduledAlarm();
        assertAt(System.currentTimeMillis() + 62 * 60_000L, next);
        assertEquals(zuhar, shadowOf(next.operation).getSavedIntent().getStringExtra("salatName"));

        // Stop removes the azaan and posts nothing; with default mode off the alarm posts nothing
        azaan.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        // A second click turns default mode off, so the re-armed alarm below must post nothing.
        screen.defaultNotificationSwitch.performClick();
        assertFalse(AppPreferences.getInstance().getBoolean("azaan_notify_default"));
        next.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void manualModeStoresThePickedTimeAndItsJobArmsTheManualAzaan() throws Exception {
        AzaanSchedulerActivity screen = Robolectric.buildActivity(AzaanSchedulerActivity.class,
                new Intent(context, AzaanSchedulerActivity.class)).setup().get();
        // Manual mode disables the default switch; each prayer then has its own switch and picked
        // time.
        screen.manualNotificationSwitch.performClick();
        assertTrue(AppPreferences.getInstance().getBoolean("azaan_notify_manual"));
        assertFalse(screen.defaultNotificationSwitch.isEnabled());
        screen.fajarSwitch.performClick();
        assertTrue(AppPreferences.getInstance().getBoolean("azaan_notify_fajar"));

        // Fajr gets the time 40 minutes from now, stored as "HH:mm" under the setting "fajar".
        String picked = pick(screen.fajarTimeText, 40);
        assertEquals(picked, prayertime.PrayerDatabase.getSettingString("fajar"));
        screen.zuharSwitch.performClick();
        // Zuhar gets +90, later than fajr's pick, so it only becomes next once fajr is switched
        // off.
        String later = pick(screen.zuharTimeText, 90);
        // The picked value is already "HH:mm", so the label must show it unchanged after
        // reformatting.
        assertEquals(PrayerTimeUtils.reformatTime(picked, "HH:mm"), screen.fajarTimeText.getText().toString());

        JobScheduler jobs = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Picking a time schedules job 5042021, which runs AzaanNotifyService every 30 minutes.
        JobInfo job = jobs.getPendingJob(5042021);
        assertEquals(AzaanNotifyService.class.getName(), job.getService().getClassName());
        assertEquals(30 * 60_000L, job.getIntervalMillis());

        // the job's run arms the alarm for the picked time, aimed at the receiver that posts in manual mode
        AzaanNotifyService service = Robolectric.buildService(AzaanNotifyService.class).create().get();
        // The job arms the alarm asynchronously, so the test polls for up to 5000 ms.
        service.onStartJob(null);
        assertTrue(StubServer.waitFor(() -> shadowOf(alarms).peekNextScheduledAlarm() != null, 5000));
        ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        // The earliest enabled manual time, fajr at +40, wins.
        assertAt(System.currentTimeMillis() + 40 * 60_000L, alarm);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AzaanReceiver.class.getName(), fired.getComponent().getClassName());
        Notification azaan = deliver(alarm);
        assertEquals(fired.getStringExtra("salatName"), azaan.extras.getString(Notification.EXTRA_TITLE));
        // The salatName given to the receiver ends with the picked time, so the title shows it.
        assertTrue(fired.getStringExtra("salatName").endsWith(picked));

        // with that prayer off the next run moves the alarm to the second, under its own name
        screen.fajarSwitch.performClick();
        service.onStartJob(null);
        assertTrue(StubServer.waitFor(() -> shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime
                > System.currentTimeMillis() + 60 * 60_000L, 5000));
        alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertAt(System.currentTimeMillis() + 90 * 60_000L, alarm);
        azaan = deliver(alarm);
        assertTrue(azaan.extras.getString(Notification.EXTRA_TITLE).endsWith(later));
    }

    @Test
    public void defaultJobMovesTheAlarmUnderTheMovedPrayersName() throws Exception {
        // MainActivity runs first to set the app up before the scheduler screen opens.
        Robolectric.buildActivity(MainActivity.class).setup();
        AzaanSchedulerActivity screen = Robolectric.buildActivity(AzaanSchedulerActivity.class,
                new Intent(context, AzaanSchedulerActivity.class)).setup().get();
        // manual mode used once: a picked time schedules the azaan job
        screen.manualNotificationSwitch.performClick();
        screen.tahajjudSwitch.performClick();
        // From midday, 600 minutes lands around 22:00 today. The pick schedules job 5042021, which
        // stays pending after manual mode is turned off.
        pick(screen.tahajjudTimeText, 600);
        screen.manualNotificationSwitch.performClick();
        JobScheduler jobs = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertNotNull(jobs.getPendingJob(5042021));
        screen.defaultNotificationSwitch.performClick();
        AzaanNotifyService service = Robolectric.buildService(AzaanNotifyService.class).create().get();

        // city A: zuhar in 20 minutes, then city B: zuhar in 28; each run of the job moves the alarm
        for (int minutes : new int[] {20, 28}) {
            // Each pass stores the moved zuhar and runs the job. The wait passes only when the
            // alarm sits within 61 s of the new time, and its salatName must end with that time.
            times.zuhar = inMinutes(minutes);
            // insertSalatTimes takes a mutable list, so the immutable List.of is copied.
            AppDatabase2.getInstance().insertSalatTimes(new ArrayList<>(List.of(times)));
            service.onStartJob(null);
            assertTrue(StubServer.waitFor(() -> Math.abs(shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime
                    - System.currentTimeMillis() - minutes * 60_000L) <= 61_000, 5000));
            String name = shadowOf(shadowOf(alarms).peekNextScheduledAlarm().operation).getSavedIntent().getStringExtra("salatName");
            assertTrue(name, name.endsWith(PrayerTimeUtils.formatTimeWithOffset(0, times.zuhar)));
        }
        // at prayer time the notification names the moved prayer
        Notification azaan = deliver(shadowOf(alarms).peekNextScheduledAlarm());
        assertTrue(azaan.extras.getString(Notification.EXTRA_TITLE).endsWith(PrayerTimeUtils.formatTimeWithOffset(0, times.zuhar)));
    }

    /** Picks the time minutes from now in the time's dialog; returns it as "HH:mm". */
    private static String pick(TextView time, int minutes) {
        // The click opens the time's dialog; the newest dialog is taken as that picker.
        time.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        Calendar at = new GregorianCalendar();
        // Wall-clock time plus the offset; updateTime sets only hour and minute, and OK stores the
        // pick.
        at.add(Calendar.MINUTE, minutes);
        picker.updateTime(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return inMinutes(minutes);
    }

    @Test
    public void workerPostsTheAzaanAndEnqueuesItselfForTheNextPrayer() throws Exception {
        // WorkManager's test set-up: tasks run at once on the calling thread, an in-memory database
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context,
                new Configuration.Builder().setExecutor(Runnable::run)
                        .setDefaultProcessName(context.getPackageName()).build(),
                new WorkManagerTaskExecutor(Runnable::run), true));
        WorkManagerImpl work = WorkManagerImpl.getInstance(context);
        // Default mode is on, so the worker posts rather than skipping.
        AppPreferences.getInstance().putBoolean("azaan_notify_default", true);
        String zuhar = PrayerTimeUtils.getNextPrayerText(context);
        // The tag lets the test find both the finished request and the one the worker enqueues
        // after it.
        work.enqueue(new OneTimeWorkRequest.Builder(NotifyWorker.class).addTag("AzaanAlarm")
                .setInputData(new Data.Builder().putString("salat_name", zuhar).build()).build());
        shadowOf(Looper.getMainLooper()).idle();

        // The worker's notification is looked up under id 0.
        Notification azaan = shadowOf(notifications).getNotification(0);
        assertNotNull(azaan);
        assertNotNull(azaan.extras.get(Notification.EXTRA_PICTURE));
        WorkInfo next = null;
        // The loop keeps the last ENQUEUED request, which is the worker's follow-up, since the
        // first one has already run.
        for (WorkInfo info : work.getWorkInfosByTag("AzaanAlarm").get()) {
            if (info.getState() == WorkInfo.State.ENQUEUED) next = info;
        }
        assertNotNull(next);
        WorkSpec spec = work.getWorkDatabase().workSpecDao().getWorkSpec(next.getId().toString());
        assertEquals(zuhar, spec.input.getString("salat_name"));
        // The follow-up waits until two minutes after the next prayer; 60 s of slack covers minute
        // rounding.
        long expected = TimeUnit.MINUTES.toMillis(PrayerTimeUtils.minutesToNextPrayer() + 2);
        assertTrue(Math.abs(spec.initialDelay - expected) <= 60_000);
    }
}
