/*
 * A home-screen widget provider that writes today's Urdu date label and the current date string
 * into each widget instance. For every id in appWidgetIds it builds fresh RemoteViews, trims the
 * label and sets a text size scaled by screen density. It also wires two taps: the date
 * re-broadcasts an update for that one widget, and the rest of the layout opens SplashActivity.
 */
package com.cyberix.rahihijaziurducalender;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.cyberix.rahihijaziurducalender.activities.SplashActivity;

import app.format.PrayerTimeUtils;

public final class ractangleWidgets extends AppWidgetProvider {
    @Override // android.appwidget.AppWidgetProvider
    public final void onEnabled(Context context) {
    }

    @Override // android.appwidget.AppWidgetProvider
    public final void onDisabled(Context context) {
    }

    @Override // android.appwidget.AppWidgetProvider
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            String currentUrduDate = PrayerTimeUtils.getUrduDateLabel(context);
            // Newlines in the label become spaces, so a multi-line label shows on one line.
            String replace = currentUrduDate.replace("\n", " ");
            String todayDate = PrayerTimeUtils.getTodayDateString();
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.ractangle_widgets);
            // Trim leading and trailing whitespace and control characters
            int length = replace.length() - 1;
            boolean startFound = false;
            int start = 0;
            while (start <= length) {
                boolean isBlank = replace.charAt(!startFound ? start : length) <= ' ';
                if (startFound) {
                    if (!isBlank) {
                        break;
                    } else {
                        length--;
                    }
                } else if (isBlank) {
                    start++;
                } else {
                    startFound = true;
                }
            }
            remoteViews.setTextViewText(R.id.appwidget_text, replace.subSequence(start, length + 1).toString());
            remoteViews.setTextViewText(R.id.eng_date, todayDate);
            // The size is 16 times the display density, for example 48 on a density-3.0 screen.
            remoteViews.setTextViewTextSize(R.id.appwidget_text, 0, context.getResources().getDisplayMetrics().density * 16.0f);
            Intent intent = new Intent(context, ractangleWidgets.class);
            intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            intent.putExtra("appWidgetIds", new int[]{appWidgetId});
            // Using appWidgetId as the request code keeps each widget's broadcast PendingIntent
            // separate, so tapping the date refreshes only that widget; the flag depends on API
            // 31.
            remoteViews.setOnClickPendingIntent(R.id.eng_date, Build.VERSION.SDK_INT >= 31 ? PendingIntent.getBroadcast(context, appWidgetId, intent, 33554432) : PendingIntent.getBroadcast(context, appWidgetId, intent, 134217728));
            Intent intent2 = new Intent(context, SplashActivity.class);
            // Request code 0 is shared by all widgets, which works because every instance launches
            // the same SplashActivity intent.
            remoteViews.setOnClickPendingIntent(R.id.container_layout, Build.VERSION.SDK_INT >= 31 ? PendingIntent.getActivity(context, 0, intent2, 33554432) : PendingIntent.getActivity(context, 0, intent2, 134217728));
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }
}
