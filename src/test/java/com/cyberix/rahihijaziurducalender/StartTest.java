/*
 * Checks the start sequence and MainActivity's shell. SplashActivity asks StubServer for
 * app_version.json, may show an update dialog, imports calendar data, stores api_version and then
 * starts MainActivity. Tests observe the outcome through started intents, rows in AppDatabase2 and
 * AppPreferences values. Each test writes the usual version file before it runs. tearDown restarts
 * the server and rewrites the same file, and also restores the default locale, so a test that
 * stops the server or changes versions leaves no trace.
 */
package com.cyberix.rahihijaziurducalender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyberix.rahihijaziurducalender.activities.MainActivity;
import com.cyberix.rahihijaziurducalender.activities.SplashActivity;
import com.cyberix.rahihijaziurducalender.activities.Surah26ActivityList;
import com.cyberix.rahihijaziurducalender.fragment.PublicPostFragment;
import com.cyberix.rahihijaziurducalender.fragment.QuraanParaListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Locale;

import app.core.AppPreferences;
import app.database.AppDatabase2;
import app.ui.NavigationMenuAdapter;

/** The start: SplashActivity against the stand-in server on to MainActivity, and MainActivity's shell. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The usual server answer: minor_version 1 never triggers the update dialog, and api_version 1
     * is the value the first test expects to find stored.
     */
    private static final String VERSION = "{\"app_version\": 4, \"api_version\": 1, \"minor_version\": 1}";
    private final Locale savedLocale = Locale.getDefault();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = StubServer.freshDatabases();
        StubServer.start();
        StubServer.write("app_version.json", VERSION);
    }

    @After
    public void tearDown() throws Exception {
        Locale.setDefault(savedLocale);
        // The server is started again because serverDownOrOfflineStillReachesMain stops it.
        StubServer.start();
        StubServer.write("app_version.json", VERSION);
    }

    private SplashActivity splash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Waits for the next activity the app starts and returns its intent. */
    private Intent nextStarted(long millis) throws InterruptedException {
        // peekNextStartedActivity only looks, so the wait does not consume the intent that
        // getNextStartedActivity then returns. If none arrives in time, the result is null, and
        // assertOpens reports it.
        StubServer.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, millis);
        return shadowOf(app).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertNotNull("no activity started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static String query(String sql) {
        // The cursor is closed by try-with-resources. The result is the first column of the first
        // row, or null when the query returns no row.
        try (Cursor c = AppDatabase2.getInstance().openHelper.getReadableDatabase().rawQuery(sql, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Test
    public void startImportsStoredCountrysCalendarRequestsSurahsAndOpensMain() throws Exception {
        ContentValues row = new ContentValues();
        row.put("user_country", "Other Country");
        // A settings row with a country is inserted before the splash starts; SplashActivity reads
        // the user's country from this row.
        AppDatabase2.getInstance().openHelper.getWritableDatabase().insert("user_setting_table", null, row);

        SplashActivity splash = splash();
        assertOpens(MainActivity.class, nextStarted(30_000));
        assertTrue(splash.isFinishing());
        // calendar_khalji_2024.json (the "Other Country" file): three years of 365 rows (MonthLengths
        // gives February 28 days), 1 Jan 2024 is the 19th.
        assertEquals("1095", query("SELECT COUNT(*) FROM urdu_date_table"));
        // This is 1095 = 3 × 365 rows.
        assertEquals("19", query("SELECT urdu_date FROM urdu_date_table WHERE eng_year = '2024' AND eng_month = '1' AND eng_date = '1'"));
        // api_version is stored only when the surah list arrived.
        assertEquals(1, AppPreferences.getInstance().getInt("api_version"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A stored country with no calendar file of its own (the current year's dates are still
        // missing, so the data is asked for again): nothing to download, on to the main screen.
        row.put("user_country", "");
        // The update runs with no where clause, so it changes the only settings row there is.
        AppDatabase2.getInstance().openHelper.getWritableDatabase().update("user_setting_table", row, null, null);
        SplashActivity second = splash();
        assertOpens(MainActivity.class, nextStarted(15_000));
        assertTrue(second.isFinishing());
    }

    @Test
    public void updateDialogWhenServerVersionDiffersWithMinorVersionZero() throws Exception {
        StubServer.write("app_version.json", "{\"app_version\": 5, \"api_version\": 2, \"minor_version\": 0}");

        // Ok: the store page, then (stored api_version 0 differs from 2) the calendar data and on.
        splash();
        StubServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 15_000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // No activity may start while the dialog waits for an answer.
        assertNull(shadowOf(app).peekNextStartedActivity());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The click's effects are posted to the main looper, so it is idled before the dialog and
        // the started intents are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertOpens(MainActivity.class, nextStarted(30_000));
        // After the api_version change, the imported data dates 1 Jan 2024 as the 18th.
        assertEquals("18", query("SELECT urdu_date FROM urdu_date_table WHERE eng_year = '2024' AND eng_month = '1' AND eng_date = '1'"));
        assertEquals(2, AppPreferences.getInstance().getInt("api_version"));

        // Cancel, with api_version now stored: straight to the main screen, no store page.
        splash();
        // Comparing against the first dialog makes the wait end only when a new dialog appears.
        StubServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog, 15_000);
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(second.isShowing());
        second.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.isShowing());
        // Cancel starts MainActivity at once on the main thread, so no wait is needed here.
        assertOpens(MainActivity.class, shadowOf(app).getNextStartedActivity());

        // Another app_version with a minor_version other than 0: no dialog.
        StubServer.write("app_version.json", "{\"app_version\": 5, \"api_version\": 2, \"minor_version\": 1}");
        splash();
        assertOpens(MainActivity.class, nextStarted(30_000));
        // The same dialog object is still the latest, so no new dialog was shown.
        assertTrue(second == ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void serverDownOrOfflineStillReachesMain() throws Exception {
        StubServer.stop();
        try {
            SplashActivity splash = splash();
            assertOpens(MainActivity.class, nextStarted(20_000));
            assertTrue(splash.isFinishing());
        } finally {
            StubServer.start();
        }
        // No network at all: the main screen opens from onCreate, without a request.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).setDefaultNetworkActive(false);
        splash();
        // With no network, SplashActivity starts MainActivity while it is created, so the intent
        // is already there.
        assertOpens(MainActivity.class, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void mainShowsDrawerAndTabsInSavedLanguage() throws Exception {
        // Language setting 2 is restored as "en" when MainActivity is created.
        AppPreferences.getInstance().putInt("setting_language", 2);
        // The notification permission is granted before MainActivity is created.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StubServer.waitFor(() -> false, 500);

        // Saved language restored: English texts.
        assertEquals("en", AppPreferences.getInstance().getString("user_selected_language"));
        assertEquals("Urdu Calendar", main.headerHeading.getText().toString());
        assertEquals("Remove Ads", main.removeAdsView.getText().toString());

        // Drawer: one row per navigation_menu entry.
        RecyclerView drawer = main.findViewById(R.id.list_view_inside_nav);
        String[] names = app.getResources().getStringArray(R.array.navigation_menu);
        assertTrue(drawer.getAdapter() instanceof NavigationMenuAdapter);
        assertEquals(names.length, drawer.getAdapter().getItemCount());
        // A RecyclerView makes view holders only once laid out; the height of 4000 leaves room for
        // every row.
        drawer.measure(0, 0);
        drawer.layout(0, 0, 800, 4000);
        RecyclerView.ViewHolder row2 = drawer.findViewHolderForAdapterPosition(2);
        assertEquals(names[2], ((TextView) row2.itemView.findViewById(R.id.navigation_item_name)).getText().toString());

        // Bottom bar: five tabs in order calendar, Quran, posts, news, more.
        Menu tabs = main.bottomNavigationView.getMenu();
        int[] ids = {R.id.custom_calendar, R.id.quraan_menu, R.id.kashkol_post, R.id.surah_26, R.id.more};
        assertEquals(5, tabs.size());
        for (int i = 0; i < 5; i++) {
            assertEquals(ids[i], tabs.getItem(i).getItemId());
        }
        // The third tab's title follows the English language setting.
        assertEquals("Posts", tabs.getItem(2).getTitle().toString());

        // A drawer entry opens its screen (position 2: the 26 surahs).
        row2.itemView.performClick();
        assertOpens(Surah26ActivityList.class, shadowOf(app).getNextStartedActivity());

        // Drawer position 1 switches to the Quran tab; a tab switch shows its fragment.
        drawer.findViewHolderForAdapterPosition(1).itemView.performClick();
        StubServer.waitFor(() -> false, 300);
        // Drawer position 1 starts no activity; it only changes the selected tab.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(R.id.quraan_menu, main.bottomNavigationView.getSelectedItemId());
        assertTrue(shown(main) instanceof QuraanParaListFragment);
        main.bottomNavigationView.setSelectedItemId(R.id.kashkol_post);
        // The condition never holds, so this lets 300 ms pass for the fragment transaction to
        // finish.
        StubServer.waitFor(() -> false, 300);
        assertTrue(shown(main) instanceof PublicPostFragment);
        assertEquals("Posts", main.headerHeading.getText().toString());

        // Back from another tab returns to the calendar.
        main.onBackPressed();
        assertEquals(R.id.custom_calendar, main.bottomNavigationView.getSelectedItemId());
        assertEquals("Calendar", main.headerHeading.getText().toString());
    }

    private static Fragment shown(MainActivity main) {
        // The navigation host's child manager treats the current destination as its primary
        // navigation fragment, which is the fragment that tab shows.
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
