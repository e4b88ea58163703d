/*
 * Robolectric tests for the four home-screen widget providers, using ShadowAppWidgetManager to
 * place widgets and read their inflated views. setUp seeds today's prayer times, an asr offset, a
 * location and today's Urdu date into fresh databases, so every widget finds stored data for the
 * current day. place then delivers APPWIDGET_UPDATE straight to the provider and idles the main
 * looper. The first test compares widget texts with what PrayerTimeUtils computes from the same
 * data and follows the taps. The second follows the clock widget's refresh chain through the
 * unlock receiver, the minute-tick service, the scheduled alarms and the job service.
 */
package com.cyberix.rahihijaziurducalender;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.job.JobScheduler;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyberix.rahihijaziurducalender.activities.SplashActivity;
import com.cyberix.rahihijaziurducalender.services.UpdateReciever;
import com.cyberix.rahihijaziurducalender.services.UpdateWidgetJobSchedulerService;
import com.cyberix.rahihijaziurducalender.services.WidgetBroadcastService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import app.database.AppDatabase2;
import app.format.PrayerTimeUtils;
import app.model.PrayerTimes;
import app.model.UrduDate;

/** The four home-screen widgets and their refresh. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    /**
     * Application from freshDatabases, used as the context for the providers and system services.
     */
    private Context context;
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() {
        context = StubServer.freshDatabases();
        widgets = shadowOf(AppWidgetManager.getInstance(context));
        // Keys the prayer-time row by today's day and month as two-digit strings; for example, the
        // 5th of March gives date "05" and month "03", so the widgets find a row whatever day the
        // test runs.
        Calendar now = new GregorianCalendar();
        PrayerTimes t = new PrayerTimes();
        t.date = String.format("%02d", now.get(Calendar.DAY_OF_MONTH));
        t.month = String.format("%02d", now.get(Calendar.MONTH) + 1);
        // Fajr carries a suffix in parentheses, yet the table widget must show the formatted
        // "04:50", so the suffix never reaches the display.
        t.fajr = "04:50 (PKT)";
        t.imsak = t.fajr;
        t.sunrise = "06:10";
        t.zuhar = "12:20";
        t.asr = "15:50";
        t.sunset = t.magrib = "18:05";
        t.isha = "19:35";
        ArrayList<PrayerTimes> times = new ArrayList<>();
        times.add(t);
        AppDatabase2.getInstance().insertSalatTimes(times);
        // An asr offset of 5; the table widget must show 15:50 shifted by it, as
        // formatTimeWithOffset(5, "15:50") computes.
        AppDatabase2.getInstance().saveSalatSetting("asr", 5);
        // The label is later expected as "Lahore  Pakistan" with two spaces, so the widget drops
        // the comma from this string.
        AppDatabase2.getInstance().saveLocation("Lahore, Pakistan", "31.5", "74.3");
        storeUrduDate("14");
    }

    /**
     * Stores one Urdu date row for today's Gregorian day, month and year, which are not
     * zero-padded here, unlike the prayer-time row.
     */
    private static void storeUrduDate(String day) {
        Calendar now = new GregorianCalendar();
        UrduDate d = new UrduDate();
        d.urduDate = day;
        d.urduMonth = "رمضان";
        d.urduYear = "1448";
        d.engDate = String.valueOf(now.get(Calendar.DAY_OF_MONTH));
        d.engMonth = String.valueOf(now.get(Calendar.MONTH) + 1);
        d.engYear = String.valueOf(now.get(Calendar.YEAR));
        d.content = "";
        d.holiday = "";
        ArrayList<UrduDate> list = new ArrayList<>();
        list.add(d);
        // Deletes first so that only the new row matches today; otherwise the old day could still
        // be read after a refresh.
        AppDatabase2.getInstance().openHelper.getWritableDatabase().delete("urdu_date_table", null, null);
        AppDatabase2.getInstance().insertUrduDates(list);
    }

    /**
     * Places a widget and hands APPWIDGET_UPDATE to its provider. (Robolectric gives an explicit
     * broadcast to every receiver whose filter matches, so the providers' intents are handed over.)
     */
    private int place(Class<? extends AppWidgetProvider> provider, int layout) {
        // createWidget inflates the layout, binds it to the provider and returns the widget id.
        int id = widgets.createWidget(provider, layout);
        update(id, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(context, provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        return id;
    }

    private void update(int id, Intent intent) {
        // Calls onReceive on the provider instance Robolectric holds for the id, then idles so
        // work the provider posts to the main looper runs before the views are read.
        widgets.getAppWidgetProviderFor(id).onReceive(context, intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int widget, int id) {
        return ((TextView) widgets.getViewFor(widget).findViewById(id)).getText().toString();
    }

    /** Taps a widget's date: it asks its own provider to update that widget. */
    private void tapRefresh(int widget) {
        // The click goes out as a broadcast; the last one recorded must target the same provider
        // class with only this widget's id, and it is then handed to that provider to apply.
        widgets.getViewFor(widget).findViewById(R.id.eng_date).performClick();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent refresh = sent.get(sent.size() - 1);
        assertEquals(widgets.getAppWidgetProviderFor(widget).getClass().getName(), refresh.getComponent().getClassName());
        assertArrayEquals(new int[]{widget}, refresh.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));
        update(widget, refresh);
    }

    private Object clockFace(int widget) {
        // The clock widget shows a bitmap; returning the bitmap object lets the tests compare
        // identity to tell whether a new face was drawn.
        return ((BitmapDrawable) ((ImageView) widgets.getViewFor(widget).findViewById(R.id.time_view)).getDrawable()).getBitmap();
    }

    @Test
    public void eachWidgetShowsTodaysDatesLocationAndPrayersAndItsTapsReachTheirTargets() {
        // The label starts with the stored day and month name; the widgets must show exactly this
        // string.
        String urdu = PrayerTimeUtils.getUrduDateLabel(context).trim();
        assertTrue(urdu, urdu.startsWith("14 رمضان"));

        int text = place(OldAppWidget.class, R.layout.app_widget);
        assertEquals(urdu, text(text, R.id.appwidget_text));
        assertEquals(PrayerTimeUtils.getTodayDateString(), text(text, R.id.eng_date));
        assertEquals("Lahore  Pakistan", text(text, R.id.location_name));
        assertEquals(PrayerTimeUtils.getNextPrayerText(context), text(text, R.id.next_salat));

        int date = place(ractangleWidgets.class, R.layout.ractangle_widgets);
        assertEquals(urdu, text(date, R.id.appwidget_text));
        assertEquals(PrayerTimeUtils.getTodayDateString(), text(date, R.id.eng_date));

        int table = place(SalatWidget.class, R.layout.salat_widget);
        assertEquals(urdu, text(table, R.id.salat_widget_date));
        // The expected values come from the same formatting helpers, so the test follows the app's
        // time format rather than fixed strings.
        assertEquals(PrayerTimeUtils.formatTimeWithOffset(0, "04:50"), text(table, R.id.salat_widget_fajar));
        assertEquals(PrayerTimeUtils.formatTimeWithOffset(5, "15:50"), text(table, R.id.salat_widget_asr));
        assertEquals(PrayerTimeUtils.reformatTime("06:10", "HH:mm"), text(table, R.id.salat_widget_tuluaftab));

        int clock = place(AppWidget.class, R.layout.widget_clock_round);
        assertNotNull(clockFace(clock));

        // the date taps refresh their own widget with what is stored now
        storeUrduDate("15");
        // Computed after storing day 15, so the refreshed widgets must show the new day rather
        // than the one drawn at placement.
        String next = PrayerTimeUtils.getUrduDateLabel(context).trim();
        tapRefresh(date);
        assertEquals(next, text(date, R.id.appwidget_text));
        tapRefresh(text);
        assertEquals(next, text(text, R.id.appwidget_text));

        // the bodies open the app
        for (View body : new View[]{widgets.getViewFor(text).findViewById(R.id.container_layout),
                widgets.getViewFor(date).findViewById(R.id.container_layout), widgets.getViewFor(clock)}) {
            // The text and date widgets open the app from their container layout and the clock
            // from its whole view; each starts SplashActivity.
            body.performClick();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void theClockWidgetIsRefreshedByUnlockTicksAndItsJob() {
        int clock = place(AppWidget.class, R.layout.widget_clock_round);
        // ACTION_APPWIDGET_ENABLED runs onEnabled, which is expected to enable UpdateReciever and
        // to arm the hourly alarm checked below.
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setClass(context, AppWidget.class));
        shadowOf(Looper.getMainLooper()).idle();
        ComponentName receiver = new ComponentName(context, UpdateReciever.class);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                context.getPackageManager().getComponentEnabledSetting(receiver));

        // unlocking refreshes the clock and starts the service that listens for minute ticks
        Object before = clockFace(clock);
        // After unlock, the clock face must be a new bitmap, WidgetBroadcastService must be
        // started, job 101 must be pending for UpdateWidgetJobSchedulerService, and an alarm
        // repeating every 60,000 ms must target UpdateReciever.
        context.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        Object unlocked = clockFace(clock);
        assertNotSame(before, unlocked);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(WidgetBroadcastService.class.getName(), service.getComponent().getClassName());
        JobScheduler jobs = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(UpdateWidgetJobSchedulerService.class.getName(), jobs.getPendingJob(101).getService().getClassName());
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        boolean minuteAlarm = false;
        for (ScheduledAlarm a : shadowOf(alarms).getScheduledAlarms()) {
            // getSavedIntent reads the intent inside each alarm's PendingIntent so its target
            // class can be matched.
            Intent i = shadowOf(a.operation).getSavedIntent();
            minuteAlarm |= a.interval == 60_000 && i.getComponent() != null
                    && i.getComponent().getClassName().equals(UpdateReciever.class.getName());
        }
        assertTrue(minuteAlarm);
        // the hourly tick from onEnabled stays armed beside its first, exact one
        assertTrue(shadowOf(alarms).getScheduledAlarms().stream().anyMatch(a -> a.interval == 60 * 60 * 1000));

        // while the screen is on, the system's minute tick redraws the clock
        Robolectric.buildService(WidgetBroadcastService.class, service).create().startCommand(0, 1);
        context.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        Object ticked = clockFace(clock);
        assertNotSame(unlocked, ticked);

        // the widget job forwards its tick; the same minute is not drawn twice
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove("TimeString").commit();
        // onStartJob is called with null parameters; the job only forwards a tick.
        Robolectric.buildService(UpdateWidgetJobSchedulerService.class).create().get().onStartJob(null);
        shadowOf(Looper.getMainLooper()).idle();
        Object forwarded = clockFace(clock);
        assertNotSame(ticked, forwarded);
        new UpdateReciever().onReceive(context, new Intent("com.cyberix.rahihijaziurducalender.TIME_TICK"));
        shadowOf(Looper.getMainLooper()).idle();
        // The same bitmap object means no redraw happened for the repeated minute.
        assertEquals(forwarded, clockFace(clock));
    }
}
