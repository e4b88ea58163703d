/*
 * Timetable widget listing today's six prayer times under localized headings, with the Urdu date.
 * For each widget, onUpdate loads today's PrayerTimes, trims each stored time to HH:mm, applies
 * the user's per-prayer minute offset to every time except sunrise, and pushes the views. When
 * loading throws or yields null, only the headings are set. The other lifecycle callbacks do
 * nothing.
 */
package com.cyberix.rahihijaziurducalender;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import prayertime.PrayerDatabase;

import app.model.PrayerTimes;

import app.format.LocaleHelper;
import app.format.PrayerTimeUtils;

public class SalatWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        // Perform this loop procedure for each App Widget that belongs to this provider
        for (int appWidgetId : appWidgetIds) {
            PrayerTimes daysTimes = null;
            try {
                // Any exception while loading is swallowed and leaves daysTimes null.
                daysTimes = PrayerTimeUtils.getTodayPrayerTimes();
            } catch (Exception ex) {

            }

            RemoteViews views = new RemoteViews(context.getPackageName(),
                    R.layout.salat_widget);
            if (daysTimes != null) {
                // The label is fetched again for the trimmed text; a null label leaves the date
                // view as the layout defines it.
                if (PrayerTimeUtils.getUrduDateLabel(context) != null) {
                    Calendar calendar = new GregorianCalendar();
                    calendar.setTime(new Date());
                    // Today's Urdu date label from the Urdu date table.
                    String urduDAte = PrayerTimeUtils.getUrduDateLabel(context).trim();
                    views.setTextViewText(R.id.salat_widget_date, urduDAte);
                }

                String fajar = daysTimes.fajr;
                if (fajar != null) {
                    // Stored times must begin with HH:mm, and substring(0, 5) keeps those five
                    // characters, so "05:12 (IST)" becomes "05:12". formatTimeWithOffset then
                    // applies the fajar offset setting.
                    fajar = fajar.substring(0, 5);
                    fajar = PrayerTimeUtils.formatTimeWithOffset(PrayerDatabase.getSettingInt("fajar"), fajar);
                    views.setTextViewText(R.id.salat_widget_fajar, fajar);
                }

                String tuluaftab = daysTimes.sunrise;
                if (tuluaftab != null) {
                    // Sunrise gets no offset and is only re-formatted as HH:mm.
                    tuluaftab = tuluaftab.substring(0, 5);
                    tuluaftab = PrayerTimeUtils.reformatTime(tuluaftab, "HH:mm");
                    views.setTextViewText(R.id.salat_widget_tuluaftab, tuluaftab);
                }

                String zuhar = daysTimes.zuhar;
                if (zuhar != null) {
                    zuhar = zuhar.substring(0, 5);
                    zuhar = PrayerTimeUtils.formatTimeWithOffset(PrayerDatabase.getSettingInt("zuhar"), zuhar);
                    views.setTextViewText(R.id.salat_widget_zuhar, zuhar);
                }


                String asr = daysTimes.asr;
                if (asr != null) {
                    asr = asr.substring(0, 5);
                    asr = PrayerTimeUtils.formatTimeWithOffset(PrayerDatabase.getSettingInt("asr"), asr);
                    views.setTextViewText(R.id.salat_widget_asr, asr);
                }


                String magrib = daysTimes.magrib;
                if (magrib != null) {
                    magrib = magrib.substring(0, 5);
                    magrib = PrayerTimeUtils.formatTimeWithOffset(PrayerDatabase.getSettingInt("magrib"), magrib);
                    views.setTextViewText(R.id.salat_widget_magrib, magrib);
                }


                String isha = daysTimes.isha;
                if (isha != null) {
                    isha = isha.substring(0, 5);
                    isha = PrayerTimeUtils.formatTimeWithOffset(PrayerDatabase.getSettingInt("isha"), isha);
                    views.setTextViewText(R.id.salat_widget_isha, isha);

                }
            }

            // Headings are resolved through the context LocaleHelper wraps, so they use the app's
            // chosen language rather than only the system locale.
            views.setTextViewText(R.id.salat_widget_detail_fajar_heading, LocaleHelper.wrapContext(context).getResources().getString(R.string.fajar));
            views.setTextViewText(R.id.salat_widget_tuluaftab_heading, LocaleHelper.wrapContext(context).getResources().getString(R.string.toluaftab));
            views.setTextViewText(R.id.salat_widget_detail_zuhar_heading, LocaleHelper.wrapContext(context).getResources().getString(R.string.zuhar));
            views.setTextViewText(R.id.salat_widget_detail_asr_heading, LocaleHelper.wrapContext(context).getResources().getString(R.string.asr));
            views.setTextViewText(R.id.salat_widget_detail_magrib_heading, LocaleHelper.wrapContext(context).getResources().getString(R.string.magrib));
            views.setTextViewText(R.id.salat_widget_detail_isha_heading, LocaleHelper.wrapContext(context).getResources().getString(R.string.isha));

            // Tell the AppWidgetManager to perform an update on the current app widget
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    @Override
    public void onEnabled(Context context) {

    }

    @Override
    public void onDisabled(Context context) {
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
        }

    }

}
