/*
 * Renders a round clock widget as a bitmap and keeps it refreshed by alarms. updateWidgets draws
 * each placed instance: a coloured disc with a ring whose arc shows how much of the current prayer
 * period has passed, plus the Urdu and English dates, the current time, the saved location and the
 * next-prayer text. It then pushes the bitmap through RemoteViews. onEnabled arms an hourly tick
 * broadcast and a one-shot first tick at the next full hour, and onDisabled cancels both. onUpdate
 * and onReceive both end in updateWidgets, which overwrites the static appContext, textColor and
 * widgetViews on every pass.
 */
package com.cyberix.rahihijaziurducalender;

import fonts.FontHelper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextPaint;
import android.util.Log;
import android.widget.RemoteViews;

import com.cyberix.rahihijaziurducalender.activities.SplashActivity;
import com.cyberix.rahihijaziurducalender.services.UpdateReciever;
import com.cyberix.rahihijaziurducalender.services.WidgetBroadcastService;

import compat.AlarmCompat;

import app.core.AlarmScheduler;
import app.format.LocaleHelper;
import app.format.PrayerTimeUtils;
import app.format.WidgetUpdater;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import prayertime.PrayerDatabase;

import app.model.PrayerTimes;

public class AppWidget extends AppWidgetProvider {
    static String TAG = "Athanotify";
    /**
     * appContext, textColor and widgetViews are reassigned inside updateWidgets for each widget
     * id, so after a call they hold the values of the last widget drawn; textColor carries the
     * theme text colour into the drawing code.
     */
    public static Context appContext;
    public static int textColor;
    public static RemoteViews widgetViews;

    /**
     * Rebuilds every instance of this provider from scratch. Each pass reads the prayer data,
     * computes the arc sweep, paints a fresh bitmap sized from the screen density and replaces the
     * widget's whole RemoteViews, so nothing carries between passes except the static fields.
     */
    public static void updateWidgets(Context context) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        for (int appWidgetId : AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, AppWidget.class))) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
            if (options != null) {
                int category = options.getInt(AppWidgetManager.OPTION_APPWIDGET_HOST_CATEGORY, -1);
            }
            appContext = context;
            SharedPreferences defaultSharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            widgetViews = new RemoteViews(appContext.getPackageName(), R.layout.widget_clock_round);
            String strUrduDate = PrayerTimeUtils.getUrduDateLabel(context);
            String strEngDate = PrayerTimeUtils.getTodayDateString();
            // Spaces and commas become tabs before drawing; the length of strLocation after this
            // swap later picks the location font size.
            strEngDate = strEngDate.replace(" ", "\t");
            String strLocation = PrayerTimeUtils.getSavedLocation();
            strLocation = strLocation.replace(",", "\t");
            String strNxtprayer = PrayerTimeUtils.getNextPrayerText(context);
            System.out.println(strLocation);
            // Calculate time remaining for current prayer
            PrayerTimes pt = null;
            long delta_min_till_prayer = 0;
            long total_prayer_interval = -10;
            // Minutes from now to the next prayer; a negative value is folded into the next day
            // after the period search below.
            delta_min_till_prayer = PrayerTimeUtils.minutesToNextPrayer();

            // Each holds the minutes until that prayer time with its user offset setting applied,
            // and a positive value means the time is still ahead today. iZuhatA copies the Asr
            // value and serves as the end check of the Zuhr period.
            int iFajarotTulu = -20, iSunriset = -20, iTulutZuhar = -20, iZuhart = -20;
            int iZuhatA = -20, iAsrtMag = -20, iMagtIsha = -20;
            try {
                pt = PrayerTimeUtils.getTodayPrayerTimes();
                String salatFajar = pt.fajr.replace(" (IST)", "");
                String salatDuha = pt.sunrise.replace(" (IST)", "");
                String salatZuhar = pt.zuhar.replace(" (IST)", "");
                String salatAsr = pt.asr.replace(" (IST)", "");
                String salatMagrib = pt.magrib.replace(" (IST)", "");
                String salatIsha = pt.isha.replace(" (IST)", "");
                iFajarotTulu = PrayerTimeUtils.minutesUntilTime(salatFajar, PrayerDatabase.getSettingInt("fajar"));
                iSunriset = PrayerTimeUtils.minutesUntilTime(salatDuha, 0);
                iTulutZuhar = PrayerTimeUtils.minutesUntilTime(salatZuhar, PrayerDatabase.getSettingInt("zuhar"));
                iZuhart = PrayerTimeUtils.minutesUntilTime(salatAsr, PrayerDatabase.getSettingInt("asr"));
                iZuhatA = iZuhart;
                iAsrtMag = PrayerTimeUtils.minutesUntilTime(salatMagrib, PrayerDatabase.getSettingInt("magrib"));
                iMagtIsha = PrayerTimeUtils.minutesUntilTime(salatIsha, PrayerDatabase.getSettingInt("isha"));
                String com_start_time = null;
                String com_end_time = null;
                // Picks the current period from the first prayer still ahead. For example, Fajr
                // passed (negative) with sunrise ahead (positive) gives fajr to sunrise, while
                // before Fajr or after Isha the period runs isha to fajr. A value of exactly 0
                // sits on neither side of a boundary, so such a minute can fall through with no
                // period chosen.
                if (iFajarotTulu > 0) {

                    com_start_time = pt.isha.replace(" (IST)", "");
                    com_end_time = pt.fajr.replace(" (IST)", "");
                } else if (iFajarotTulu < 0 && iSunriset > 0) {
                    com_start_time = pt.fajr.replace(" (IST)", "");
                    com_end_time = pt.sunrise.replace(" (IST)", "");
                } else if (iSunriset < 0 && iTulutZuhar > 0) {
                    com_start_time = pt.sunrise.replace(" (IST)", "");
                    com_end_time = pt.zuhar.replace(" (IST)", "");
                } else if (iTulutZuhar < 0 && iZuhatA > 0) {
                    com_start_time = pt.zuhar.replace(" (IST)", "");
                    com_end_time = pt.asr.replace(" (IST)", "");
                } else if (iZuhatA < 0 && iAsrtMag > 0) {
                    com_start_time = pt.asr.replace(" (IST)", "");
                    com_end_time = pt.magrib.replace(" (IST)", "");
                } else if (iAsrtMag < 0 && iMagtIsha > 0) {
                    com_start_time = pt.magrib.replace(" (IST)", "");
                    com_end_time = pt.isha.replace(" (IST)", "");
                } else if (iMagtIsha < 0) {
                    com_start_time = pt.isha.replace(" (IST)", "");
                    com_end_time = pt.fajr.replace(" (IST)", "");
                }
                // Without a matching prayer period the default interval is kept
                if (com_start_time != null) {
                    // Both times parse onto the same epoch day, so the interval is the absolute
                    // HH:mm difference in minutes. For example, isha 20:00 and fajr 05:00 give
                    // 900, which the fold below turns into 540 when delta is negative.
                    DateFormat dateFormat = new SimpleDateFormat("HH:mm");
                    Date start_time = null;
                    Date end_time = null;
                    try {
                        start_time = dateFormat.parse(com_start_time);
                        end_time = dateFormat.parse(com_end_time);

                        long millis;
                        if (start_time.getTime() > end_time.getTime()) {
                            // startDate is after endDate date
                            millis = start_time.getTime() - end_time.getTime();
                            total_prayer_interval = (int) (millis / 1000);
                            total_prayer_interval = (int) (total_prayer_interval / 60);
                        } else {
                            // startDate is before endDate date
                            millis = end_time.getTime() - start_time.getTime();
                            total_prayer_interval = (int) (millis / 1000);
                            total_prayer_interval = (int) (total_prayer_interval / 60);
                        }

                    } catch (ParseException err) {
                        err.printStackTrace();
                        // A malformed time leaves an interval of 1 minute, so the sweep formula
                        // below still divides by a non-zero value.
                        total_prayer_interval = 1;
                    }
                }
            } catch (NullPointerException e) {
                // A null PrayerTimes or a null time field lands here and restores the -10
                // interval.
                total_prayer_interval = -10;
            }
            // A negative count means the next prayer is tomorrow. Adding 1440 wraps it (for
            // example, -60 becomes 1380), and the interval is replaced by its complement within a
            // day.
            if (delta_min_till_prayer < 0) {
                delta_min_till_prayer += 24 * 60;
                total_prayer_interval = (24 * 60) - total_prayer_interval;
            }
            // The sweep in degrees is the elapsed share of the period. With a 180-minute interval
            // and 45 minutes left, 45*360/180 = 90 in long arithmetic, so the sweep is 270;
            // multiplying before dividing keeps the truncation at whole degrees.
            int radialCurrent = (int) (((double) 360) - ((delta_min_till_prayer * 360) / total_prayer_interval));


            Typeface font = FontHelper.loadTypeface(appContext);

            int currentColor = Color.parseColor("#075e54");

            int defaultColor = Color.parseColor("#FFFFFF");
            int alertColor = Color.parseColor("#FF3333");
            textColor = Color.WHITE;
            // As packed ARGB ints, -16777216 is opaque black and -1 opaque white; the theme's
            // fourth field selects white when it is 0 and black otherwise.
            int customTextColor = -16777216;
            // With the theme switch on, which is the default, the themeValues entry chosen by
            // theme_choice overrides the colours. Each entry holds comma-separated hex colours
            // without '#' for the disc and the base arc, plus the text-colour flag in its fourth
            // field.
            boolean customColorsEnabled = sharedPrefs.getBoolean("widget_clock_use_theme", true);
            if (customColorsEnabled) {

                String[] vals = context.getResources().getStringArray(R.array.themeValues);
                String custom = vals[PreferenceManager.getDefaultSharedPreferences(context).getInt("theme_choice", 0)];

                String customCurrent = "#" + custom.split(",")[0];
                String customBackground = "#" + custom.split(",")[1];
                String customBase = "#" + custom.split(",")[2];
                int textColor = Integer.parseInt(custom.split(",")[3]);
                customTextColor = textColor == 0 ? -1 : -16777216;

                currentColor = Color.parseColor(customCurrent);
                Color.parseColor(customBackground);
                defaultColor = Color.parseColor(customBase);
                // Writes the static field; inside this block the local textColor declared above
                // shadows it.
                AppWidget.textColor = customTextColor;

            }
            // The progress arc switches to the alert colour when fewer than 5 minutes remain, so 4
            // minutes shows alertColor and 5 shows the base colour.
            int usedColor = delta_min_till_prayer < 5 ? alertColor : defaultColor;

            // Opacity is a percentage. The global clock_opacity (default 80) is the fallback for
            // the per-widget key clock_opacity<id>, and multiplying by 2.55 maps it to an alpha of
            // 0-255, so 80 gives 204.
            int opacity = sharedPrefs.getInt("clock_opacity", 80);
            opacity = (int) (sharedPrefs.getInt("clock_opacity" + appWidgetId, opacity) * 2.55);

            currentColor = Color.argb(opacity, Color.red(currentColor), Color.green(currentColor), Color.blue(currentColor));
            // Drawing sizes are scaled to twice the screen density
            float scale = context.getResources().getDisplayMetrics().density * 2;
            // The bitmap is a square of 180*scale pixels. For example, density 2 gives scale 4 and
            // a 720-pixel side, and all text is centred on x = width/2.
            float widthText = 40 * scale;
            int width = (int) ((int) (140 * scale) + widthText);
            TextPaint textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setSubpixelText(true);
            Bitmap myBitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
            Canvas myCanvas = new Canvas(myBitmap);
            int padding = width / 2;
            int lineWidth = (int) (6 * scale);
            // The filled disc sits just inside the ring. With lineWidth 24, the disc is inset 36
            // px and the ring's stroke centre 24 px, so the stroke's inner edge (24+12) meets the
            // disc.
            int outerCircle = lineWidth / 2 + lineWidth;
            String drawingNextPrayer = strNxtprayer.toString();
            RectF backgroundRect = new RectF(outerCircle, outerCircle, width - outerCircle, width - outerCircle);
            RectF realRect = new RectF(lineWidth, lineWidth, width - lineWidth, width - lineWidth);
            textPaint.setColor(currentColor);
            textPaint.setStyle(Paint.Style.FILL);
            myCanvas.drawOval(backgroundRect, textPaint);
            // The full-circle track is the disc colour at a fixed 30 % alpha (76). It is drawn
            // before the progress arc so the arc paints over it.
            int backgroundColor = Color.argb((int) (30 * 2.55), Color.red(currentColor), Color.green(currentColor), Color.blue(currentColor));
            textPaint.setColor(backgroundColor);
            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setStrokeWidth(lineWidth);
            textPaint.setStyle(Paint.Style.STROKE);
            myCanvas.drawArc(realRect, -90, 360, false, textPaint);

            textPaint.setColor(usedColor);

            // Starts at 12 o'clock (-90 degrees) and sweeps radialCurrent degrees clockwise.
            myCanvas.drawArc(realRect, -90, radialCurrent, false, textPaint);

            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(textColor);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTypeface(font);

            float dateTextSize = 14 * scale;
            int dateHeight = (int) dateTextSize;
            float gapSize = 12 * scale;
            int gap = (int) gapSize;

            // y is the running baseline. The English date is drawn at y + lineWidth and the Urdu
            // date one line and one gap lower, then y advances by one date height.
            int y = gap + dateHeight;
            textPaint.setTextSize(dateTextSize);

            myCanvas.drawText(strUrduDate.toString(), padding, dateHeight + y + gap, textPaint);

            textPaint.setTextSize(dateTextSize);

            myCanvas.drawText(strEngDate.toString(), padding, y + lineWidth, textPaint);
            y += dateHeight;

            Typeface timeFont = Typeface.DEFAULT;
            try {
                timeFont = Typeface.createFromAsset(context.getAssets(), "fonts/" + "coconlight.otf");
            } catch (Exception e) {
                // keep the default typeface
            }

            textPaint.setTypeface(timeFont);
            y += (int) widthText;
            textPaint.setTextSize(widthText);
            // Uses a 12-hour clock without AM/PM, so 14:05 shows as 02:05.
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm");
            Date resultdate = new Date();
            String currenttime = sdf.format(resultdate);
            float smallTextSize = 10 * scale;
            int smallHeight = (int) smallTextSize;
            myCanvas.drawText(currenttime, padding, y + smallHeight, textPaint);
            {
                textPaint.setTypeface(font);
                y += (int) (15 * scale);
                y += gap;
                // Location size follows its length after the tab swap: up to 20 characters use
                // gapSize and 21-23 the smaller size. Longer ones are redrawn from the raw saved
                // location, split at commas onto two lines, and only for 3 or 4 parts; any other
                // part count draws no location.
                if ((strLocation.length() > 20) && (strLocation.length() < 24)) {
                    textPaint.setTextSize(smallTextSize);
                    myCanvas.drawText(strLocation.toString() + "  ", padding, y, textPaint);
                    // Each branch switches to SANS_SERIF after drawing, and the next-prayer text
                    // below inherits that typeface.
                    textPaint.setTypeface(Typeface.SANS_SERIF);
                } else if (strLocation.length() <= 20) {
                    textPaint.setTextSize(gapSize);
                    myCanvas.drawText(strLocation.toString() + "  ", padding, y, textPaint);
                    textPaint.setTypeface(Typeface.SANS_SERIF);
                } else {
                    String loc = PrayerTimeUtils.getSavedLocation();
                    String[] arr = loc.split(",");
                    if (arr.length == 3) {
                        System.out.println("Location Name: " + PrayerTimeUtils.getSavedLocation().split(",")[0].trim());
                        // Draws the first part uppercased with spaces turned into tabs, then the
                        // other two parts on a second line lineWidth + smallHeight lower.
                        textPaint.setTextSize(smallTextSize);
                        myCanvas.drawText(PrayerTimeUtils.getSavedLocation().split(",")[0].replace(" ", "\t").toUpperCase(), padding, y, textPaint);
                        textPaint.setTypeface(Typeface.SANS_SERIF);
                        y = y + lineWidth + smallHeight;
                        textPaint.setTextSize(smallTextSize);
                        myCanvas.drawText(PrayerTimeUtils.getSavedLocation().split(",")[1] + ", " + PrayerTimeUtils.getSavedLocation().split(",")[2], padding, y, textPaint);
                        textPaint.setTypeface(Typeface.SANS_SERIF);
                    } else if (arr.length == 4) {
                        textPaint.setTextSize(smallTextSize);
                        myCanvas.drawText(PrayerTimeUtils.getSavedLocation().split(",")[0] + ", " + PrayerTimeUtils.getSavedLocation().split(",")[1], padding, y, textPaint);
                        textPaint.setTypeface(Typeface.SANS_SERIF);
                        y = y + lineWidth + smallHeight;
                        textPaint.setTextSize(smallTextSize);
                        myCanvas.drawText(PrayerTimeUtils.getSavedLocation().split(",")[2] + " " + PrayerTimeUtils.getSavedLocation().split(",")[3], padding, y, textPaint);
                        textPaint.setTypeface(Typeface.SANS_SERIF);
                    }
                }

                float prayerTextSize = 16 * scale;
                textPaint.setTextSize(prayerTextSize);
                Context context1 = LocaleHelper.wrapContext(appContext);

                Resources res1 = context1.getResources();
                // The next-prayer text is shrunk when it contains the sunrise name, resolved in
                // the locale LocaleHelper applies; prayerTextSize here only sets the baseline
                // offset.
                if (drawingNextPrayer.contains(res1.getString(R.string.toluaftab))) {
                    textPaint.setTextSize(smallTextSize);
                } else {
                    textPaint.setTextSize(13 * scale);
                }
                textPaint.setTextAlign(Paint.Align.CENTER);


                myCanvas.drawText(drawingNextPrayer, padding, y + (int) prayerTextSize + (int) (scale * 3), textPaint);

            }

            widgetViews.setImageViewBitmap(R.id.time_view, myBitmap);
            Intent launchClockApp = new Intent(context, SplashActivity.class);
            PendingIntent clockAlarmPendingIntent;
            int mFlag;
            // From API 31 a mutability flag must be given; older versions use FLAG_UPDATE_CURRENT
            // to refresh an existing matching intent.
            if (Build.VERSION.SDK_INT >= 31) {
                mFlag = PendingIntent.FLAG_MUTABLE;
            } else {
                mFlag = PendingIntent.FLAG_UPDATE_CURRENT;
            }
            clockAlarmPendingIntent = PendingIntent.getActivity(context, 0, launchClockApp, mFlag);
            widgetViews.setOnClickPendingIntent(R.id.clockLayout, clockAlarmPendingIntent);
            // Pushes this widget's complete views, with the bitmap carried inside the RemoteViews.
            AppWidgetManager.getInstance(appContext).updateAppWidget(appWidgetId, widgetViews);
        }

    }

    @Override
    public void onEnabled(Context context) {
        Log.d(TAG, "Clock Widget onEnabled: ");
        super.onEnabled(context);

        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // The first tick lands on the next full hour: 10:37:22 zeroes to 10:37:00, adding 60
        // minutes gives 11:37, and setting minute 0 gives 11:00.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        int totalminutes = 60;

        calendar.add(Calendar.MINUTE, totalminutes);
        calendar.set(Calendar.MINUTE, 0);
        // An hourly inexact RTC repeat without wakeup on request code 0; the exact one-shot on
        // request code 1 targets the same first hour mark.
        mgr.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), 60 * 60 * 1000, getTimeTickIntent(context));

        AlarmCompat.setExactAlarm(mgr, AlarmManager.RTC, calendar.getTimeInMillis(), getFirstTickIntent(context));

        // Enables the UpdateReciever component while a clock widget exists; DONT_KILL_APP keeps
        // the running process alive through the change.
        context.getApplicationContext().getPackageManager().setComponentEnabledSetting(
                new ComponentName(context, UpdateReciever.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        AlarmScheduler.scheduleAlarms(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        Log.d(TAG, "Clock Widget onUpdate: ");
        int clockWidgetNumber = WidgetUpdater.NONE;
        Intent broadcastIntent = new Intent(context,
                WidgetBroadcastService.class);
        // Schedules the tick through the service helper and redraws at once, without waiting for
        // the first alarm.
        WidgetBroadcastService.scheduleTimeTick(context);
        updateWidgets(context);
    }

    /**
     * Builds the broadcast for the custom TIME_TICK action on request code 0, and onDisabled
     * cancels it with the same code and action, since flags take no part in matching. API 34+ gets
     * FLAG_IMMUTABLE, 31-33 FLAG_MUTABLE and older versions FLAG_UPDATE_CURRENT; the method
     * returns null if creation throws.
     */
    public static PendingIntent getTimeTickIntent(Context context) {
        try {
            PendingIntent pending;
            if( Build.VERSION.SDK_INT >= 34) {
                pending = PendingIntent.getBroadcast(context, 0,
                        new Intent("com.cyberix.rahihijaziurducalender.TIME_TICK"), PendingIntent.FLAG_IMMUTABLE);
            }
            else if (Build.VERSION.SDK_INT >= 31) {
                pending = PendingIntent.getBroadcast(context, 0,
                        new Intent("com.cyberix.rahihijaziurducalender.TIME_TICK"), PendingIntent.FLAG_MUTABLE);
            } else {
                pending = PendingIntent.getBroadcast(context, 0,
                        new Intent("com.cyberix.rahihijaziurducalender.TIME_TICK"), PendingIntent.FLAG_UPDATE_CURRENT);
            }
            return pending;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same tick action with its own request code, so the one-shot alarm does not replace the
     * hourly one.
     */
    private static PendingIntent getFirstTickIntent(Context context) {
        int flags = Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        return PendingIntent.getBroadcast(context, 1,
                new Intent("com.cyberix.rahihijaziurducalender.TIME_TICK"), flags);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);


        Intent i = new Intent(context, WidgetBroadcastService.class);
        // Stops the background service only when WidgetUpdater reports no widget still enabled.
        if (!WidgetUpdater.isWidgetEnabled(context))
            context.stopService(i);


        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        mgr.cancel(getTimeTickIntent(context));
        mgr.cancel(getFirstTickIntent(context));

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Log.d(TAG, "Clock Widget onReceive: " + intent.getAction());
        // Redraws on every broadcast, including tick actions that super does not handle. For an
        // update broadcast, super has already called onUpdate, so the widgets are drawn twice.
        updateWidgets(context);
    }

}
