/*
 * Reads prayer times, user settings and the saved location from the SQLite database behind
 * AppDatabase2.getInstance(). It also parses JSON timetables and Urdu-date/holiday data into model
 * lists and hands them back to AppDatabase2 for insertion. Month and day arguments are zero-padded
 * to two characters before being compared as strings with the month and date columns. Several
 * readers follow one pattern: run the query, keep the cursor only if it has rows and sits on its
 * first row, copy columns in a do-while loop, then close it.
 */
package prayertime;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import android.text.TextUtils;

import calendar.MonthLengths;


import app.database.AppDatabase2;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.model.PrayerTimes;
import app.model.UrduDate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public class PrayerDatabase {
    public static final int[] THEME_ATTRS_A = {android.R.attr.dither, android.R.attr.visible, android.R.attr.variablePadding, android.R.attr.constantSize, android.R.attr.enterFadeDuration, android.R.attr.exitFadeDuration};
    public static final int[] THEME_ATTRS_B = {android.R.attr.id, android.R.attr.drawable};
    public static final int[] THEME_ATTRS_C = {android.R.attr.drawable, android.R.attr.toId, android.R.attr.fromId, android.R.attr.reversible};
    /**
     * Shared instance; every method in the class is static, so none of them reads it.
     */
    public static final PrayerDatabase INSTANCE = new PrayerDatabase();

    public static final void checkRadix(int radix) {
        // Any radix outside 2..36 throws, and the message names both the value and the range.
        if (radix >= 2 && radix <= 36) {
            return;
        }
        throw new IllegalArgumentException(new StringBuilder("radix ").append(radix).append(" was not in valid range ").append("2..36").toString());
    }

    /**
     * Returns user_country from the last row of user_setting_table, or "India" when the query
     * throws SQLException or returns no rows.
     */
    public static String getUserCountry() {
        Cursor cursor;
        SQLiteDatabase writableDatabase = AppDatabase2.getInstance().openHelper.getWritableDatabase();
        try {
            cursor = writableDatabase.rawQuery("SELECT user_country FROM user_setting_table", null);
            // Moving to the first row here lets the do-while below read row 0 before it calls
            // moveToNext.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
            }
        } catch (SQLException ignored) {
            cursor = null;
        }
        if (cursor != null && cursor.getCount() > 0) {
            String country;
            // Each pass overwrites country, so with several rows the last one wins.
            do {
                country = cursor.getString(0);
            } while (cursor.moveToNext());
            return country;
        }
        if (cursor != null) {
            cursor.close();
        }
        return "India";
    }

    /**
     * Builds one month's timetable in ascending date order, or an empty list when the month has no
     * rows or the query throws SQLException.
     */
    public static ArrayList<PrayerTimes> getSalatTimeTable(String month) {
        ArrayList<PrayerTimes> arrayList = new ArrayList<>();
        SQLiteDatabase writableDatabase = AppDatabase2.getInstance().openHelper.getWritableDatabase();
        String displayLanguage = Locale.getDefault().getDisplayLanguage();
        System.out.println("Language getSalatTimeTableCursor " + displayLanguage);
        // Passing the month through BigDecimal drops a leading zero, so "03" and "3" both become
        // "3", which the next step pads back to "03"; "12" is unchanged. A non-numeric month
        // throws NumberFormatException, which nothing here catches.
        String monthValue = new BigDecimal(month).toString();
        String query = "SELECT * FROM salat_time_table where month = '"
                + (Integer.parseInt(monthValue) < 10 ? "0" + monthValue : monthValue) + "' ORDER BY date ASC";
        Cursor cursor = null;
        try {
            Cursor rawQuery = writableDatabase.rawQuery(query, null);
            // The cursor is kept only if it has rows and moveToFirst succeeded, so the loop can
            // read the current row before advancing.
            if (rawQuery != null && rawQuery.getCount() > 0 && rawQuery.moveToFirst()) {
                cursor = rawQuery;
            }
        } catch (SQLException ignored) {
        }
        if (cursor != null && cursor.getCount() > 0) {
            do {
                PrayerTimes prayerTimes = new PrayerTimes();
                prayerTimes.fajr = cursor.getString(cursor.getColumnIndexOrThrow("fajr"));
                prayerTimes.sunrise = cursor.getString(cursor.getColumnIndexOrThrow("sunrise"));
                // Column and field names differ here: dhuhr fills zuhar, and maghrib fills magrib.
                prayerTimes.zuhar = cursor.getString(cursor.getColumnIndexOrThrow("dhuhr"));
                prayerTimes.asr = cursor.getString(cursor.getColumnIndexOrThrow("asr"));
                prayerTimes.magrib = cursor.getString(cursor.getColumnIndexOrThrow("maghrib"));
                prayerTimes.sunset = cursor.getString(cursor.getColumnIndexOrThrow("sunset"));
                prayerTimes.isha = cursor.getString(cursor.getColumnIndexOrThrow("isha"));
                prayerTimes.imsak = cursor.getString(cursor.getColumnIndexOrThrow("imsak"));
                prayerTimes.date = cursor.getString(cursor.getColumnIndexOrThrow("date"));
                prayerTimes.month = cursor.getString(cursor.getColumnIndexOrThrow("month"));
                prayerTimes.school = cursor.getString(cursor.getColumnIndexOrThrow("school"));
                arrayList.add(prayerTimes);
            } while (cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return arrayList;
    }

    /**
     * Returns the int in the named column of salat_user_setting_table, from the last row if there
     * are several. column is spliced into the SQL, so it must be a plain column name. An unknown
     * name raises SQLiteException, a subclass of SQLException, which is caught and gives 0, the
     * same as an empty table or a stored 0.
     */
    public static int getSettingInt(String column) {
        AppDatabase2 instance = AppDatabase2.getInstance();
        Cursor cursor = null;
        try {
            Cursor rawQuery = instance.openHelper.getWritableDatabase().rawQuery("SELECT " + column + " FROM salat_user_setting_table", null);
            if (rawQuery != null && rawQuery.getCount() > 0 && rawQuery.moveToFirst()) {
                cursor = rawQuery;
            }
        } catch (SQLException ignored) {
        }
        int value = 0;
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                do {
                    value = cursor.getInt(cursor.getColumnIndexOrThrow(column));
                } while (cursor.moveToNext());
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return value;
    }

    /**
     * Fetches one day's row. Arguments are padded as in getSalatTimeTable, so ("3", "7") matches
     * month '03' and date '07'. If nothing matches, the result is a freshly constructed
     * PrayerTimes with no column values copied in; if several rows match, the last row's values
     * win.
     */
    public static PrayerTimes getSalatTime(String month, String date) {
        AppDatabase2 instance = AppDatabase2.getInstance();
        Cursor cursor = null;
        try {
            SQLiteDatabase writableDatabase = instance.openHelper.getWritableDatabase();
            // Only SQLiteException is caught below, so a NumberFormatException from a non-numeric
            // month or date escapes to the caller.
            String monthValue = new BigDecimal(month).toString();
            String dateValue = new BigDecimal(date).toString();
            String query = "SELECT * FROM salat_time_table where month = '" + (Integer.parseInt(monthValue) < 10 ? "0" + monthValue : monthValue)
                    + "' AND date = '" + (Integer.parseInt(dateValue) < 10 ? "0" + dateValue : dateValue) + "'";
            System.out.println("Salat data from data base query " + query);
            Cursor rawQuery = writableDatabase.rawQuery(query, null);
            if (rawQuery != null && rawQuery.getCount() > 0 && rawQuery.moveToFirst()) {
                cursor = rawQuery;
            }
        } catch (SQLiteException ignored) {
        }
        PrayerTimes prayerTimes = new PrayerTimes();
        if (cursor != null && cursor.getCount() > 0) {
            do {
                prayerTimes.fajr = cursor.getString(cursor.getColumnIndexOrThrow("fajr"));
                prayerTimes.sunrise = cursor.getString(cursor.getColumnIndexOrThrow("sunrise"));
                prayerTimes.zuhar = cursor.getString(cursor.getColumnIndexOrThrow("dhuhr"));
                prayerTimes.asr = cursor.getString(cursor.getColumnIndexOrThrow("asr"));
                prayerTimes.magrib = cursor.getString(cursor.getColumnIndexOrThrow("maghrib"));
                prayerTimes.sunset = cursor.getString(cursor.getColumnIndexOrThrow("sunset"));
                prayerTimes.isha = cursor.getString(cursor.getColumnIndexOrThrow("isha"));
                prayerTimes.imsak = cursor.getString(cursor.getColumnIndexOrThrow("imsak"));
                prayerTimes.date = cursor.getString(cursor.getColumnIndexOrThrow("date"));
                prayerTimes.month = cursor.getString(cursor.getColumnIndexOrThrow("month"));
                prayerTimes.school = cursor.getString(cursor.getColumnIndexOrThrow("school"));
            } while (cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return prayerTimes;
    }

    /**
     * Expects a "data" object holding day arrays under the keys "1" to "12". Any missing key or
     * field throws JSONException, which stops the whole parse and skips insertion, leaving only a
     * log line.
     */
    public static void parseYearlyTimetable(String json) {
        ArrayList<PrayerTimes> arrayList = new ArrayList<>();
        try {
            JSONObject data = new JSONObject(json).getJSONObject("data");
            for (int month = 1; month <= 12; month++) {
                JSONArray days = data.getJSONArray(String.valueOf(month));
                for (int index = 0; index < days.length(); index++) {
                    JSONObject day = (JSONObject) days.get(index);
                    PrayerTimes prayerTimes = new PrayerTimes();
                    prayerTimes.fajr = day.getJSONObject("timings").getString("Fajr");
                    prayerTimes.sunrise = day.getJSONObject("timings").getString("Sunrise");
                    prayerTimes.zuhar = day.getJSONObject("timings").getString("Dhuhr");
                    prayerTimes.asr = day.getJSONObject("timings").getString("Asr");
                    prayerTimes.sunset = day.getJSONObject("timings").getString("Sunset");
                    prayerTimes.magrib = day.getJSONObject("timings").getString("Maghrib");
                    prayerTimes.isha = day.getJSONObject("timings").getString("Isha");
                    prayerTimes.imsak = day.getJSONObject("timings").getString("Imsak");
                    prayerTimes.readable = day.getJSONObject("date").getString("readable");
                    // The gregorian date is split on '-', with part 0 taken as the day and part 1
                    // as the month; "05-03-2024" gives date "05" and month "03".
                    prayerTimes.date = day.getJSONObject("date").getJSONObject("gregorian").getString("date").split("-")[0];
                    prayerTimes.month = day.getJSONObject("date").getJSONObject("gregorian").getString("date").split("-")[1];
                    day.getJSONObject("date").getJSONObject("hijri").getString("date");
                    prayerTimes.school = day.getJSONObject("meta").getString("school");
                    arrayList.add(prayerTimes);
                }
            }
            // Storing only when the total is 365 or 366 means a year with missing days is never
            // inserted.
            if (arrayList.size() == 365 || arrayList.size() == 366) {
                AppDatabase2.getInstance().insertSalatTimes(arrayList);
                AppDatabase2.getInstance().getSalatTimeCount();
            }
        } catch (JSONException e) {
            System.out.println("prepration for insertion " + e.getMessage());
        }
    }

    /**
     * Collects entries for the year keys 2022, 2023 and 2024 into one list and inserts that list
     * once at the end. Each year has its own try, so a bad year stops only that year; entries
     * already added, including earlier months of the failing year, are still inserted. Only input
     * that is not a JSON object skips insertion altogether.
     */
    public static void parseHolidays(String json) {
        try {
            JSONObject years = new JSONObject(json);
            ArrayList<UrduDate> arrayList = new ArrayList<>();
            try {
                JSONArray months = years.getJSONArray("2022");
                int monthIndex = 0;
                while (monthIndex < months.length()) {
                    JSONObject monthObject = (JSONObject) months.get(monthIndex);
                    // days are keyed from 1
                    for (int day = 1; day <= MonthLengths.daysIn(monthIndex + 1); day++) {
                        UrduDate urduDate = new UrduDate();
                        urduDate.urduDate = monthObject.getJSONObject(day + "").getString("urdu-date");
                        urduDate.urduMonth = monthObject.getJSONObject(day + "").getString("month");
                        urduDate.urduYear = monthObject.getJSONObject(day + "").getString("year");
                        urduDate.engDate = day + "";
                        // The English month is stored 1-based, so the first array element becomes
                        // "1".
                        urduDate.engMonth = (monthIndex + 1) + "";
                        urduDate.engYear = "2022";
                        urduDate.content = monthObject.getJSONObject(day + "").getString("content");
                        urduDate.holiday = monthObject.getJSONObject(day + "").getString("holiday");
                        arrayList.add(urduDate);
                    }
                    monthIndex++;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // Same parsing as the 2022 block, with the year key and engYear set to 2023.
                JSONArray months = years.getJSONArray("2023");
                int monthIndex = 0;
                while (monthIndex < months.length()) {
                    JSONObject monthObject = (JSONObject) months.get(monthIndex);
                    for (int day = 1; day <= MonthLengths.daysIn(monthIndex + 1); day++) {
                        UrduDate urduDate = new UrduDate();
                        urduDate.urduDate = monthObject.getJSONObject(day + "").getString("urdu-date");
                        urduDate.urduMonth = monthObject.getJSONObject(day + "").getString("month");
                        urduDate.urduYear = monthObject.getJSONObject(day + "").getString("year");
                        urduDate.engDate = day + "";
                        urduDate.engMonth = (monthIndex + 1) + "";
                        urduDate.engYear = "2023";
                        urduDate.content = monthObject.getJSONObject(day + "").getString("content");
                        urduDate.holiday = monthObject.getJSONObject(day + "").getString("holiday");
                        arrayList.add(urduDate);
                    }
                    monthIndex++;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // Same parsing again for 2024.
                JSONArray months = years.getJSONArray("2024");
                int monthIndex = 0;
                while (monthIndex < months.length()) {
                    JSONObject monthObject = (JSONObject) months.get(monthIndex);
                    for (int day = 1; day <= MonthLengths.daysIn(monthIndex + 1); day++) {
                        UrduDate urduDate = new UrduDate();
                        urduDate.urduDate = monthObject.getJSONObject(day + "").getString("urdu-date");
                        urduDate.urduMonth = monthObject.getJSONObject(day + "").getString("month");
                        urduDate.urduYear = monthObject.getJSONObject(day + "").getString("year");
                        urduDate.engDate = day + "";
                        urduDate.engMonth = (monthIndex + 1) + "";
                        urduDate.engYear = "2024";
                        urduDate.content = monthObject.getJSONObject(day + "").getString("content");
                        urduDate.holiday = monthObject.getJSONObject(day + "").getString("holiday");
                        arrayList.add(urduDate);
                    }
                    monthIndex++;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppDatabase2.getInstance().insertUrduDates(arrayList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends count comma-separated SQL bind placeholders; for example, 3 gives "?,?,?". Zero or a
     * negative count appends nothing.
     */
    public static final void appendPlaceholders(int count, StringBuilder builder) {
        if (count <= 0) {
            return;
        }
        ArrayList arrayList = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            arrayList.add("?");
        }
        builder.append(TextUtils.join(",", arrayList));
    }

    /**
     * Returns the named column from the cursor that getAzaanSetting returns, taking the last row,
     * or null when the cursor is null or empty. No moveToFirst is called here, so reading starts
     * wherever that cursor is positioned.
     */
    public static String getSettingString(String column) {
        Cursor cursor = AppDatabase2.getInstance().getAzaanSetting(column);
        String value = null;
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                do {
                    value = cursor.getString(cursor.getColumnIndexOrThrow(column));
                } while (cursor.moveToNext());
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return value;
    }

    /**
     * Returns latitude from the last row of the location cursor, or null when there is no cursor
     * or no rows. getColumnIndex gives -1 for a missing column rather than throwing, unlike the
     * getColumnIndexOrThrow used by getLongitude and getLocation.
     */
    public static String getLatitude() {
        Cursor locationCursor = AppDatabase2.getInstance().getLocationCursor();
        String latitude = null;
        if (locationCursor != null) {
            if (locationCursor.getCount() > 0) {
                do {
                    latitude = locationCursor.getString(locationCursor.getColumnIndex("latitude"));
                } while (locationCursor.moveToNext());
            }
            if (!locationCursor.isClosed()) {
                locationCursor.close();
            }
        }
        return latitude;
    }

    /**
     * Unlike getLatitude and getLongitude, this moves the cursor to its first row itself before
     * reading user_location; it returns the last row's value, or null when there are no rows.
     */
    public static String getLocation() {
        Cursor locationCursor = AppDatabase2.getInstance().getLocationCursor();
        String location = null;
        if (locationCursor != null && locationCursor.moveToFirst() && locationCursor.getCount() > 0) {
            do {
                location = locationCursor.getString(locationCursor.getColumnIndexOrThrow("user_location"));
            } while (locationCursor.moveToNext());
        }
        if (locationCursor != null && !locationCursor.isClosed()) {
            locationCursor.close();
        }
        return location;
    }

    /**
     * Returns longitude from the last row of the location cursor, or null when there is no cursor
     * or no rows.
     */
    public static String getLongitude() {
        Cursor locationCursor = AppDatabase2.getInstance().getLocationCursor();
        String longitude = null;
        if (locationCursor != null) {
            if (locationCursor.getCount() > 0) {
                do {
                    longitude = locationCursor.getString(locationCursor.getColumnIndexOrThrow("longitude"));
                } while (locationCursor.moveToNext());
            }
            if (!locationCursor.isClosed()) {
                locationCursor.close();
            }
        }
        return longitude;
    }

    /**
     * Either test is enough: a tab passes isWhitespace, and a no-break space (U+00A0), which
     * isWhitespace rejects, passes isSpaceChar.
     */
    public static final boolean isSpaceOrWhitespace(char c) {
        if (Character.isWhitespace(c) || Character.isSpaceChar(c)) {
            return true;
        }
        return false;
    }
}
