/*
 * These tests drive QuraanPDFParaList and Quraan16LineParaDetail for downloaded Quran page images,
 * against StubServer and the Room database. The "setting_quraan_type" preference chooses the
 * layout: "0" stores pages through getParaPdfDao and "1" through getParaPdf15LineDao, and the
 * tests check that only the matching table fills. openList sets that preference, builds the list
 * and waits for its adapter. tapAndWait taps a row and waits for the download to end in a started
 * reader. Rgb565Bitmap is registered through @Config so that decoding downloaded pages does not
 * fail in the bitmap shadow.
 */
package com.cyberix.rahihijaziurducalender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import android.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyBitmap;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.core.AppPreferences;
import com.cyberix.rahihijaziurducalender.activities.Quraan16LineParaDetail;
import com.cyberix.rahihijaziurducalender.activities.QuraanPDFParaList;
import com.cyberix.rahihijaziurducalender.database.AppDatabase;

/**
 * Quran page images: para list per Quran type, download, read, resume, delete. The legacy bitmap
 * shadow can't copy the RGB_565 pixels the app requests (a phone can): Rgb565Bitmap lets it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = QuranPagesTest.Rgb565Bitmap.class)
public class QuranPagesTest {
    /**
     * Taken after freshDatabases, so the DAO counts below read the reset database.
     */
    private AppDatabase db;

    /** Robolectric's legacy bitmap, copying the pixels of any config (the app discards the copy). */
    @Implements(Bitmap.class)
    public static class Rgb565Bitmap extends ShadowLegacyBitmap {
        /**
         * Leaves dst unwritten and returns normally instead of rejecting the bitmap's config.
         */
        @Implementation
        protected void copyPixelsToBuffer(java.nio.Buffer dst) {
        }
    }

    @Before
    public void setUp() throws Exception {
        StubServer.freshDatabases();
        db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        StubServer.start();
    }

    private static QuraanPDFParaList openList(String type) throws Exception {
        // Set before the activity is built, since the list, its storage table and its last-read
        // label all follow this type.
        AppPreferences.getInstance().putString("setting_quraan_type", type);
        QuraanPDFParaList list = Robolectric.buildActivity(QuraanPDFParaList.class).setup().get();
        // The adapter is attached only once the para list has loaded.
        assertTrue(StubServer.waitFor(() -> list.recyclerView.getAdapter() != null, 10000));
        return list;
    }

    private static Intent tapAndWait(QuraanPDFParaList list, int pos) throws Exception {
        QuranTest.row(list.recyclerView, pos).performClick();
        // peek leaves the intent in the queue, so the get below still returns it; if nothing
        // starts within 10 s, the null it returns fails the caller's assertions.
        StubServer.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null, 10000);
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void downloadReadResumeAndOpenStoredAtOnce() throws Exception {
        QuraanPDFParaList list = openList("0");
        // The 16-line type lists 30 paras.
        assertEquals(30, list.recyclerView.getAdapter().getItemCount());

        // Row 0 carries paraNo 1; the tap downloads its two pages into the 16-line table only.
        Intent read = tapAndWait(list, 0);
        assertEquals(Quraan16LineParaDetail.class.getName(), read.getComponent().getClassName());
        assertEquals(1, read.getIntExtra("paraNo", -1));
        assertEquals(2, db.getParaPdfDao().countByParaNo("1"));
        assertEquals(0, db.getParaPdf15LineDao().countByParaNo("1"));

        ActivityController<Quraan16LineParaDetail> c =
                Robolectric.buildActivity(Quraan16LineParaDetail.class, read).setup();
        assertEquals(2, c.get().viewPager.getAdapter().getCount());
        // Pages run right to left (page_no descending): page 1 is the last item.
        assertEquals(1, c.get().viewPager.getCurrentItem());
        // Item 0 is page 2; pausing the reader saves that page under "last_reading_page_16".
        c.get().viewPager.setCurrentItem(0);
        c.pause();
        assertEquals("2", AppPreferences.getInstance().getString("last_reading_page_16"));

        // Returning to the list refreshes its last-read label from the preference.
        shadowOf(list).receiveResult(read, Activity.RESULT_CANCELED, null);
        assertEquals("2", list.lastReadPage.getText().toString());
        list.lastReadLayout.performClick();
        Intent resume = shadowOf(list).getNextStartedActivity();
        // The resume intent carries paraNo 0, and the reader built from it opens at item 0.
        assertEquals(0, resume.getIntExtra("paraNo", -1));
        assertEquals(0, Robolectric.buildActivity(Quraan16LineParaDetail.class, resume).setup().get()
                .viewPager.getCurrentItem());

        // Stored now: a tap opens it at once, with the server down.
        StubServer.stop();
        // The finally block restarts the server whatever the assertions do.
        try {
            QuranTest.row(list.recyclerView, 0).performClick();
            // No download is needed, so the reader starts at once, with paraNo 1.
            assertEquals(1, shadowOf(list).getNextStartedActivity().getIntExtra("paraNo", -1));
        } finally {
            StubServer.start();
        }
    }

    @Test
    public void fifteenLineTypeStoresInItsTableListMarksDownloadedLongPressDeletes() throws Exception {
        // The 15-line type reads its own key, so "9" shows as that type's last-read page.
        AppPreferences.getInstance().putString("last_reading_page_15", "9");
        QuraanPDFParaList first = openList("1");
        assertEquals("9", first.lastReadPage.getText().toString());
        Intent read = tapAndWait(first, 0);
        assertEquals(1, read.getIntExtra("paraNo", -1));
        // The one page for para 1 goes into the 15-line table and none into the 16-line table.
        assertEquals(1, db.getParaPdf15LineDao().countByParaNo("1"));
        assertEquals(0, db.getParaPdfDao().countByParaNo("1"));

        // Reopened, the list comes from pref para_list and marks para 1 downloaded.
        QuraanPDFParaList list = openList("1");
        View row = QuranTest.row(list.recyclerView, 0);
        // Only the downloaded para shows the download image; row 1 stays GONE.
        assertEquals(View.VISIBLE, row.findViewById(R.id.quraan_para_list_downloadstatus_image).getVisibility());
        assertEquals(View.GONE, QuranTest.row(list.recyclerView, 1)
                .findViewById(R.id.quraan_para_list_downloadstatus_image).getVisibility());

        row.findViewById(R.id.quraan_para_list_parano).performLongClick();
        // A long press on the para number asks for confirmation; the negative button must leave
        // the stored page in place.
        AlertDialog cancel = (AlertDialog) ShadowDialog.getLatestDialog();
        cancel.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs the work posted by the dialog button before the table is checked.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(db.getParaPdf15LineDao().exists("1"));

        row.findViewById(R.id.quraan_para_list_parano).performLongClick();
        AlertDialog ok = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming deletes para 1's rows and hides the download image on the re-laid-out row.
        ok.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertFalse(db.getParaPdf15LineDao().exists("1"));
        assertEquals(View.GONE, QuranTest.row(list.recyclerView, 0)
                .findViewById(R.id.quraan_para_list_downloadstatus_image).getVisibility());
    }

    @Test
    public void failedPageStopsTheDownload() throws Exception {
        // Replaces the page index with a single entry for para 2 whose file the server cannot
        // serve; row 1 is para 2.
        StubServer.write("pdf_pages.json", "{\"pdf\":[{\"sno\":\"1\",\"para_no\":\"2\",\"para_name\":\"b\","
                + "\"page_no\":\"1\",\"surah_name\":\"s\",\"file_name\":\"pdf/missing.png\"}],"
                + "\"pdf15line\":[],\"pdf13line\":[]}");
        try {
            QuraanPDFParaList list = openList("0");
            QuranTest.row(list.recyclerView, 1).performClick();
            // The progress bar appears at once on the tap, before any page request finishes.
            assertEquals(View.VISIBLE, list.progressBar.getVisibility());
            // Up to 60 s is allowed for the failed request to end the download.
            assertTrue(StubServer.waitFor(() -> list.progressBar.getVisibility() == View.GONE, 60000));
            // A failed page starts no reader and leaves no rows for para 2.
            assertNull(shadowOf(list).getNextStartedActivity());
            assertEquals(0, db.getParaPdfDao().countByParaNo("2"));
        } finally {
            // The default index is copied back from stubs/data in finally, so later tests get the
            // normal pages.
            StubServer.write("pdf_pages.json", new String(java.nio.file.Files.readAllBytes(
                    java.nio.file.Path.of("stubs/data/pdf_pages.json"))));
        }
    }
}
