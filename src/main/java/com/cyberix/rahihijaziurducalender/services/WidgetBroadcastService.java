/*
 * A started service that keeps widgets current by listening to the system minute tick while a
 * display is on, and by dropping that listener when none is. The two receivers hand control to
 * each other. timeChangedReceiver, registered in onCreate, turns the tick listener back on at
 * screen-on or after a clock or time-zone change. timeTickReceiver refreshes the widgets and
 * unregisters itself when no display is on. scheduleTimeTick separately sets a repeating alarm
 * that sends TIME_TICK to UpdateReciever once a minute.
 */
package com.cyberix.rahihijaziurducalender.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.Display;


import java.util.Calendar;

import app.format.WidgetUpdater;

public class WidgetBroadcastService extends Service {

    /**
     * ACTION_TIME_TICK is delivered only to receivers registered at runtime, which is why this
     * filter is registered from the service.
     */
    public static final IntentFilter timeTickFilter = new IntentFilter();
    public static final IntentFilter timeChangedFilter = new IntentFilter();

    static {
        /*
          Define which events trigger an update of our widget.
         * We use a separate BroadcastReceiver to handle the TIME_SET & TIMEZONE_CHANGED
         * because these also affect the widget date.
         */

        timeTickFilter.addAction(Intent.ACTION_TIME_TICK);

        // Screen on/off broadcasts also reach only receivers registered at runtime, so they share
        // this filter with the time and zone changes.
        timeChangedFilter.addAction(Intent.ACTION_TIME_CHANGED);
        timeChangedFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        timeChangedFilter.addAction(Intent.ACTION_SCREEN_OFF);
        timeChangedFilter.addAction(Intent.ACTION_SCREEN_ON);
    }

    public final BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            WidgetUpdater.refreshWidgets(getApplicationContext());
            final DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            boolean mScreenIsOn = false;
            // A display counts as on if any display reports STATE_ON or STATE_UNKNOWN.
            for (Display display : displayManager.getDisplays()) {
                if (display.getState() == Display.STATE_ON || display.getState() == Display.STATE_UNKNOWN) { // There is no Display.isOn()
                    mScreenIsOn = true;
                    break;
                }
            }

            if (!mScreenIsOn) {
                //unregister timetick
                unregisterReceiver(timeTickReceiver);
                // Once the tick listener is removed, screen and clock events are the only way it
                // gets registered again.
                context.registerReceiver(timeChangedReceiver, timeChangedFilter);
                Log.e("mTimeTickReceiver", " screen should be off unregister timeTick, register Screen ON_OFF ");

            }
            Log.i("mTimeTickReceiver", "action: " + intent.getAction());
        }
    };
    public final BroadcastReceiver timeChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_SCREEN_ON) ||
                    action.equals(Intent.ACTION_TIME_CHANGED) || action.equals(Intent.ACTION_TIMEZONE_CHANGED)) {
                //Register TimeTick

                context.registerReceiver(timeTickReceiver, timeTickFilter);
                WidgetUpdater.refreshWidgets(getApplicationContext());
            } // update immediately
            if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                try {
                    // Unregistering a receiver that is not registered throws, so a screen-off that
                    // arrives while ticks are already off is caught and logged.
                    unregisterReceiver(timeTickReceiver);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            Log.i("mTimeChangedReceiver", "action: " + intent.getAction());
        }
    };

    public static void scheduleTimeTick(Context d_context) {
        // Rounds up to the next minute boundary, e.g. 10:15:42.300 becomes 10:15:00.000 and then
        // 10:16:00.000, the first alarm time. After that it repeats every 60 s.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.MILLISECOND, 60000);
        try {
            AlarmManager alarmManager = (AlarmManager) d_context.getSystemService(Context.ALARM_SERVICE);
            // RTC alarms do not wake the device, and setting an alarm with an equal PendingIntent
            // replaces the earlier one rather than adding another.
            alarmManager.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), 60000, createTimeTickIntent(d_context));
        } catch (NullPointerException ignored) {
        }
        Log.i("broadcast", "AlarmManager TimeTick created");
    }

    public static PendingIntent createTimeTickIntent(Context d_context) {
        Intent intent = new Intent(d_context, UpdateReciever.class);
        UpdateReciever instance = UpdateReciever.instance;
        intent.setAction("com.cyberix.rahihijaziurducalender.TIME_TICK");
        // The same request code and intent make repeated calls return the same PendingIntent,
        // which is what lets the alarm be replaced.
        return PendingIntent.getBroadcast(d_context, 0, intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Screen and clock events are watched for the whole life of the service, and the tick
        // listener is added only when a start command arrives.
        registerReceiver(timeChangedReceiver, timeChangedFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(getClass().getSimpleName(), "onDestroy");
        try {
            // If either receiver is not registered when the service is destroyed, the exception is
            // caught and printed.
            unregisterReceiver(timeChangedReceiver);
            unregisterReceiver(timeTickReceiver);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command registers the tick receiver again, including the restart that
        // START_STICKY triggers after the system kills the service.
        registerReceiver(timeTickReceiver, timeTickFilter);

        return START_STICKY;
    }
}
