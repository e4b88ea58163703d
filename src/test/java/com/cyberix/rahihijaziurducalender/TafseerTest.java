/*
 * Robolectric tests that drive the tafseer screens against the content server and check both the
 * UI and the rows in AppDatabase2's tables. Each test starts with fresh databases and a running
 * server. openList builds the list activity and waits until its adapter holds all 114 surahs, row
 * lays out a RecyclerView so a view holder exists to click, and count runs a one-value SQL query.
 * Data is seeded either by writing a JSON file to the server (ayahJson) or through the app's own
 * insert (storeFatiha). Tests that stop the server to check offline behaviour restart it in
 * finally, so later tests still find it running.
 */
package com.cyberix.rahihijaziurducalender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.database.AppDatabase2;
import app.model.TafseerResponse;
import com.cyberix.rahihijaziurducalender.activities.TafseerBookMarkActivity;
import com.cyberix.rahihijaziurducalender.activities.TafseerSearchActivity;
import com.cyberix.rahihijaziurducalender.activities.TafseerSurahContentActivity;
import com.cyberix.rahihijaziurducalender.activities.TafseerSurahListActivity;

/** Tafseer: surah list, whole download, reading with goto/bookmark/share, search, bookmarks. */
@RunWith(RobolectricTestRunner.class)
public class TafseerTest {
    /**
     * Application from freshDatabases; used to build intents and to read which activities were
     * started.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Databases are reset before the server starts, so the list screen opened later loads into
        // the new instance.
        app = StubServer.freshDatabases();
        StubServer.start();
    }

    /** The list screen as the home tile starts it, loaded. */
    private TafseerSurahListActivity openList() throws Exception {
        TafseerSurahListActivity a = Robolectric.buildActivity(TafseerSurahListActivity.class,
                new Intent(app, TafseerSurahListActivity.class)).setup().get();
        // Waits up to 20 seconds; 114 is the full surah count, so a partly loaded list fails.
        assertTrue(StubServer.waitFor(() -> a.recyclerView.getAdapter() != null
                && a.recyclerView.getAdapter().getItemCount() == 114, 20000));
        return a;
    }

    private static RecyclerView.ViewHolder row(RecyclerView rv, int position) {
        // Robolectric does no layout by itself. Measuring and laying out at a fixed 1080x1920
        // makes the RecyclerView bind the holders that fit, so a position beyond the first screen
        // gives null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position);
    }

    private int count(String sql) {
        // Reads the app's tables through the raw SQLite helper. The query must return one row
        // whose first column is an int, such as count(*).
        try (Cursor c = AppDatabase2.getInstance().openHelper.getReadableDatabase().rawQuery(sql, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /**
     * Builds one ayah in the JSON field names of the served file, with every text field tagged
     * "surah:ayah"; for example, ayahJson(2, 3) gives the tafseer "tafseer 2:3".
     */
    private static String ayahJson(int surah, int ayah) {
        return "{\"SurahNumber\":\"" + surah + "\",\"ParahNumber\":\"1\",\"SurahName\":\"S" + surah
                + "\",\"AyahNumber\":\"" + ayah + "\",\"AyahTextQalam\":\"qalam " + surah + ":" + ayah
                + "\",\"AyahTextPlain\":\"plain " + surah + ":" + ayah + "\",\"Tafseer\":\"tafseer " + surah + ":" + ayah
                + "\",\"Translation\":\"translation " + surah + ":" + ayah + "\",\"Ruku\":\"1\",\"RukuParahNumber\":\"1\","
                + "\"RukuSurahNumber\":\"1\",\"Sajda\":\"0\"}";
    }

    /** Stores surah 1 with 7 ayahs through the app's own insert. */
    private static void storeFatiha() {
        TafseerResponse r = new TafseerResponse();
        r.ayahs = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            TafseerResponse.TafseerAyah a = new TafseerResponse.TafseerAyah();
            a.surahNumber = "1"; a.parahNumber = "1"; a.surahName = "S1"; a.ayahNumber = "" + i;
            a.ayahTextQalam = "qalam 1:" + i; a.ayahTextPlain = "plain 1:" + i;
            // Only ayah 5's tafseer and ayah 2's translation contain "mercy", so a search for that
            // word tells the two radio choices apart.
            a.tafseer = i == 5 ? "tafseer 1:5 mercy" : "tafseer 1:" + i;
            a.translation = i == 2 ? "translation 1:2 mercy" : "translation 1:" + i;
            a.ruku = "1"; a.rukuParahNumber = "1"; a.rukuSurahNumber = "1"; a.sajda = "0";
            r.ayahs.add(a);
        }
        AppDatabase2.getInstance().insertTafseer(r);
    }

    /**
     * Collects the text of every TextView under v, depth first, one per line.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    @Test
    public void surahListComesFromServerThenFromTable() throws Exception {
        // With the server up, the list comes from the network and is stored in
        // surahlist_tafseer_table; the download button shows because nothing is downloaded yet.
        TafseerSurahListActivity a = openList();
        assertEquals(114, count("SELECT count(*) FROM surahlist_tafseer_table"));
        assertEquals(View.VISIBLE, a.downloadButton.getVisibility());

        // With the server down, a second list screen can get its 114 rows only from the table
        // stored above; index 1 is the second surah.
        StubServer.stop();
        try {
            assertEquals("Al-Baqarah", openList().surahListData.items.get(1).nameEnglish);
        } finally {
            StubServer.start();
        }
    }

    @Test
    public void tapOnSurahNotStoredFetchesThatSurahThenOpensItOffline() throws Exception {
        // The served file holds one ayah of surah 1 and three of surah 2; tapping surah 2 must
        // store only surah 2's rows, hence 3 rather than 4 in tafseer_table.
        StubServer.write("tafseer_full.json", "[" + ayahJson(1, 1) + "," + ayahJson(2, 1) + ","
                + ayahJson(2, 2) + "," + ayahJson(2, 3) + "]");
        TafseerSurahListActivity a = openList();
        // Row 1 is surah 2. The progress bar shows at once and is hidden again once the content
        // activity has been started.
        row(a.recyclerView, 1).itemView.performClick();
        assertEquals(View.VISIBLE, a.progressBar.getVisibility());
        assertTrue(StubServer.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 20000));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals("2", open.getStringExtra("surahNo"));
        assertEquals(View.GONE, a.progressBar.getVisibility());
        assertEquals(3, count("SELECT count(*) FROM tafseer_table"));
        assertEquals(3, count("SELECT count(*) FROM tafseer_table WHERE surah_number = '2'"));
        assertEquals(1, count("SELECT count(*) FROM surahlist_tafseer_table WHERE is_downloaded = 'yes'"));
        // Builds the content activity from the started intent; idle lets it finish loading its
        // pages from the table.
        TafseerSurahContentActivity c = Robolectric.buildActivity(TafseerSurahContentActivity.class, open).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(3, c.viewPager.getAdapter().getCount());
        assertTrue(texts(c.viewPager).contains("tafseer 2:1"));

        // Offline, the surah now marked downloaded opens without the server, and goto accepts ayah
        // 3 of surah 2 because that surah is stored.
        StubServer.stop();
        try {
            TafseerSurahListActivity again = openList();
            row(again.recyclerView, 1).itemView.performClick();
            assertEquals("2", shadowOf(app).getNextStartedActivity().getStringExtra("surahNo"));
            again.gotoAyahLayout.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.goto_dialog_surah)).setText("2");
            ((EditText) dialog.findViewById(R.id.goto_dialog_ayat)).setText("3");
            dialog.findViewById(R.id.goto_dialog_ok).performClick();
            assertEquals("3", shadowOf(app).getNextStartedActivity().getStringExtra("ayahNo"));
        } finally {
            StubServer.start();
        }
    }

    @Test
    public void wholeTafseerIsStoredOnlyWhenComplete() throws Exception {
        TafseerSurahListActivity a = openList();
        // the sample file holds 3 ayahs: refused, nothing stored
        a.downloadButton.performClick();
        // The progress bar hides after the refused download too, leaving tafseer_table empty and
        // the button shown.
        assertTrue(StubServer.waitFor(() -> a.progressBar.getVisibility() == View.GONE, 20000));
        assertEquals(0, count("SELECT count(*) FROM tafseer_table"));
        assertEquals(View.VISIBLE, a.downloadButton.getVisibility());

        StringBuilder json = new StringBuilder("[");
        // Builds 6236 ayahs: i from 0 to 6 gives surah 1 ayahs 1 to 7, and the rest give surah 2
        // from ayah 1 up, so i = 7 gives 2:1. The test expects this total to be accepted where 3
        // was refused.
        for (int i = 0; i < 6236; i++) {
            json.append(i == 0 ? "" : ",").append(ayahJson(i < 7 ? 1 : 2, i < 7 ? i + 1 : i - 6));
        }
        StubServer.write("tafseer_full.json", json.append("]").toString());
        a.downloadButton.performClick();
        // Allows up to 120 seconds for inserting 6236 rows; the hidden button marks success.
        assertTrue(StubServer.waitFor(() -> a.downloadButton.getVisibility() == View.GONE, 120000));
        assertEquals(6236, count("SELECT count(*) FROM tafseer_table"));
        // Every surah row ends up with is_downloaded set, even surahs 3 to 114, which have no
        // ayahs in the file.
        assertEquals(0, count("SELECT count(*) FROM surahlist_tafseer_table WHERE is_downloaded is null or is_downloaded = ''"));
        // A new list screen reads the stored flags and keeps the button hidden.
        assertEquals(View.GONE, openList().downloadButton.getVisibility());
    }

    @Test
    public void gotoDialogOpensAyahWhichReadsBookmarksAndShares() throws Exception {
        TafseerSurahListActivity list = openList();
        // Stores surah 1 directly after the list has loaded, so goto validation finds seven stored
        // ayahs without a download.
        storeFatiha();
        list.gotoAyahLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText surah = dialog.findViewById(R.id.goto_dialog_surah);
        EditText ayah = dialog.findViewById(R.id.goto_dialog_ayat);
        View ok = dialog.findViewById(R.id.goto_dialog_ok);
        // The checks run in order: surah range, then whether the surah is stored, then the ayah
        // range against the stored count. Each failure shows a toast and starts nothing.
        surah.setText("115"); ayah.setText("1"); ok.performClick();
        assertEquals("Please enter valid surah no 1 to 114", ShadowToast.getTextOfLatestToast());
        surah.setText("2"); ok.performClick();
        assertEquals("Please open once Surah no 2 then you can move", ShadowToast.getTextOfLatestToast());
        surah.setText("1"); ayah.setText("8"); ok.performClick();
        assertEquals("Please enter valid Ayat no 1 to 7", ShadowToast.getTextOfLatestToast());
        // None of the three failures started an activity.
        assertNull(shadowOf(app).getNextStartedActivity());
        ayah.setText("3"); ok.performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals("3", open.getStringExtra("ayahNo"));

        TafseerSurahContentActivity c = Robolectric.buildActivity(TafseerSurahContentActivity.class, open).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(7, c.viewPager.getAdapter().getCount());
        assertEquals(4, c.viewPager.getCurrentItem());
        // texts reads every page the pager has attached, not just the current one, so this checks
        // that ayah 3's page is among them with all three of its texts.
        String shown = texts(c.viewPager);
        assertTrue(shown, shown.contains("translation 1:3") && shown.contains("tafseer 1:3") && shown.contains("qalam 1:3"));

        // The bookmark toggles: the first click sets book_mark to '1' on ayah 3's row, and the
        // second clears it, leaving no bookmarked rows.
        c.bookmarkView.performClick();
        assertEquals(1, count("SELECT count(*) FROM tafseer_table WHERE book_mark = '1' AND ayah_number = '3'"));
        c.shareButton.performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        // The share goes out as a chooser whose EXTRA_INTENT carries the text: qalam, translation
        // and tafseer separated by blank lines, then the surah:ayah reference.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("qalam 1:3\n\ntranslation 1:3\n\ntafseer 1:3\n\n1:3"));
        c.bookmarkView.performClick();
        assertEquals(0, count("SELECT count(*) FROM tafseer_table WHERE book_mark = '1'"));
    }

    @Test
    public void searchNeedsThreeLettersFollowsRadioChoiceAndSaysWhenNothingMatches() throws Exception {
        TafseerSurahListActivity list = openList();
        storeFatiha();
        list.searchLayout.performClick();
        TafseerSearchActivity s = Robolectric.buildActivity(TafseerSearchActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Two letters are below the three-letter minimum, so no search runs and the adapter is
        // never created.
        s.searchEditText.setText("me");
        s.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(s.adapter);

        ((RadioButton) s.findViewById(R.id.tafseer_radio_button)).setChecked(true);
        // Tafseer search: only ayah 5's tafseer holds "mercy", which gives one result.
        s.searchEditText.setText("mercy");
        s.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, s.adapter.getItemCount());
        assertEquals("5", s.tafseerResponse.ayahs.get(0).ayahNumber);

        ((RadioButton) s.findViewById(R.id.tarjuma_radio_button)).setChecked(true);
        // Translation search: a word found nowhere gives the toast, then "mercy" finds ayah 2
        // through its translation.
        s.searchEditText.setText("nowhere");
        s.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("No record found", ShadowToast.getTextOfLatestToast());
        s.searchEditText.setText("mercy");
        s.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("2", s.tafseerResponse.ayahs.get(0).ayahNumber);
        // Tapping a result opens a dialog that shows that ayah's translation.
        row(s.recyclerView, 0).itemView.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        assertEquals("translation 1:2 mercy",
                ((TextView) sheet.findViewById(R.id.bsl_tafseer_search_translation)).getText().toString());
    }

    @Test
    public void bookmarksListShowsAndOpensBookmarkedAyahs() throws Exception {
        TafseerSurahListActivity list = openList();
        storeFatiha();
        // Bookmarks ayah 6 of surah 1 through the app's own update; the last argument is the
        // book_mark value that the other test queries for.
        AppDatabase2.getInstance().updateBookmark("1", "6", "2024-01-01 10:00", "1");
        list.bookmarkLayout.performClick();
        TafseerBookMarkActivity b = Robolectric.buildActivity(TafseerBookMarkActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Only ayah 6 is bookmarked, so the list holds one row, and tapping it opens the content
        // activity at that ayah.
        assertEquals(1, b.recyclerView.getAdapter().getItemCount());
        row(b.recyclerView, 0).itemView.performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(TafseerSurahContentActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("6", open.getStringExtra("ayahNo"));
    }
}
