/*
 * Text widget showing the Urdu and English dates, the saved location and the next prayer, re-armed
 * every minute. Each broadcast to onReceive resets a repeating one-minute RTC_WAKEUP alarm that
 * sends an update to this provider. onReceive then writes fresh text into the shared static
 * remoteViews and calls onUpdate for all instances. onUpdate rebuilds the views per widget, wiring
 * a refresh tap on the date and an app-launch tap on the container, and onDisabled cancels the
 * minute alarm.
 */
package com.cyberix.rahihijaziurducalender;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import com.cyberix.rahihijaziurducalender.activities.SplashActivity;

import app.format.PrayerTimeUtils;

public class OldAppWidget extends AppWidgetProvider {

    /**
     * Static so that onReceive can reuse the views built by the last onUpdate. Until onUpdate has
     * run in this process it is null, and the resulting exception is caught and printed in
     * onReceive.
     */
    public static RemoteViews remoteViews;
    /**
     * The last refresh PendingIntent built in onUpdate; while it is null, the alarm and cancel
     * calls fall back to an update broadcast on request code 0.
     */
    public PendingIntent refreshIntent = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        String intentVal = intent.getAction();
        try {
            AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            long INTERVAL_ONE_MINUTE = 60 * 1000;
            // Setting an alarm with an equal PendingIntent replaces the existing one instead of
            // adding another, and the first fire comes one minute from now.
            manager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
                            + INTERVAL_ONE_MINUTE, INTERVAL_ONE_MINUTE,
                    refreshIntent != null ? refreshIntent : PendingIntent.getBroadcast(context, 0, new Intent(context, OldAppWidget.class).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE), PendingIntent.FLAG_IMMUTABLE));
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName thisWidget = new ComponentName(context, OldAppWidget.class);
            String strUrduDate = PrayerTimeUtils.getUrduDateLabel(context);
            String strEngDate = PrayerTimeUtils.getTodayDateString();
            String strLocation = PrayerTimeUtils.getSavedLocation();
            strLocation = strLocation.replace(",", " ");
            String strNxtprayer = PrayerTimeUtils.getNextPrayerText(context);
            remoteViews.setTextViewText(R.id.appwidget_text, strUrduDate.toString().trim());
            remoteViews.setTextViewText(R.id.eng_date, strEngDate);
            remoteViews.setTextViewText(R.id.location_name, strLocation);
            remoteViews.setTextViewText(R.id.next_salat, strNxtprayer);
            // 16 * density in pixels equals 16 dp.
            remoteViews.setTextViewTextSize(R.id.appwidget_text, TypedValue.COMPLEX_UNIT_PX, (float) (16 * context.getResources().getDisplayMetrics().density));

            appWidgetManager.updateAppWidget(thisWidget, remoteViews);
            // onUpdate then rebuilds every instance, and super.onReceive below can call onUpdate
            // again for update actions.
            this.onUpdate(context, AppWidgetManager.getInstance(context),
                    AppWidgetManager.getInstance(context).getAppWidgetIds(thisWidget));
        } catch (Exception ex) {
            System.out.println("AppWidget is getting refresh Exception " + ex.getMessage());
        }
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {

            String strUrduDate = PrayerTimeUtils.getUrduDateLabel(context);
            String strEngDate = PrayerTimeUtils.getTodayDateString();
            String strLocation = PrayerTimeUtils.getSavedLocation();
            strLocation = strLocation.replace(",", " ");
            String strNxtprayer = PrayerTimeUtils.getNextPrayerText(context);

            remoteViews = new RemoteViews(context.getPackageName(), R.layout.app_widget);
            remoteViews.setTextViewText(R.id.appwidget_text, strUrduDate.toString().trim());
            remoteViews.setTextViewText(R.id.eng_date, strEngDate);
            remoteViews.setTextViewText(R.id.location_name, strLocation);
            remoteViews.setTextViewText(R.id.next_salat, strNxtprayer);

            // An empty saved location hides its view instead of leaving a blank line; the check
            // runs after the comma swap.
            if (strLocation.equals("")) {
                remoteViews.setViewVisibility(R.id.location_name, View.GONE);
            }
            remoteViews.setTextViewTextSize(R.id.appwidget_text, TypedValue.COMPLEX_UNIT_PX, (float) (16 * context.getResources().getDisplayMetrics().density));
            PendingIntent pendingIntent;
            Intent updateIntent = new Intent(context, OldAppWidget.class);
            updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // Using the widget id as request code gives each widget its own refresh PendingIntent,
            // carrying only that widget's id.
            updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,new int[] {appWidgetId});
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getBroadcast(context, appWidgetId, updateIntent,
                        PendingIntent.FLAG_MUTABLE);
            } else {
                pendingIntent = PendingIntent.getBroadcast(context, appWidgetId, updateIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }
            refreshIntent = pendingIntent;
            // Tapping the date refreshes the widget
            remoteViews.setOnClickPendingIntent(R.id.eng_date, refreshIntent);

            PendingIntent pendingSplashIntent5;
            Intent splashIntent5 = new Intent(context, SplashActivity.class);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                pendingSplashIntent5 = PendingIntent.getActivity(context, 0, splashIntent5, PendingIntent.FLAG_MUTABLE);
            } else {
                pendingSplashIntent5 = PendingIntent.getActivity(context, 0, splashIntent5, PendingIntent.FLAG_UPDATE_CURRENT);

            }
            // Tapping the widget opens the main app
            remoteViews.setOnClickPendingIntent(R.id.container_layout, pendingSplashIntent5);

             appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }


    @Override
    public void onDisabled(Context context) {
        // onReceive has just re-armed the minute alarm for this broadcast; the last widget is gone.
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.cancel(refreshIntent != null ? refreshIntent : PendingIntent.getBroadcast(context, 0, new Intent(context, OldAppWidget.class).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE), PendingIntent.FLAG_IMMUTABLE));
    }

    @Override
    public void onEnabled(Context context) {
    }
}
