/*
 * Keeps the app's home-screen widgets in step with time. refreshWidgets sends the update broadcast
 * to each registered provider that has placed widgets. It then either schedules the app alarm and
 * restarts the time-tick alarm or, when none are placed, cancels a scheduled job. isSameMinute and
 * saveCurrentTime share the TimeString preference in dd HH:mm form, so a caller can tell whether a
 * save already happened in the current minute. isWidgetEnabled reports whether a widget or the
 * status bar option is active.
 */
package app.format;

import android.app.AlarmManager;
import android.app.job.JobScheduler;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.cyberix.rahihijaziurducalender.AppWidget;
import com.cyberix.rahihijaziurducalender.services.WidgetBroadcastService;

import registry.WidgetRegistry;
import app.core.AlarmScheduler;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashMap;

public final class WidgetUpdater {

    public final static int NONE = 0;

    static {
        // Two character tables keyed 1 to 23; they are built here and not kept.
        HashMap<Integer, String> symbolMap = new HashMap<>();
        HashMap<Integer, String> altSymbolMap = new HashMap<>();
        symbolMap.put(1, "1");
        symbolMap.put(2, "2");
        symbolMap.put(3, "A");
        symbolMap.put(4, "3");
        symbolMap.put(5, "F");
        symbolMap.put(6, "P");
        symbolMap.put(7, "V");
        symbolMap.put(8, "H");
        symbolMap.put(9, "M");
        symbolMap.put(10, "O");
        symbolMap.put(11, "Q");
        symbolMap.put(12, "W");
        symbolMap.put(13, "I");
        symbolMap.put(14, "I");
        symbolMap.put(15, "C");
        symbolMap.put(16, "1");
        symbolMap.put(17, "2");
        symbolMap.put(18, "f");
        symbolMap.put(19, "h");
        symbolMap.put(20, "r");
        symbolMap.put(21, "h");
        symbolMap.put(22, "r");
        symbolMap.put(23, "I");
        altSymbolMap.put(1, "6");
        altSymbolMap.put(2, "a");
        altSymbolMap.put(3, "a");
        altSymbolMap.put(4, "3");
        altSymbolMap.put(5, "g");
        altSymbolMap.put(6, "q");
        altSymbolMap.put(7, "w");
        altSymbolMap.put(8, "i");
        altSymbolMap.put(9, "n");
        altSymbolMap.put(10, "O");
        altSymbolMap.put(11, "Q");
        altSymbolMap.put(12, "W");
        altSymbolMap.put(13, "I");
        altSymbolMap.put(14, "I");
        altSymbolMap.put(15, "C");
        altSymbolMap.put(16, "6");
        altSymbolMap.put(17, "a");
        altSymbolMap.put(18, "f");
        altSymbolMap.put(19, "h");
        altSymbolMap.put(20, "r");
        altSymbolMap.put(21, "h");
        altSymbolMap.put(22, "r");
        altSymbolMap.put(23, "i");
    }

    /**
     * Returns whether the stored time string matches the current day and minute.
     */
    public static boolean isSameMinute(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Before the first save, the default " " can never equal a formatted time, so the result
        // is false. The pattern has no month, so a value saved at 05 14:30 in one month also
        // matches 14:30 on the 5th of the next.
        String lastTime = prefs.getString("TimeString", " ");
        SimpleDateFormat DateFormat = new SimpleDateFormat("dd HH:mm");
        java.util.Calendar cal = java.util.Calendar.getInstance();
        // Calendar and SimpleDateFormat use the default time zone and locale, so the saved and
        // compared strings agree only while those stay the same between calls.
        String currentTime = DateFormat.format(cal.getTime());
        return currentTime.equalsIgnoreCase(lastTime);
    }

    /**
     * Stores the current day and minute.
     */
    public static void saveCurrentTime(Context context) {
        // commit() writes synchronously, and its success result is ignored.
        SharedPreferences.Editor pe = PreferenceManager.getDefaultSharedPreferences(context).edit();
        SimpleDateFormat DateFormat = new SimpleDateFormat("dd HH:mm");
        java.util.Calendar cal = java.util.Calendar.getInstance();
        pe.putString("TimeString", DateFormat.format(cal.getTime()));
        pe.commit();
    }

    public static void refreshWidgets(Context context) {
        Intent refreshIntent = new Intent();
        // One intent object is reused; setClass retargets it before each provider's broadcast.
        refreshIntent.setAction("com.example.widgetapp.intent.action.WIDGET_UPDATE");
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        boolean widgetEnabled = false;
        for (Class<?> widgetClass : WidgetRegistry.listOf(AppWidget.class)) {
            ComponentName component = new ComponentName(context, widgetClass);
            int[] ids = appWidgetManager.getAppWidgetIds(component);
            // Only providers that have placed widgets get the update broadcast.
            if (ids.length == 0) {
                continue;
            }
            widgetEnabled = true;
            refreshIntent.setClass(context, widgetClass);
            context.sendBroadcast(refreshIntent);
        }
        // widgetEnabled is true when at least one registered provider has a placed widget; with
        // none, the job with id 101 is cancelled instead of scheduling the alarm.
        if (widgetEnabled) {
            AlarmScheduler.schedule(context);
        } else {
            ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).cancel(101);
        }

        // The time-tick reset runs only when a widget is placed; otherwise an alarm set by an
        // earlier refresh is left as it is.
        if (widgetEnabled) {
            IntentFilter filter = WidgetBroadcastService.timeChangedFilter;
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Cancels the alarm matching createTimeTickIntent before scheduleTimeTick sets it up
            // again.
            alarmManager.cancel(WidgetBroadcastService.createTimeTickIntent(context));
            Log.e("broadcast", "AlarmManager TimeTick canceled");
            WidgetBroadcastService.scheduleTimeTick(context);
        }
    }

    /**
     * Returns whether a widget is placed or the status bar option is on.
     */
    public static boolean isWidgetEnabled(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        boolean widgetEnabled = false;
        // Only AppWidget is checked here, unlike refreshWidgets, which asks WidgetRegistry. The
        // loop stops at the first provider with placed widgets.
        for (Class<?> widgetClass : Arrays.asList(AppWidget.class)) {
            ComponentName component = new ComponentName(context, widgetClass);
            int[] ids = appWidgetManager.getAppWidgetIds(component);
            if (ids.length == 0) {
                continue;
            }
            widgetEnabled = true;
            break;
        }

        // True when the statusBar_enable preference is on (default false) or a widget is placed.
        return (prefs.getBoolean("statusBar_enable", false) || widgetEnabled) ? true : false;
    }

}
