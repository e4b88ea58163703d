/*
 * Drives MainActivity's calendar tab under Robolectric: the month grid, the day-note dialog and
 * the salat card. urduRow writes rows straight into urdu_date_table, and start launches the
 * activity and drains the main looper. texts then collects every TextView inside CalendarView so
 * each day cell can be compared with the string cell builds. The salat-card tests feed times three
 * ways: a stored day, a yearly JSON timetable in preferences, or nothing, which leads to a delayed
 * alert. StubServer runs for every test, and tearDown restores the default zone that useMiddayZone
 * changes.
 */
package com.cyberix.rahihijaziurducalender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.applandeo.materialcalendarview.CalendarView;
import com.cyberix.rahihijaziurducalender.activities.MainActivity;
import com.cyberix.rahihijaziurducalender.activities.SalatActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import app.core.AppPreferences;
import app.database.AppDatabase2;
import app.format.LocaleHelper;
import app.model.PrayerTimes;

/** MainActivity's first tab, CustomCalendarFragment: the month grid, the day note, the salat card. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {
    private final TimeZone savedZone = TimeZone.getDefault();
    /**
     * Taken when the instance is built; all grid dates are derived from it.
     */
    private final Calendar today = new GregorianCalendar();

    @Before
    public void setUp() throws Exception {
        StubServer.freshDatabases();
        StubServer.start();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(savedZone);
    }

    /**
     * One row per Gregorian day with a fixed month and year. The label shown is the heading when
     * one exists, otherwise the holiday; a null heading means no user note.
     */
    private static void urduRow(Calendar day, String urdu, String holiday, String heading) {
        ContentValues v = new ContentValues();
        v.put("urdu_date", urdu);
        v.put("urdu_month", "رمضان");
        v.put("urdu_year", "1447");
        v.put("holiday", holiday);
        v.put("content", "");
        v.put("user_comment_heading", heading);
        v.put("eng_year", String.valueOf(day.get(Calendar.YEAR)));
        // Calendar months are zero-based, but the table stores one-based months.
        v.put("eng_month", String.valueOf(day.get(Calendar.MONTH) + 1));
        v.put("eng_date", String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
        // insertOrThrow makes a failed insert fail the test instead of returning -1.
        AppDatabase2.getInstance().openHelper.getWritableDatabase().insertOrThrow("urdu_date_table", null, v);
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs work the activity posts during setup, so the grid and card are filled before
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void texts(View v, List<String> out) {
        // Depth-first and in view order; each cell's whole text is one string.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static List<String> cells(MainActivity activity) {
        List<String> out = new ArrayList<>();
        texts(activity.findViewById(R.id.calendarView), out);
        return out;
    }

    private String cell(Calendar day, String urdu, String label) {
        // Example: day 5, "۱۲" and "عید" give "5\n۱۲\nعید"; with a null label the third line is
        // left off.
        return day.get(Calendar.DAY_OF_MONTH) + "\n" + urdu + (label == null ? "" : "\n" + label);
    }

    private Calendar dayOfThisMonth(int avoid) {
        Calendar c = (Calendar) today.clone();
        // Returns the given day, or two days later if that is today. With today the 1st, the days
        // are 3 and 2. A step of one would put both on the 2nd.
        c.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) == avoid ? avoid + 2 : avoid);
        return c;
    }

    @Test
    public void monthGridShowsUrduDatesWithHolidayOrNoteHeadingAndStepsMonths() {
        Calendar holiday = dayOfThisMonth(1);
        Calendar noted = dayOfThisMonth(2);
        Calendar nextMonth = (Calendar) today.clone();
        nextMonth.set(Calendar.DAY_OF_MONTH, 1);
        // The first of next month, so its row appears only after paging forward.
        nextMonth.add(Calendar.MONTH, 1);
        urduRow(today, "۱۴", "", null);
        urduRow(holiday, "۱۲", "عید", null);
        urduRow(noted, "۱۳", "شب", "Nikah");
        urduRow(nextMonth, "۲۰", "", null);

        MainActivity activity = start();
        List<String> cells = cells(activity);
        assertTrue(cells.toString(), cells.contains(cell(today, "۱۴", null)));
        assertTrue(cells.toString(), cells.contains(cell(holiday, "۱۲", "عید")));
        // the user's own heading wins over the holiday
        assertTrue(cells.toString(), cells.contains(cell(noted, "۱۳", "Nikah")));

        CalendarView calendar = activity.findViewById(R.id.calendarView);
        // The test uses the header bar as previous button, month title and next button, at
        // children 0, 1 and 2.
        ViewGroup bar = (ViewGroup) calendar.getChildAt(0);
        SimpleDateFormat header = new SimpleDateFormat("MMMM yyyy");
        bar.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(nextMonth.get(Calendar.MONTH), calendar.getCurrentPageDate().get(Calendar.MONTH));
        assertEquals(header.format(nextMonth.getTime()), ((TextView) bar.getChildAt(1)).getText().toString());
        assertTrue(cells(activity).contains(cell(nextMonth, "۲۰", null)));

        // Two steps back from next month is the month before today's.
        Calendar previous = (Calendar) nextMonth.clone();
        previous.add(Calendar.MONTH, -2);
        bar.getChildAt(0).performClick();
        bar.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(previous.get(Calendar.MONTH), calendar.getCurrentPageDate().get(Calendar.MONTH));
        assertEquals(header.format(previous.getTime()), ((TextView) bar.getChildAt(1)).getText().toString());
    }

    @Test
    public void noteForTheSelectedDayIsSavedAndShownButNotWithoutAHeading() {
        urduRow(today, "۱۴", "عید", null);
        MainActivity activity = start();
        // The button opens the note dialog for the selected day, which on start is today.
        activity.findViewById(R.id.user_comment_fab).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(new SimpleDateFormat("dd MMM yyyy").format(today.getTime()),
                ((TextView) dialog.findViewById(R.id.event_date_dialog)).getText().toString());
        EditText heading = dialog.findViewById(R.id.event_heading_dialog);
        EditText detail = dialog.findViewById(R.id.event_detail_dialog);

        // the harmless mistake: no heading
        detail.setText("Walima at eight");
        dialog.findViewById(R.id.event_add_dialog).performClick();
        assertEquals("Please enter heading must not be more than 10 letter", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        Cursor row = AppDatabase2.getInstance().getUrduDateByEngDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        assertNull(row.getString(row.getColumnIndexOrThrow("user_comment_heading")));
        row.close();

        // With a heading the note saves, the dialog closes and the cell label changes from the
        // holiday "عید" to "Walima".
        heading.setText("Walima");
        dialog.findViewById(R.id.event_add_dialog).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(cells(activity).toString(), cells(activity).contains(cell(today, "۱۴", "Walima")));

        // opened again, the dialog shows the saved note
        activity.findViewById(R.id.user_comment_fab).performClick();
        // Reopening fills both fields from the saved row.
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals("Walima", ((TextView) again.findViewById(R.id.event_heading_dialog)).getText().toString());
        assertEquals("Walima at eight", ((TextView) again.findViewById(R.id.event_detail_dialog)).getText().toString());
    }

    /** A zone whose local time is between 10:00 and 14:59 now, so a day's prayers fit around it. */
    private static void useMiddayZone() {
        int utcHour = new GregorianCalendar(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Example: utcHour 3 gives 9, so "Etc/GMT-9", UTC+9, where it is 12:xx. utcHour 20 gives
        // -8, "Etc/GMT+8".
        int offset = 12 - utcHour;
        if (offset > 12) offset -= 24;
        if (offset < -12) offset += 24;
        TimeZone.setDefault(TimeZone.getTimeZone(offset >= 0 ? "Etc/GMT-" + offset : "Etc/GMT+" + (-offset)));
    }

    /**
     * One instant shared by every time the test builds. Formatting uses the default zone at call
     * time, so calls after useMiddayZone render in that zone.
     */
    private final long base = System.currentTimeMillis();

    private String inMinutes(int minutes, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(base + minutes * 60_000L));
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void salatCardShowsLocationDatesNextPrayerAndSunTimes() {
        // With the zone at midday, -300 to +330 minutes all fall on today.
        useMiddayZone();
        Calendar now = new GregorianCalendar();
        PrayerTimes t = new PrayerTimes();
        t.date = String.format("%02d", now.get(Calendar.DAY_OF_MONTH));
        t.month = String.format("%02d", now.get(Calendar.MONTH) + 1);
        t.fajr = inMinutes(-300, "HH:mm");
        t.sunrise = inMinutes(-200, "HH:mm");
        t.zuhar = inMinutes(60, "HH:mm");
        t.asr = inMinutes(150, "HH:mm");
        t.sunset = t.magrib = inMinutes(250, "HH:mm");
        t.isha = inMinutes(330, "HH:mm");
        t.imsak = t.fajr;
        t.readable = t.date + " " + t.month;
        t.school = "STANDARD";
        ArrayList<PrayerTimes> days = new ArrayList<>();
        days.add(t);
        AppDatabase2.getInstance().insertSalatTimes(days);
        AppDatabase2.getInstance().saveLocation("Lahore", "31.52", "74.35");
        urduRow(now, "۱۴", "", null);

        MainActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.salat_time_cardview).getVisibility());
        assertEquals("Lahore", text(activity, R.id.home_salat_user_location));
        // The card shows the date as month abbreviation, day number and weekday abbreviation.
        assertEquals(new SimpleDateFormat("MMM").format(now.getTime()) + " " + now.get(Calendar.DAY_OF_MONTH) + " "
                + new SimpleDateFormat("EEE").format(now.getTime()), text(activity, R.id.home_salat_date));
        assertTrue(text(activity, R.id.home_salat_urdu_date), text(activity, R.id.home_salat_urdu_date).startsWith("۱۴ رمضان"));
        // On Fridays the next-prayer heading uses the Friday string instead of zuhar's.
        String zuhar = LocaleHelper.wrapContext(activity).getString(now.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY
                ? R.string.material_calendar_friday : R.string.zuhar);
        assertEquals(zuhar, text(activity, R.id.home_salat_center_heading));
        // The card shows 12-hour times: next prayer in the centre, sunrise on the right, sunset on
        // the left.
        assertEquals(inMinutes(60, "hh:mm a"), text(activity, R.id.home_salat_center_content));
        assertEquals(inMinutes(-200, "hh:mm a"), text(activity, R.id.home_salat_right_content));
        assertEquals(inMinutes(250, "hh:mm a"), text(activity, R.id.home_salat_left_content));

        activity.findViewById(R.id.salat_time_cardview).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SalatActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withNoSalatTimesAnAlertSendsTheUserToSalatActivity() {
        MainActivity activity = start();
        // With no stored times the card is hidden; the alert comes more than 4 s but no later than
        // 5 s after start.
        assertEquals(View.GONE, activity.findViewById(R.id.salat_time_cardview).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(alert);
        assertTrue(alert.isShowing());
        // Empties the queue of started activities so the check below sees only the one started by
        // the button.
        while (shadowOf(activity).getNextStartedActivity() != null) { }

        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());
        // Confirming sets result code 786 and starts SalatActivity.
        assertEquals(786, shadowOf(activity).getResultCode());
        assertEquals(SalatActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savedYearlyTimetableAndLastLocationFillTheCardWithoutTheAlert() throws Exception {
        int year = today.get(Calendar.YEAR);
        JSONObject data = new JSONObject();
        // A full year is built, and getActualMaximum gives each month's real length, including
        // February in leap years.
        for (int month = 1; month <= 12; month++) {
            JSONArray days = new JSONArray();
            for (int d = 1; d <= new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
                // Dates are "dd-MM-yyyy", for example "05-03-" followed by the year.
                String date = String.format("%02d-%02d-%d", d, month, year);
                days.put(new JSONObject()
                        .put("timings", new JSONObject().put("Fajr", "05:00 (PKT)").put("Sunrise", "06:30").put("Dhuhr", "12:15")
                                .put("Asr", "15:45").put("Sunset", "18:01").put("Maghrib", "18:01").put("Isha", "19:30").put("Imsak", "04:50"))
                        .put("date", new JSONObject().put("readable", date).put("gregorian", new JSONObject().put("date", date))
                                .put("hijri", new JSONObject().put("date", "01-01-1447")))
                        .put("meta", new JSONObject().put("school", "HANAFI")));
            }
            data.put(String.valueOf(month), days);
        }
        // A code-200 response under "namaaz_data_v2" plus the last location; start is expected to
        // import these into the database.
        AppPreferences.getInstance().putString("namaaz_data_v2", new JSONObject().put("code", 200).put("data", data).toString());
        AppPreferences.getInstance().putString("last_location", "Karachi");
        AppPreferences.getInstance().putString("last_latitude", "24.86");
        AppPreferences.getInstance().putString("last_longitude", "67.01");

        MainActivity activity = start();
        assertTrue(AppDatabase2.getInstance().hasSalatTimes());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.salat_time_cardview).getVisibility());
        assertEquals("Karachi", text(activity, R.id.home_salat_user_location));
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm"), shown = new SimpleDateFormat("hh:mm a");
        // Example: "06:30" parsed and shown as "06:30 AM", matching the card's format.
        assertEquals(shown.format(hm.parse("06:30")), text(activity, R.id.home_salat_right_content));
        assertEquals(shown.format(hm.parse("18:01")), text(activity, R.id.home_salat_left_content));
        // Six seconds passes the delay at which the no-times alert appears, so no alert means
        // stored times suppressed it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
