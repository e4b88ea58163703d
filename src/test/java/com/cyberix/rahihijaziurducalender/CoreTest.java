/*
 * Exercises the shared core code through the Robolectric application: prayer rows and the
 * next-prayer label, the yearly timetable and Urdu-date imports into AppDatabase2, the request
 * digest, the subscription window, language restore and the Room para cache. Each test starts from
 * StubServer.freshDatabases(), so rows written by one test never reach another. tearDown puts back
 * the default time zone and locale, which some tests change. Tests that depend on the clock first
 * move the default zone so that prayer times built relative to now all fall on one calendar day.
 */
package com.cyberix.rahihijaziurducalender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import app.core.AppPreferences;
import app.database.AppDatabase2;
import app.format.LocaleHelper;
import app.format.PrayerTimeUtils;
import app.model.PrayerTimes;
import app.model.UrduDate;
import app.para.Para;
import com.cyberix.rahihijaziurducalender.database.AppDatabase;
import prayertime.PrayerDatabase;

/** The shared core, through the Application class that the manifest names. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    /**
     * These are captured when JUnit builds the instance for each test, before the test body
     * changes any JVM-wide default, so tearDown can restore them.
     */
    private final TimeZone savedZone = TimeZone.getDefault();
    private final Locale savedLocale = Locale.getDefault();
    private Context context;

    @Before
    public void setUp() {
        // Every test begins with empty databases. The returned context feeds the resource lookups
        // and the Room DAO calls below.
        context = StubServer.freshDatabases();
    }

    @After
    public void tearDown() {
        // useMiddayZone and restoreSavedLanguage change JVM-wide defaults. Without this restore,
        // those changes would leak into later tests run in the same JVM.
        TimeZone.setDefault(savedZone);
        Locale.setDefault(savedLocale);
    }

    /** A zone whose local time is between 10:00 and 14:59 now, so a day's prayers fit around it. */
    private static void useMiddayZone() {
        int utcHour = new GregorianCalendar(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // This puts local time near noon. For example, a UTC hour of 3 gives offset 9 and a local
        // time of 12:xx, and a UTC hour of 22 gives offset -10 and again 12:xx. Near noon, the
        // test's times from 300 minutes before to 330 minutes after all stay inside one day.
        int offset = 12 - utcHour;
        if (offset > 12) offset -= 24;
        if (offset < -12) offset += 24;
        // Etc/GMT zone names use inverted signs, so Etc/GMT-9 is nine hours ahead of UTC, which is
        // why a positive offset takes the minus form.
        TimeZone.setDefault(TimeZone.getTimeZone(offset >= 0 ? "Etc/GMT-" + offset : "Etc/GMT+" + (-offset)));
    }

    private static String inMinutes(int minutes) {
        // The format drops the seconds and uses the current default zone. At 12:34:45,
        // inMinutes(60) gives "13:34", which is between 59 and 60 minutes ahead. The L suffix
        // makes the multiplication use long arithmetic.
        return new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis() + minutes * 60_000L));
    }

    private static PrayerTimes day(String date, String month, String fajr, String sunrise, String zuhar,
                                   String asr, String magrib, String isha) {
        // Builds one salat_time_table row. magrib also fills sunset, fajr also fills imsak,
        // readable is date and month joined by a space, and school is fixed to STANDARD.
        PrayerTimes t = new PrayerTimes();
        t.date = date;
        t.month = month;
        t.fajr = fajr;
        t.sunrise = sunrise;
        t.zuhar = zuhar;
        t.asr = asr;
        t.sunset = magrib;
        t.magrib = magrib;
        t.isha = isha;
        t.imsak = fajr;
        t.readable = date + " " + month;
        t.school = "STANDARD";
        return t;
    }

    @Test
    public void nextPrayerIsZuharWithItsOffsetAndTheFridayLabel() {
        useMiddayZone();
        Calendar now = new GregorianCalendar();
        ArrayList<PrayerTimes> today = new ArrayList<>();
        // Today's row has fajr and sunrise already past and zuhar one hour ahead. The fajr value
        // keeps a parenthesised zone suffix, like the timetable data further down.
        today.add(day(String.format("%02d", now.get(Calendar.DAY_OF_MONTH)), String.format("%02d", now.get(Calendar.MONTH) + 1),
                inMinutes(-300) + " (IST)", inMinutes(-200), inMinutes(60), inMinutes(150), inMinutes(250), inMinutes(330)));
        AppDatabase2.getInstance().insertSalatTimes(today);
        // A 5-minute setting for zuhar, which both the expected time text and the countdown
        // include.
        AppDatabase2.getInstance().saveSalatSetting("zuhar", 5);

        // On a Friday the zuhar slot takes the Friday label. The label is read through the wrapped
        // context, so it follows the saved language.
        String label = LocaleHelper.wrapContext(context).getString(now.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY
                ? R.string.material_calendar_friday : R.string.zuhar);
        String expectedTime = PrayerTimeUtils.formatTimeWithOffset(5, inMinutes(60));
        assertEquals(label + " " + expectedTime, PrayerTimeUtils.getNextPrayerText(context));
        int minutes = PrayerTimeUtils.minutesToNextPrayer();
        // Zuhar is 59 to 60 minutes away once inMinutes drops the seconds. Adding the 5-minute
        // setting gives 64 or 65, depending on where the seconds fall.
        assertTrue("minutes " + minutes, minutes == 65 || minutes == 64);

        // with no row for today there is no next prayer
        AppDatabase2.getInstance().openHelper.getWritableDatabase().delete("salat_time_table", null, null);
        // With the table emptied there is no row for today, so the text is empty and the countdown
        // reports -10.
        assertEquals("", PrayerTimeUtils.getNextPrayerText(context));
        assertEquals(-10, PrayerTimeUtils.minutesToNextPrayer());
    }

    /**
     * Builds a yearly timetable document in the shape parseYearlyTimetable reads. It has code 200
     * and data keyed by month number "1" to "12". Each month is a day list with timings, readable,
     * gregorian and hijri dates, and a school. skipDays trims December, so timetable(2021, 1) has
     * 364 days. Fajr carries month % 10, so March gives "05:03 (PKT)" and October gives "05:00
     * (PKT)".
     */
    private static String timetable(int year, int skipDays) throws Exception {
        JSONObject data = new JSONObject();
        for (int month = 1; month <= 12; month++) {
            JSONArray days = new JSONArray();
            // getActualMaximum gives each month's real length, for example 29 for February 2020
            // and 28 for February 2021.
            int length = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
            if (month == 12) length -= skipDays;
            for (int d = 1; d <= length; d++) {
                String dd = String.format("%02d", d), mm = String.format("%02d", month);
                JSONObject timings = new JSONObject().put("Fajr", "05:0" + (month % 10) + " (PKT)").put("Sunrise", "06:30")
                        .put("Dhuhr", "12:15").put("Asr", "15:45").put("Sunset", "18:01").put("Maghrib", "18:01")
                        .put("Isha", "19:30").put("Imsak", "04:50");
                JSONObject date = new JSONObject().put("readable", dd + " " + mm + " " + year)
                        .put("gregorian", new JSONObject().put("date", dd + "-" + mm + "-" + year))
                        .put("hijri", new JSONObject().put("date", "01-01-1441"));
                days.put(new JSONObject().put("timings", timings).put("date", date)
                        .put("meta", new JSONObject().put("school", "HANAFI")));
            }
            data.put(String.valueOf(month), days);
        }
        return new JSONObject().put("code", 200).put("data", data).toString();
    }

    @Test
    public void yearlyTimetableIsStoredOnlyWhenTheYearIsWhole() throws Exception {
        // 364 days of a 365-day year: the import is refused as a whole and no row is stored.
        PrayerDatabase.parseYearlyTimetable(timetable(2021, 1));
        assertFalse(AppDatabase2.getInstance().hasSalatTimes());

        PrayerDatabase.parseYearlyTimetable(timetable(2020, 0));
        // A complete leap year stores one row per day.
        assertEquals(366, AppDatabase2.getInstance().getSalatTimeCount());
        // The first argument selects the month. The asserted fajr "05:03" comes from month 3,
        // whereas day 3 of May would give "05:05".
        PrayerTimes march = PrayerDatabase.getSalatTime("3", "5");
        assertEquals("05:03 (PKT)", march.fajr);
        assertEquals("12:15", march.zuhar);
        assertEquals("18:01", march.magrib);
        assertEquals("HANAFI", march.school);
        assertEquals(31, PrayerDatabase.getSalatTimeTable("3").size());

        // a broken document changes nothing
        PrayerDatabase.parseYearlyTimetable("{\"data\":{\"1\":[{}]}}");
        // Day objects without timings fail the parse, and the 366 stored rows stay as they were.
        assertEquals(366, AppDatabase2.getInstance().getSalatTimeCount());
    }

    /**
     * Builds a year of Urdu-date data as twelve month objects keyed by day number. Every month
     * except February gets 31 keys whatever its real length, and February gets daysInFebruary.
     * urdu-date is (d + 10) % 30 + 1, so day 1 gives 12 and day 20 gives 1. Only day 5 has
     * content.
     */
    private static JSONArray calendarYear(int daysInFebruary) throws Exception {
        JSONArray months = new JSONArray();
        for (int m = 1; m <= 12; m++) {
            JSONObject month = new JSONObject();
            int length = m == 2 ? daysInFebruary : 31;
            for (int d = 1; d <= length; d++) {
                month.put(String.valueOf(d), new JSONObject().put("urdu-date", String.valueOf((d + 10) % 30 + 1))
                        .put("month", "رجب").put("year", "1444").put("content", d == 5 ? "یوم" : "").put("holiday", ""));
            }
            months.put(month);
        }
        return months;
    }

    @Test
    public void urduDatesAreImportedPerYearAndLabelToday() throws Exception {
        // 2022 has 28 February days, 2023 has 27 and 2024 has 29.
        JSONObject json = new JSONObject().put("2022", calendarYear(28)).put("2023", calendarYear(27)).put("2024", calendarYear(29));
        PrayerDatabase.parseHolidays(json.toString());
        // 2022 whole; 2023 stops at the missing 28 February; 2024 reads 28 February days as any year
        android.database.Cursor c = AppDatabase2.getInstance().getUrduDateByEngDate(2022, 12, 31);
        assertNotNull(c);
        assertEquals("1444", c.getString(c.getColumnIndexOrThrow("urdu_year")));
        c.close();
        // 2023's February lacks day 28. Nothing after that point is stored, including 1 March,
        // while 27 February is.
        assertNull(AppDatabase2.getInstance().getUrduDateByEngDate(2023, 3, 1));
        assertNotNull(AppDatabase2.getInstance().getUrduDateByEngDate(2023, 2, 27));
        // Day 5 is the only day that carries content.
        c = AppDatabase2.getInstance().getUrduDateByEngDate(2024, 1, 5);
        assertEquals("یوم", c.getString(c.getColumnIndexOrThrow("content")));
        c.close();

        Calendar now = new GregorianCalendar();
        // Stores a row dated today so that getUrduDateLabel finds it. The label joins the Urdu
        // day, the Urdu month and the local weekday name.
        UrduDate today = new UrduDate();
        today.urduDate = "14";
        today.urduMonth = "رمضان";
        today.urduYear = "1448";
        today.engDate = String.valueOf(now.get(Calendar.DAY_OF_MONTH));
        today.engMonth = String.valueOf(now.get(Calendar.MONTH) + 1);
        today.engYear = String.valueOf(now.get(Calendar.YEAR));
        today.content = "";
        today.holiday = "";
        ArrayList<UrduDate> list = new ArrayList<>();
        list.add(today);
        AppDatabase2.getInstance().insertUrduDates(list);
        // The array is indexed by DAY_OF_WEEK - 1 because Calendar.SUNDAY is 1. These strings come
        // from the unwrapped context.
        String weekday = new String[]{context.getString(R.string.material_calendar_sunday), context.getString(R.string.material_calendar_monday),
                context.getString(R.string.material_calendar_tuesday), context.getString(R.string.material_calendar_wednesday),
                context.getString(R.string.material_calendar_thursday), context.getString(R.string.material_calendar_friday),
                context.getString(R.string.material_calendar_saturday)}[now.get(Calendar.DAY_OF_WEEK) - 1];
        assertEquals("14 رمضان " + weekday, PrayerTimeUtils.getUrduDateLabel(context));
    }

    @Test
    public void requestKeyIsTheZeroPaddedMd5() {
        // The first assertion checks the lowercase hex digest of "a". The second checks that the
        // package name's digest is 32 characters long.
        assertEquals("0cc175b9c0f1b6a831c399e269772661", PrayerTimeUtils.md5Hex("a"));
        assertEquals(32, PrayerTimeUtils.md5Hex(context.getPackageName()).length());
    }

    @Test
    public void subscriptionCountsForThirtyDays() {
        // One day in milliseconds. subsTime holds the start time as a decimal string.
        long day = 24L * 60 * 60 * 1000;
        AppPreferences.getInstance().putString("subsTime", String.valueOf(System.currentTimeMillis() - 29 * day));
        // A start 29 days ago is inside the window and 31 days ago is outside. An empty value
        // counts as no subscription.
        assertTrue(PrayerTimeUtils.isSubscriptionActive());
        AppPreferences.getInstance().putString("subsTime", String.valueOf(System.currentTimeMillis() - 31 * day));
        assertFalse(PrayerTimeUtils.isSubscriptionActive());
        AppPreferences.getInstance().putString("subsTime", "");
        assertFalse(PrayerTimeUtils.isSubscriptionActive());
    }

    @Test
    public void savedLanguageIsRestored() {
        // As the assertions show, index 2 of setting_language restores English and index 0
        // restores Urdu. restoreSavedLanguage updates user_selected_language and the default
        // locale, and tearDown undoes the locale change.
        AppPreferences.getInstance().putInt("setting_language", 2);
        LocaleHelper.restoreSavedLanguage(context);
        assertEquals("en", AppPreferences.getInstance().getString("user_selected_language"));
        assertEquals("en", LocaleHelper.getCurrentLanguage(context));
        assertEquals("Fajr", LocaleHelper.wrapContext(context).getString(R.string.fajar));

        AppPreferences.getInstance().putInt("setting_language", 0);
        LocaleHelper.restoreSavedLanguage(context);
        assertEquals("ur", Locale.getDefault().getLanguage());
        assertEquals("فجر", LocaleHelper.wrapContext(context).getString(R.string.fajar));
    }

    @Test
    public void paraTextIsCachedInRoom() {
        Para para = new Para();
        para.paraName = "الم";
        para.paraContent = "{\"data\":[]}";
        // Para rows live in the Room AppDatabase, separate from AppDatabase2. exists and
        // findByName match on paraName.
        AppDatabase.getInstance(context).getParaDao().insert(para);
        assertTrue(AppDatabase.getInstance(context).getParaDao().exists("الم"));
        assertEquals("{\"data\":[]}", AppDatabase.getInstance(context).getParaDao().findByName("الم").paraContent);
        assertFalse(AppDatabase.getInstance(context).getParaDao().exists("سیقول"));
    }
}
