/*
 * Checks the prayer-times screens: SalatActivity, LocationSearchActivity, SalatSetting and
 * SalatDetailActivity. Each test seeds AppDatabase2 directly or lets StubServer answer the yearly
 * fetch, then compares the shown texts with PrayerTimeUtils applied to the same inputs. Prayer
 * times are built relative to a shared base instant and formatted in a default time zone chosen
 * per test, so every time falls on the same local day. The zone is restored afterwards, and the
 * geocoder answer is pinned by a shadow.
 */
package com.cyberix.rahihijaziurducalender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.database.AppDatabase2;
import app.format.PrayerTimeUtils;
import app.model.PrayerTimes;
import app.model.UrduDate;
import com.cyberix.rahihijaziurducalender.activities.LocationSearchActivity;
import com.cyberix.rahihijaziurducalender.activities.SalatActivity;
import com.cyberix.rahihijaziurducalender.activities.SalatDetailActivity;
import com.cyberix.rahihijaziurducalender.activities.SalatSetting;
import prayertime.PrayerDatabase;

/** Prayer times: today's screen, the location fix, the city search, the offsets and the yearly table. */
@RunWith(RobolectricTestRunner.class)
public class SalatTest {
    /**
     * The zone in force before each test, put back in tearDown so later test classes keep the
     * usual default.
     */
    private final TimeZone savedZone = TimeZone.getDefault();
    /**
     * The application returned by StubServer.freshDatabases(), used for system services and
     * resources.
     */
    private Context context;

    /** The device's geocoder answers with one address (ShadowGeocoder is final and keeps its list per instance). */
    @Implements(Geocoder.class)
    public static class OneAddressGeocoder {
        /**
         * Ignores the coordinates and the limit and always answers with one fixed address. This
         * makes the stored location text predictable after a GPS fix.
         */
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address a = new Address(Locale.getDefault());
            a.setAddressLine(0, "Saddar, Karachi, Pakistan");
            return List.of(a);
        }
    }

    @Before
    public void setUp() throws Exception {
        context = StubServer.freshDatabases();
        StubServer.start();
        // The base instant is reset per test. Every time built by in() is counted from this
        // moment, so the stored and the expected times agree.
        base = System.currentTimeMillis();
        // a zone whose local time is between 10:00 and 14:59, so the day's prayers fit around now
        int utcHour = new GregorianCalendar(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // This puts local time at hour 12. For example, at UTC 05:xx, floorMod(24 - 5, 24) - 12 =
        // 7. "Etc/GMT-7" means UTC+7 in the Etc naming, whose sign is reversed, so local time
        // becomes 12:xx. At UTC 00:xx the offset is -12, giving Etc/GMT+12 and again 12:xx. The
        // offset always lies between -12 and 11.
        int offset = Math.floorMod(12 - utcHour + 12, 24) - 12;
        TimeZone.setDefault(TimeZone.getTimeZone(offset >= 0 ? "Etc/GMT-" + offset : "Etc/GMT+" + (-offset)));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(savedZone);
    }

    /**
     * This initial value is replaced in setUp; it only makes sure in() never works from an unset
     * base.
     */
    private static long base = System.currentTimeMillis();

    private static String in(int minutes) {
        // SimpleDateFormat formats in the default zone set in setUp. From about 12:xx, in(-300)
        // gives about 07:xx and in(330) about 17:xx, so no time crosses midnight.
        return new SimpleDateFormat("HH:mm").format(new Date(base + minutes * 60_000L));
    }

    private static String two(int n) {
        // Zero-pads to two digits, so 3 becomes "03", matching how day and month are stored and
        // shown.
        return String.format("%02d", n);
    }

    /** Today's row: imsak -300, fajr -290, sunrise -200, zuhar +60, asr +150, maghrib +250, isha +330 minutes. */
    private static void storeTodaysTimes() {
        Calendar now = new GregorianCalendar();
        PrayerTimes t = new PrayerTimes();
        t.date = two(now.get(Calendar.DAY_OF_MONTH));
        t.month = two(now.get(Calendar.MONTH) + 1);
        // Some times carry a zone suffix and asr, maghrib and isha do not, so the screen must read
        // both forms.
        t.imsak = in(-300) + " (PKT)";
        t.fajr = in(-290) + " (PKT)";
        t.sunrise = in(-200) + " (PKT)";
        t.zuhar = in(60) + " (PKT)";
        t.asr = in(150);
        t.magrib = in(250);
        // Sunset is stored equal to maghrib; the row has no separate sunset value.
        t.sunset = t.magrib;
        t.isha = in(330);
        ArrayList<PrayerTimes> list = new ArrayList<>();
        list.add(t);
        // A list of one row: only today's date is stored, the minimum the screen needs.
        AppDatabase2.getInstance().insertSalatTimes(list);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void storedLocationShowsTodaysTimesWithOffsetsDatesAndNextPrayer() {
        AppDatabase2.getInstance().saveLocation("Saddar, Karachi", "24.86", "67.0");
        storeTodaysTimes();
        // Each offset is a whole number of minutes; asr gets a negative one to check subtraction.
        AppDatabase2.getInstance().saveSalatSetting("fajar", 3);
        AppDatabase2.getInstance().saveSalatSetting("zuhar", 5);
        AppDatabase2.getInstance().saveSalatSetting("asr", -2);
        AppDatabase2.getInstance().saveSalatSetting("magrib", 1);
        AppDatabase2.getInstance().saveSalatSetting("isha", 10);
        Calendar now = new GregorianCalendar();
        UrduDate u = new UrduDate();
        u.urduDate = "14";
        u.urduMonth = "رمضان";
        u.urduYear = "1448";
        u.engDate = String.valueOf(now.get(Calendar.DAY_OF_MONTH));
        u.engMonth = String.valueOf(now.get(Calendar.MONTH) + 1);
        u.engYear = String.valueOf(now.get(Calendar.YEAR));
        u.content = "";
        u.holiday = "";
        ArrayList<UrduDate> dates = new ArrayList<>();
        dates.add(u);
        AppDatabase2.getInstance().insertUrduDates(dates);

        SalatActivity a = Robolectric.buildActivity(SalatActivity.class).setup().get();

        // The fajr start label shows imsak (-300) reformatted, and the next label shows fajr
        // (-290) with the fajar offset of 3.
        assertEquals(PrayerTimeUtils.reformatTime(in(-300), "HH:mm"), text(a, R.id.namaz_fajar_start_time));
        assertEquals(PrayerTimeUtils.formatTimeWithOffset(3, in(-290)), text(a, R.id.namaz_tuluaftab_time));
        // The custom label shows sunrise (-200). Ishraq and chasht are derived from sunrise: -200
        // + 20 = -180 and -200 + 90 = -110.
        assertEquals(PrayerTimeUtils.reformatTime(in(-200), "HH:mm"), text(a, R.id.namaz_fajar_custom_time));
        assertEquals(PrayerTimeUtils.formatTimeWithOffset(0, in(-180)), text(a, R.id.namaz_ishraq_start_time));
        assertEquals(PrayerTimeUtils.formatTimeWithOffset(0, in(-110)), text(a, R.id.namaz_chasht_start_time));
        // Offsets are folded into the expected time: zuhar 60 + 5 = 65, asr 150 - 2 = 148, maghrib
        // 250 + 1 = 251, isha 330 + 10 = 340.
        assertEquals(PrayerTimeUtils.formatTimeWithOffset(0, in(65)), text(a, R.id.namaz_zuhar_start_time));
        assertEquals(PrayerTimeUtils.formatTimeWithOffset(0, in(148)), text(a, R.id.namaz_asar_start_time));
        assertEquals(PrayerTimeUtils.formatTimeWithOffset(0, in(251)), text(a, R.id.namaz_magrib_start_time));
        assertEquals(PrayerTimeUtils.formatTimeWithOffset(0, in(340)), text(a, R.id.namaz_isha_start_time));
        assertTrue(text(a, R.id.salat_urdu_date), text(a, R.id.salat_urdu_date).startsWith("14 رمضان "));
        // The English date reads as dd-MM-yyyy with a zero-padded day and month, for example
        // "05-03-" followed by the year.
        assertEquals(two(now.get(Calendar.DAY_OF_MONTH)) + "-" + two(now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.YEAR),
                text(a, R.id.salat_eng_date));
        assertEquals("Saddar, Karachi", text(a, R.id.salat_location_name_textview));
        // zuhar comes next: its picture heads the screen
        assertEquals(R.drawable.namaz_zuhar,
                shadowOf(a.findViewById(R.id.salat_header_container).getBackground()).getCreatedFromResId());
    }

    @Test
    @Config(shadows = OneAddressGeocoder.class)
    public void withoutLocationThePermissionAndAFixFetchTheYearAndStoreTheAddress() throws Exception {
        // With no stored location and no location permission, creating the screen is what shows
        // the explanation dialog.
        SalatActivity a = Robolectric.buildActivity(SalatActivity.class).setup().get();
        // no permission yet: the dialog asks, its Ok requests the permission
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The condition already holds, so this only gives queued work a turn before the permission
        // request is read.
        StubServer.waitFor(() -> true, 0);
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The grant is passed in by hand, since granting permissions on the shadow does not call
        // back into the activity.
        a.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        // a fix worse than 500 m is ignored, a good one fetches the yearly timetable
        Location rough = new Location(LocationManager.GPS_PROVIDER);
        rough.setLatitude(24.86);
        rough.setLongitude(67.0);
        // An accuracy of 800 m is above the 500 m limit, so this fix must start no fetch.
        rough.setAccuracy(800);
        rough.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(rough);
        StubServer.waitFor(() -> false, 500);
        // A count of -1 is what AppDatabase2 reports here while nothing has been stored.
        assertEquals(-1, AppDatabase2.getInstance().getSalatTimeCount());

        // The main looper is advanced 11 seconds, past one update interval, so the next simulated
        // fix is delivered.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11)); // updates every 10 s
        Location fix = new Location(rough);
        fix.setAccuracy(20);
        fix.setTime(System.currentTimeMillis());
        // The fix carries a current elapsed-realtime stamp as well as a wall-clock time.
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(fix);
        // the address is looked up off the main thread; the name shows once it is stored
        assertTrue(StubServer.waitFor(() -> !text(a, R.id.salat_location_name_textview).isEmpty(), 20000));
        // A whole year of rows was stored, 366 of them.
        assertEquals(366, AppDatabase2.getInstance().getSalatTimeCount());
        assertEquals("Saddar, Karachi, Pakistan", PrayerDatabase.getLocation());
        assertEquals("24.86", PrayerDatabase.getLatitude());
        assertEquals("67.0", PrayerDatabase.getLongitude());
        // The label shows the stored address in upper case, while PrayerDatabase keeps it as the
        // geocoder gave it.
        assertEquals("SADDAR, KARACHI, PAKISTAN", text(a, R.id.salat_location_name_textview));
        Calendar now = new GregorianCalendar();
        PrayerTimes today = PrayerDatabase.getSalatTime(two(now.get(Calendar.MONTH) + 1), two(now.get(Calendar.DAY_OF_MONTH)));
        assertEquals("HANAFI", today.school);
        // The server's zuhar time carries a suffix in parentheses; the part before "(" is what the
        // screen formats.
        assertEquals(PrayerTimeUtils.formatTimeWithOffset(0, today.zuhar.split("\\(")[0]), text(a, R.id.namaz_zuhar_start_time));
    }

    @Test
    public void citySearchReturnsThePickedCityWhoseTimesAreFetched() throws Exception {
        AppDatabase2.getInstance().saveLocation("Saddar, Karachi", "24.86", "67.0");
        storeTodaysTimes();
        SalatActivity salat = Robolectric.buildActivity(SalatActivity.class).setup().get();
        salat.findViewById(R.id.search_icon).performClick();
        ShadowActivity.IntentForResult started = shadowOf(salat).getNextStartedActivityForResult();
        // Request code 1001 marks the city search; the result is routed back by this code in
        // receiveResult below.
        assertEquals(1001, started.requestCode);
        assertEquals(LocationSearchActivity.class.getName(), started.intent.getComponent().getClassName());

        LocationSearchActivity search = Robolectric.buildActivity(LocationSearchActivity.class, started.intent).setup().get();
        EditText input = search.findViewById(R.id.location_search_toolbar_search_input_text);
        RecyclerView list = search.findViewById(R.id.location_search_activity_recycle_view);
        // Three letters are below the search threshold, so no adapter is ever set.
        input.setText("Hyd"); // too short: no search
        StubServer.waitFor(() -> false, 300);
        assertNull(list.getAdapter());
        input.setText("Hyderabad");
        // StubServer answers "Hyderabad" with two places.
        assertTrue(StubServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 10000));
        input.setText("Hyd"); // shortened again: the results are cleared
        // Shortening the query clears the list at once, with no wait for the server.
        assertEquals(0, list.getAdapter().getItemCount());
        input.setText("Hyderabad");
        assertTrue(StubServer.waitFor(() -> list.getAdapter().getItemCount() == 2, 10000));
        // The RecyclerView creates view holders only during layout. Without a measure and layout,
        // findViewHolderForAdapterPosition would return null.
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Picking a row ends the search with RESULT_OK and the place as extras.
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        Intent picked = shadowOf(search).getResultIntent();
        String address = picked.getStringExtra("address");
        assertTrue(address, address.startsWith("Hyderabad, "));

        // The result goes to SalatActivity under the request code of the intent it started.
        shadowOf(salat).receiveResult(started.intent, Activity.RESULT_OK, picked);
        assertEquals(address, PrayerDatabase.getLocation());
        assertEquals(picked.getStringExtra("latitude"), PrayerDatabase.getLatitude());
        Calendar now = new GregorianCalendar();
        String mm = two(now.get(Calendar.MONTH) + 1), dd = two(now.get(Calendar.DAY_OF_MONTH));
        // the fetched year rewrites the stored day (the seeded row has no school)
        assertTrue(StubServer.waitFor(() -> PrayerDatabase.getSalatTime(mm, dd).school != null, 20000));
        // The row is read again after the wait, because the seeded row was replaced by the fetched
        // one.
        PrayerTimes today = PrayerDatabase.getSalatTime(mm, dd);
        assertEquals(PrayerTimeUtils.formatTimeWithOffset(0, today.zuhar.split("\\(")[0]), text(salat, R.id.namaz_zuhar_start_time));
    }

    @Test
    public void offsetButtonsStoreMinutesThatShiftTheTimes() {
        AppDatabase2.getInstance().saveLocation("Saddar, Karachi", "24.86", "67.0");
        storeTodaysTimes();
        SalatActivity salat = Robolectric.buildActivity(SalatActivity.class).setup().get();
        salat.findViewById(R.id.salat_setting).performClick();
        ShadowActivity.IntentForResult started = shadowOf(salat).getNextStartedActivityForResult();
        // Request code 3 is the one SalatActivity uses for its settings screen.
        assertEquals(3, started.requestCode);
        SalatSetting s = Robolectric.buildActivity(SalatSetting.class, started.intent).setup().get();

        // prayer k gets k plus taps and one minus tap: offsets 0..4
        String[] keys = {"fajar", "zuhar", "asr", "magrib", "isha"};
        android.view.View[] plus = {s.fajarPlusButton, s.zuharPlusButton, s.asrPlusButton, s.magribPlusButton, s.ishaPlusButton};
        android.view.View[] minus = {s.fajarMinusButton, s.zuharMinusButton, s.asrMinusButton, s.magribMinusButton, s.ishaMinusButton};
        TextView[] shown = {s.fajarAddMinuteText, s.zuharAddMinuteText, s.asrAddMinuteText, s.magribAddMinuteText, s.ishaAddMinuteText};
        for (int k = 0; k < 5; k++) {
            // For prayer k there are k + 1 plus taps and then one minus tap. Fajar (k = 0) gets 1
            // - 1 = 0 and isha (k = 4) gets 5 - 1 = 4.
            for (int i = 0; i <= k; i++) plus[k].performClick();
            minus[k].performClick();
        }
        for (int k = 0; k < 5; k++) {
            // Each offset is both stored under its key and shown beside its buttons.
            assertEquals(keys[k], k, PrayerDatabase.getSettingInt(keys[k]));
            assertEquals(keys[k], String.valueOf(k), shown[k].getText().toString());
        }

        // A new SalatActivity reads the stored offsets when it is created.
        SalatActivity again = Robolectric.buildActivity(SalatActivity.class).setup().get();
        // Fajar's offset is 0 here, so fajr (-290) is unchanged; zuhar is 60 + 1 = 61 and isha is
        // 330 + 4 = 334.
        assertEquals(PrayerTimeUtils.formatTimeWithOffset(0, in(-290)), text(again, R.id.namaz_tuluaftab_time));
        assertEquals(PrayerTimeUtils.formatTimeWithOffset(0, in(61)), text(again, R.id.namaz_zuhar_start_time));
        assertEquals(PrayerTimeUtils.formatTimeWithOffset(0, in(334)), text(again, R.id.namaz_isha_start_time));
        // the next prayer (zuhar) carries its offset too
        assertTrue(PrayerTimeUtils.getNextPrayerText(context).endsWith(PrayerTimeUtils.formatTimeWithOffset(1, in(60))));
    }

    @Test
    public void yearlyTableHasTwelveMonthTabsOpeningOnThisMonth() throws Exception {
        // a stored place without times: the year is fetched for it
        AppDatabase2.getInstance().saveLocation("Lahore, Punjab", "31.52", "74.36");
        SalatActivity salat = Robolectric.buildActivity(SalatActivity.class).setup().get();
        // The screen finds a stored place with no times, fetches the year, and 366 rows arrive.
        assertTrue(StubServer.waitFor(() -> AppDatabase2.getInstance().getSalatTimeCount() == 366, 20000));
        salat.findViewById(R.id.namaz_jantari).performClick();
        Intent intent = shadowOf(salat).getNextStartedActivity();
        assertEquals(SalatDetailActivity.class.getName(), intent.getComponent().getClassName());

        // The activity is made visible as well as set up before its pager is inspected.
        SalatDetailActivity detail = Robolectric.buildActivity(SalatDetailActivity.class, intent).setup().visible().get();
        ViewPager pager = detail.viewPager;
        Calendar now = new GregorianCalendar();
        int month = now.get(Calendar.MONTH);
        assertEquals(12, pager.getAdapter().getCount());
        assertEquals(12, detail.tabLayout.getTabCount());
        // The pager opens on the current month, zero-based as Calendar.MONTH is, and the tab title
        // is that month's Urdu name.
        assertEquals(month, pager.getCurrentItem());
        assertEquals(context.getResources().getStringArray(R.array.material_calendar_urdu_months_array)[month],
                detail.tabLayout.getTabAt(month).getText().toString());
        assertEquals("Lahore, Punjab", detail.title.getText().toString());
        // The condition already holds, so this only lets pending main-thread work, such as the
        // month fragment's view, run first.
        StubServer.waitFor(() -> true, 0);
        RecyclerView days = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(month)
                .getView().findViewById(R.id.salat_time_recycler_view);
        // 2020 is a leap year, so the expected day count for February is 29; for example, month 1
        // gives 29 rows and month 0 gives 31.
        assertEquals(new GregorianCalendar(2020, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH), days.getAdapter().getItemCount());
        // A layout is needed before view holders exist.
        days.measure(1000, 4000);
        days.layout(0, 0, 1000, 4000);
        TextView first = days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.salat_detail_date);
        assertEquals("01-" + two(month + 1) + "-" + now.get(Calendar.YEAR), first.getText().toString());

        // fewer than 365 stored days: no tabs
        AppDatabase2.getInstance().openHelper.getWritableDatabase().delete("salat_time_table", "month = ?", new String[]{"12"});
        SalatDetailActivity partial = Robolectric.buildActivity(SalatDetailActivity.class, intent).setup().get();
        assertEquals(0, partial.viewPager.getAdapter().getCount());
    }
}
