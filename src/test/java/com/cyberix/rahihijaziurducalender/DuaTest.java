/*
 * Drives the dua and azkaar screens end to end under Robolectric. A drawer row on MainActivity
 * yields the intent, and the activity built from it fetches JSON from StubServer, shows one tab
 * per category and lists the items in a RecyclerView. For each dua category the test also checks
 * that the JSON is cached in preferences and is shown again with the server stopped and no active
 * network. The azkaar test follows one item's counter down to the complete text and checks copying
 * and the detail screen.
 */
package com.cyberix.rahihijaziurducalender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.core.AppPreferences;
import app.format.PrayerTimeUtils;
import com.cyberix.rahihijaziurducalender.activities.AzkaarActivity;
import com.cyberix.rahihijaziurducalender.activities.AzkaarDetailActivity;
import com.cyberix.rahihijaziurducalender.activities.DuaActivity;
import com.cyberix.rahihijaziurducalender.activities.DuaDetailActivity;
import com.cyberix.rahihijaziurducalender.activities.MainActivity;

/** Duas (four drawer categories) and azkaar, from the drawer, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DuaTest {
    /**
     * The application from freshDatabases. Its shadow records started activities, and it supplies
     * the clipboard and connectivity services.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = StubServer.freshDatabases();
        // The server hands out whatever JSON each test writes with StubServer.write.
        StubServer.start();
    }

    /** The intent the main screen's drawer entry sends. */
    private Intent fromDrawer(int entry) throws Exception {
        // MainActivity may start activities while it sets up. The fixed 500 ms wait, whose
        // condition is never true, and the drain loop clear those, so the intent returned comes
        // from the drawer click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StubServer.waitFor(() -> false, 500);
        while (shadowOf(app).getNextStartedActivity() != null) { }
        row(main.findViewById(R.id.list_view_inside_nav), entry).itemView.performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    private static RecyclerView.ViewHolder row(RecyclerView rv, int position) {
        // Robolectric lays nothing out until asked, so the list is measured and laid out at 1080
        // by 5000. It is then scrolled and laid out again so that the holder for position is
        // bound. The result is null if that row is not attached.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        rv.scrollToPosition(position);
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(position);
    }

    private static String item(String text, String category, String extra) {
        // Builds one item for both screens: dua and azkaar hold the same text, and so do
        // information and info. extra is inserted just before the closing brace, so it must begin
        // with a comma, as the count fields do.
        return "{\"dua\":\"" + text + "\",\"azkaar\":\"" + text + "\",\"category\":\"" + category
                + "\",\"tarjuma\":\"t " + text + "\",\"information\":\"i\",\"info\":\"i\",\"heading\":\"h " + text
                + "\",\"reference\":\"r\",\"sno\":\"1\"" + extra + "}";
    }

    private static String tabs(TabLayout t) {
        // Each tab text is followed by ';', so contains(name + ";") matches a whole tab name.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < t.getTabCount(); i++) sb.append(t.getTabAt(i).getText()).append(';');
        return sb.toString();
    }

    @Test
    public void eachCategoryShowsServerGroupsThenCacheWhenServerDown() throws Exception {
        // These are parallel arrays. Index c gives the intent category, the server file the screen
        // loads, and the preference key its cache is stored under.
        String[] category = {"dua", "chahal", "manajat", "khutba"};
        String[] file = {"dua.json", "chahal.json", "manajaat.json", "khutba.json"};
        String[] key = {"dua_data_stored", "chahal_dorood_data_stored", "manajaat_data_stored", "khutba_data_stored"};
        for (int c = 0; c < 4; c++) {
            // Two groups per category, A with two items and B with one, so exactly two tabs are
            // expected.
            String a = category[c] + "A", b = category[c] + "B";
            StubServer.write(file[c], "[" + item(a + "1", a, "") + "," + item(a + "2", a, "") + ","
                    + item(b + "1", b, "") + "]");
            // Drawer rows 9 to 12 open the four dua categories in this order.
            Intent intent = fromDrawer(9 + c);
            assertEquals(DuaActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(category[c], intent.getStringExtra("category"));
            DuaActivity d = Robolectric.buildActivity(DuaActivity.class, intent).setup().get();
            // Loading runs asynchronously, so this allows up to 20 s for both tabs to appear.
            assertTrue(category[c], StubServer.waitFor(() -> d.tabLayout.getTabCount() == 2, 20000));
            String shown = tabs(d.tabLayout);
            assertTrue(shown, shown.contains(a + ";") && shown.contains(b + ";"));
            assertFalse(AppPreferences.getInstance().getString(key[c]).isEmpty());

            RecyclerView list = d.findViewById(R.id.dua_fragment_recyclerview);
            RecyclerView.ViewHolder first = row(list, 0);
            String text = ((TextView) first.itemView.findViewById(R.id.dua_item_textview)).getText().toString();
            // The first row belongs to group A or B, whose item text always begins with the
            // category name.
            assertTrue(text, text.startsWith(category[c]));
            first.itemView.findViewById(R.id.dua_item_copy).performClick();
            ClipboardManager cb = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
            // Only the end of the clip is compared with the shown text, so a prefix before it
            // would still pass.
            assertTrue(cb.getPrimaryClip().getItemAt(0).getText().toString().endsWith(text));
            first.itemView.performClick();
            // the detail opener starts it from a thread of its own
            StubServer.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5000);
            assertEquals(DuaDetailActivity.class.getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());

            // With the server stopped and no active network, the reopened screen has to build the
            // same tabs from the cached JSON.
            StubServer.stop();
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            android.net.NetworkInfo saved = cm.getActiveNetworkInfo();
            shadowOf(cm).setActiveNetworkInfo(null);
            try {
                assertFalse(PrayerTimeUtils.hasNetworkTransport(app));
                DuaActivity again = Robolectric.buildActivity(DuaActivity.class, intent).setup().get();
                // There is no condition to poll here, so a fixed 300 ms gives the cached load time
                // to finish.
                StubServer.waitFor(() -> false, 300);
                assertEquals(shown, tabs(again.tabLayout));
            } finally {
                // Restored so that the next category again has a running server and an active
                // network.
                shadowOf(cm).setActiveNetworkInfo(saved);
                StubServer.start();
            }
        }
    }

    @Test
    public void azkaarTabsCounterCountsDownAndCopies() throws Exception {
        // Morning has subhan with count 3 and hamd with count 1. Evening has akbar with count 2.
        StubServer.write("azkaar.json", "[" + item("subhan", "Morning", ",\"count\":\"3\"") + ","
                + item("hamd", "Morning", ",\"count\":\"1\"") + "," + item("akbar", "Evening", ",\"count\":\"2\"") + "]");
        // Drawer row 6 opens the azkaar screen.
        Intent intent = fromDrawer(6);
        assertEquals(AzkaarActivity.class.getName(), intent.getComponent().getClassName());
        AzkaarActivity a = Robolectric.buildActivity(AzkaarActivity.class, intent).setup().get();
        assertTrue(StubServer.waitFor(() -> a.tabLayout.getTabCount() == 2, 20000));
        String shown = tabs(a.tabLayout);
        assertTrue(shown, shown.contains("Morning;") && shown.contains("Evening;"));

        RecyclerView list = null;
        // Fragment order is not relied on: the Morning list is taken from the fragment whose first
        // item is subhan.
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (((app.ui2.AzkaarFragment) f).azkaarList.get(0).azkaar.equals("subhan")) {
                list = f.requireView().findViewById(R.id.azkaar_fragment_recyclerview);
            }
        }
        String complete = a.getString(R.string.complete);
        // Each click lowers subhan's count from 3 to 2 to 1. The next click shows the complete
        // text, and a further click leaves it there.
        String[] expected = {"2", "1", complete, complete};
        for (String e : expected) {
            row(list, 0).itemView.findViewById(R.id.azkaar_item_counter).performClick();
            assertEquals(e, ((TextView) row(list, 0).itemView.findViewById(R.id.azkaar_item_counter)).getText().toString());
        }
        RecyclerView.ViewHolder first = row(list, 0);
        first.itemView.findViewById(R.id.azkaar_item_copy).performClick();
        ClipboardManager cb = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Here the whole clip is compared, so the copy must contain exactly the item text.
        assertEquals("subhan", cb.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
        first.itemView.performClick();
        StubServer.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5000);
        assertEquals(AzkaarDetailActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
