/*
 * These tests cover the Quran text screens: the para list on the bottom tab with
 * ReadQuraanActivity, the 26-surah list with ReadSurahActivity, Hizb-ul-Azam, and Manzil 1 and 2.
 * Each feature is checked loading from StubServer, then again with the server stopped, to show
 * what was kept in preferences, Room or AppDatabase2. The helpers row, fromDrawer, quranTab,
 * paraFragment and html lay out lists, open screens and pull out rendered HTML; QuranPagesTest
 * reuses row. Tests that stop the server restart it in finally.
 */
package com.cyberix.rahihijaziurducalender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.core.AppPreferences;
import app.database.AppDatabase2;
import app.model.PageItem;
import app.para.Para;
import com.cyberix.rahihijaziurducalender.activities.HafazulAzamActivity;
import com.cyberix.rahihijaziurducalender.activities.HifazulAzamListActivity;
import com.cyberix.rahihijaziurducalender.activities.MainActivity;
import com.cyberix.rahihijaziurducalender.activities.Manzil2Activity;
import com.cyberix.rahihijaziurducalender.activities.ManzilActivity;
import com.cyberix.rahihijaziurducalender.activities.ReadQuraanActivity;
import com.cyberix.rahihijaziurducalender.activities.ReadSurahActivity;
import com.cyberix.rahihijaziurducalender.activities.Surah26ActivityList;
import com.cyberix.rahihijaziurducalender.database.AppDatabase;
import com.cyberix.rahihijaziurducalender.fragment.QuraanParaListFragment;

/** Quran text by para (bottom tab), the 26 surahs, Hizb-ul-Azam and Manzil 1/2, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class QuranTest {
    @Before
    public void setUp() throws Exception {
        // the user has allowed notifications, so MainActivity asks for no permission
        shadowOf(StubServer.freshDatabases()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // The server starts only after the databases and permission are in place.
        StubServer.start();
    }

    /** Lays the list out tall enough to hold every row and returns row pos. */
    static View row(RecyclerView rv, int pos) {
        // Measuring at 1080 × 40000 px with EXACTLY specs makes the RecyclerView bind every row;
        // 32 para rows fit as long as each is under 1250 px. A position that was never bound gives
        // a null holder, and .itemView would then throw.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 40000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static Intent next() {
        // Reads the application-wide queue, so it also sees activities started by a MainActivity
        // built inside fromDrawer.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps drawer entry pos of a new MainActivity and starts the screen it asks for. */
    private static <T extends Activity> T fromDrawer(int pos, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The drawer is a RecyclerView, so entries are tapped through row like any list.
        RecyclerView drawer = main.findViewById(R.id.list_view_inside_nav);
        row(drawer, pos).performClick();
        Intent started = next();
        // The drawer must open exactly the expected screen before that screen is built from the
        // intent.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private static MainActivity quranTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomNavigationView.setSelectedItemId(R.id.quraan_menu);
        // The condition is never true, so this only pauses briefly before returning; its result is
        // ignored.
        StubServer.waitFor(() -> false, 1);
        return main;
    }

    private static QuraanParaListFragment paraFragment(MainActivity main) {
        // The fragment in R.id.container hosts the tabs; its child fragments are searched for the
        // para list.
        for (Fragment f : main.getSupportFragmentManager().findFragmentById(R.id.container)
                .getChildFragmentManager().getFragments()) {
            if (f instanceof QuraanParaListFragment) return (QuraanParaListFragment) f;
        }
        // Fails the test at once if the tab never produced the para list.
        throw new AssertionError("para list tab not shown");
    }

    private static String html(View root) {
        // Depth-first search: the first WebView found returns the data of its last
        // loadDataWithBaseURL call, and null means no WebView was found.
        if (root instanceof WebView) return shadowOf((WebView) root).getLastLoadDataWithBaseURL().data;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                String s = html(((ViewGroup) root).getChildAt(i));
                if (s != null) return s;
            }
        }
        return null;
    }

    @Test
    public void paraTabLoadsListTapStoresParaReaderBackMarksLastRead() throws Exception {
        MainActivity main = quranTab();
        QuraanParaListFragment list = paraFragment(main);
        assertTrue(StubServer.waitFor(() -> list.recyclerView.getAdapter() != null, 10000));
        // 32 entries are listed, and the raw list is also cached under the "para_list" preference.
        assertEquals(32, list.recyclerView.getAdapter().getItemCount());
        assertTrue(AppPreferences.getInstance().getString("para_list").contains("الم"));

        // Row 1 downloads para 1 and stores it in Room under the name "para_no1" before the reader
        // starts.
        row(list.recyclerView, 1).performClick();
        assertTrue(StubServer.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 10000));
        Intent read = shadowOf(main).getNextStartedActivity();
        assertEquals(ReadQuraanActivity.class.getName(), read.getComponent().getClassName());
        Para stored = AppDatabase.getInstance(main).getParaDao().findByName("para_no1");
        assertTrue(stored.paraContent.contains("البقرة"));

        ReadQuraanActivity reader = Robolectric.buildActivity(ReadQuraanActivity.class, read).setup().get();
        assertEquals("1", reader.pageNumberText.getText().toString());
        assertEquals("الفاتحة", reader.surahNameText.getText().toString());
        // One zoom step re-renders the page HTML with a 21px font.
        reader.zoomInButton.performClick();
        StubServer.waitFor(() -> false, 1);
        assertTrue(html(reader.viewPager).contains("font-size: 21px"));
        // Pages run right to left, so previous moves from page 1 to page 2.
        reader.previousButton.performClick();
        assertEquals("2", reader.pageNumberText.getText().toString());
        // Leaving the reader saves the para and page: para 1, page 2.
        reader.backButton.performClick();
        assertEquals("1", AppPreferences.getInstance().getString("last_visited_para_no"));
        assertEquals(2, AppPreferences.getInstance().getInt("last_visited_page_no"));

        // Back on the list, row 1 shows the saved page number in its last-read mark.
        shadowOf(main).receiveResult(read, Activity.RESULT_CANCELED, null);
        TextView mark = row(list.recyclerView, 1).findViewById(R.id.quraan_para_last_read);
        assertEquals(View.VISIBLE, mark.getVisibility());
        assertEquals("2", mark.getText().toString());
    }

    @Test
    public void listFromPrefAndParaFromRoomWithServerDown() throws Exception {
        // The list comes from the cached preference and para 2's pages from Room, so nothing is
        // fetched with the server stopped.
        AppPreferences.getInstance().putString("para_list",
                "{\"data\":[{\"para_no\":\"0\",\"para_name\":\"a\"},{\"para_no\":\"1\",\"para_name\":\"b\"},{\"para_no\":\"2\",\"para_name\":\"سیقول\"}]}");
        AppPreferences.getInstance().putString("last_visited_para_no", "2");
        AppPreferences.getInstance().putInt("last_visited_page_no", 4);
        Para para = new Para();
        para.paraName = "para_no2";
        para.paraContent = "{\"data\":[{\"page\":\"x\",\"page_no\":\"7\",\"para_name\":\"سیقول\",\"para_no\":\"2\",\"surah\":\"s\",\"juz\":\"2\"}]}";
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getParaDao().insert(para);
        StubServer.stop();
        try {
            MainActivity main = quranTab();
            QuraanParaListFragment list = paraFragment(main);
            assertEquals(3, list.recyclerView.getAdapter().getItemCount());
            // The last-read mark shows page 4 only on the row whose para_no equals
            // "last_visited_para_no".
            assertEquals("4", ((TextView) row(list.recyclerView, 2).findViewById(R.id.quraan_para_last_read)).getText().toString());
            row(list.recyclerView, 2).performClick();
            Intent read = shadowOf(main).getNextStartedActivity();
            // The reader receives the stored pages as a serialized list; the first is page_no 7
            // from the Room row.
            ArrayList<PageItem> pages = (ArrayList<PageItem>) read.getSerializableExtra("para");
            assertEquals("7", pages.get(0).pageNumber);
            // A para neither cached nor reachable opens nothing.
            row(list.recyclerView, 1).performClick();
            // The wait's result is ignored; the null start below is the real check.
            StubServer.waitFor(() -> list.loadingBar.getVisibility() == View.GONE, 10000);
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            StubServer.start();
        }
    }

    @Test
    public void surahs26FromServerStoredTapOpensReaderHeadingShowsIntroduction() throws Exception {
        // Drawer entry 2 opens the 26-surah list, which stores what it fetches in AppDatabase2.
        Surah26ActivityList act = fromDrawer(2, Surah26ActivityList.class);
        RecyclerView rv = act.findViewById(R.id.surah_list);
        assertTrue(StubServer.waitFor(() -> rv.getAdapter() != null, 10000));
        assertEquals(3, rv.getAdapter().getItemCount());
        assertTrue(AppDatabase2.getInstance().hasSurah26());

        // The click target is parent_layout inside the row, not the row itself.
        row(rv, 1).findViewById(R.id.parent_layout).performClick();
        Intent read = shadowOf(act).getNextStartedActivity();
        assertEquals(ReadSurahActivity.class.getName(), read.getComponent().getClassName());
        ReadSurahActivity reader = Robolectric.buildActivity(ReadSurahActivity.class, read).setup().get();
        assertEquals("سورۃ الرحمٰن", reader.headingText.getText().toString());
        StubServer.waitFor(() -> false, 1);
        assertTrue(html(reader.viewPager).contains("عَلَّمَ الْقُرْاٰنَ"));
        // Tapping the heading opens a dialog showing the surah's introduction in
        // R.id.surah_detail.
        reader.headingText.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("سورۃ الرحمٰن کا مختصر تعارف۔", ((TextView) d.findViewById(R.id.surah_detail)).getText().toString());

        // Second open: from surah26_table, the server down.
        StubServer.stop();
        try {
            Surah26ActivityList again = Robolectric.buildActivity(Surah26ActivityList.class).setup().get();
            RecyclerView rv2 = again.findViewById(R.id.surah_list);
            assertEquals(3, rv2.getAdapter().getItemCount());
            row(rv2, 0).findViewById(R.id.parent_layout).performClick();
            // currentPos carries the tapped row's position, here 0.
            assertEquals(0, shadowOf(again).getNextStartedActivity().getSerializableExtra("currentPos"));
        } finally {
            StubServer.start();
        }
    }

    @Test
    public void hizbUlAzamEightPortionsStoredTapOpensThatDay() throws Exception {
        HifazulAzamListActivity act = Robolectric.buildActivity(HifazulAzamListActivity.class).setup().get();
        TextView heading3 = act.findViewById(R.id.hafazul_heading3);
        // heading3 is filled only after the portions load, which makes it the signal to wait on.
        assertTrue(StubServer.waitFor(() -> heading3.getText().length() > 0, 10000));
        assertTrue(AppDatabase2.getInstance().hasAlhazabulAzam());
        // The eighth content view holds the sample text for portion 7.
        assertEquals("حزب الاعظم کا نمونہ متن، حصہ 7",
                ((TextView) act.findViewById(R.id.hafazul_content8)).getText().toString());

        // Layout 3 opens the reader titled with heading 3, which holds all eight portions.
        act.findViewById(R.id.hafazul_layout3).performClick();
        Intent read = shadowOf(act).getNextStartedActivity();
        assertEquals(HafazulAzamActivity.class.getName(), read.getComponent().getClassName());
        HafazulAzamActivity reader = Robolectric.buildActivity(HafazulAzamActivity.class, read).setup().get();
        assertEquals(heading3.getText().toString(), reader.headerTitle.getText().toString());
        assertEquals(8, reader.azamList.size());
    }

    @Test
    public void manzilOneAndTwoFromServerThenFromPrefCache() throws Exception {
        ManzilActivity one = fromDrawer(7, ManzilActivity.class);
        // The Manzil 1 text is cached under "manzil_one" once it has loaded.
        assertTrue(StubServer.waitFor(() -> !AppPreferences.getInstance().getString("manzil_one").isEmpty(), 10000));
        String html = shadowOf(one.webView).getLastLoadDataWithBaseURL().data;
        // The text is wrapped in HTML for right-to-left display, using the bundled font asset and
        // <br> line breaks.
        assertTrue(html.startsWith("<html dir=\"rtl\""));
        assertTrue(html.contains("file:///android_asset/fonts/noorehira.ttf"));
        assertTrue(html.contains("<br>"));
        one.headingView.performClick();
        assertEquals("دوسری منزل کا تعارف۔",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.surah_detail)).getText().toString());

        // Drawer entry 8 opens Manzil 2, which caches under its own key, "manzil_two".
        Manzil2Activity two = fromDrawer(8, Manzil2Activity.class);
        assertTrue(StubServer.waitFor(() -> !AppPreferences.getInstance().getString("manzil_two").isEmpty(), 10000));
        assertTrue(AppPreferences.getInstance().getString("manzil_two").contains("منزل کا تعارف: حفاظت"));
        assertNotNull(shadowOf(two.webView).getLastLoadDataWithBaseURL());

        // Cached: shown with the server down.
        StubServer.stop();
        try {
            ManzilActivity cached = Robolectric.buildActivity(ManzilActivity.class).setup().get();
            // With the server stopped, the cached text must render the same HTML as the first
            // load.
            assertEquals(html, shadowOf(cached.webView).getLastLoadDataWithBaseURL().data);
        } finally {
            StubServer.start();
        }
    }
}
