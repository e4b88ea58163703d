/*
 * Runs Robolectric tests of the article screens against StubServer. setUp rebuilds the databases,
 * and that Application is what next() reads started activities from, and only then starts the
 * server. The tests drive the real activities, wait for network-loaded fields with
 * StubServer.waitFor, and follow each screen to the next through the intents it starts. Each
 * next() call consumes one started intent, so the order of the calls must match the order in which
 * the screens were started.
 */
package com.cyberix.rahihijaziurducalender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.core.AppPreferences;
import com.cyberix.rahihijaziurducalender.activities.ArticleActivity;
import com.cyberix.rahihijaziurducalender.activities.ArticleDetailActivity;
import com.cyberix.rahihijaziurducalender.activities.ArticleSearchActivity;
import com.cyberix.rahihijaziurducalender.activities.MainActivity;

/** Articles: the paged list, the detail with share and copy, the deep link by sno, the search. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
    /**
     * Set in setUp from freshDatabases.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = StubServer.freshDatabases();
        // Starts the server after the databases are rebuilt, so screens built later in the test
        // begin from empty tables.
        StubServer.start();
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Lays the list out and returns the row at pos. */
    static View row(RecyclerView rv, int pos) {
        // Measuring 1080 by 20000 pixels exactly gives every row room to be laid out. Without
        // this, findViewHolderForAdapterPosition returns null and the itemView lookup throws
        // NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String shared(Intent chooser) {
        // The share action starts a chooser, and the send intent with the text travels inside it
        // as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void drawerOpensTheListWhichPagesBySnoAndATapSharesTheArticle() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops the intent MainActivity started during setup, so the next call returns the
        // drawer's.
        next();
        new app.listeners2.ClickDispatcher(2, main).onItemClick(13);
        Intent open = next();
        assertEquals(ArticleActivity.class.getName(), open.getComponent().getClassName());

        ArticleActivity list = Robolectric.buildActivity(ArticleActivity.class, open).setup().get();
        // waitFor polls until the condition holds or 10000 ms pass, and its result is asserted so
        // a timeout fails the test.
        assertTrue(StubServer.waitFor(() -> list.articleList != null, 10000));
        assertEquals("57", list.articleList.data.get(0).sno);
        assertEquals(View.VISIBLE, list.mAdView.getVisibility());
        // the bottom of the first page asks for the page after sno 14: 9 and 5
        row(list.recyclerView, 0);
        list.recyclerView.scrollBy(0, 100000);
        // The first page holds 10 articles and the next page adds two, sno 9 and 5, so 12 in all
        // with sno 5 last at index 11.
        assertTrue(StubServer.waitFor(() -> list.articleList.data.size() == 12, 10000));
        assertEquals("5", list.articleList.data.get(11).sno);

        // Row 1 is the second article, the one whose detail must then show "Sample article 51".
        row(list.recyclerView, 1).performClick();
        // Idles the main looper so work posted by the tap runs before the started intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent detail = next();
        assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        ArticleDetailActivity a = Robolectric.buildActivity(ArticleDetailActivity.class, detail).setup().get();
        assertTrue(StubServer.waitFor(() -> a.articleContent.getText().toString().contains("Sample article 51"), 10000));
        assertEquals(a.article.title, a.articleHeading.getText().toString());

        // not premium: the first line is shared with the link back, and there is no copy
        a.shareButton.performClick();
        String text = shared(next());
        assertTrue(text, text.contains("sno=51"));
        // The non-premium share text must carry this fixed phrase, and the premium test asserts
        // that it is absent.
        assertTrue(text.contains("\u0645\u06a9\u0645\u0644 \u0645\u0636\u0645\u0648\u0646"));
        assertFalse(a.copyButton.hasOnClickListeners());
    }

    @Test
    public void theLinkWithSnoOpensThatArticleAndPremiumSharesAndCopiesIt() throws Exception {
        // Premium needs both the flag and a subscription time; the time is set to now.
        AppPreferences.getInstance().putBoolean("isPremium", true);
        AppPreferences.getInstance().putString("subsTime", String.valueOf(System.currentTimeMillis()));
        // the push message's intent: ArticleActivity with the article's sno
        Intent push = new Intent(app, ArticleActivity.class).putExtra("sno", "9");
        ArticleActivity list = Robolectric.buildActivity(ArticleActivity.class, push).setup().get();
        assertTrue(StubServer.waitFor(() -> list.articleList != null, 10000));
        assertEquals(View.GONE, list.mAdView.getVisibility());
        // With an "sno" extra, ArticleActivity starts the detail on its own, passing the number as
        // the sno query parameter of the intent's data.
        Intent link = next();
        assertEquals(ArticleDetailActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("9", link.getData().getQueryParameter("sno"));

        ArticleDetailActivity a = Robolectric.buildActivity(ArticleDetailActivity.class, link).setup().get();
        assertTrue(StubServer.waitFor(() -> a.article != null, 10000));
        assertEquals("والدین کا ادب", a.articleHeading.getText().toString());
        assertEquals(View.GONE, a.adView.getVisibility());
        a.shareButton.performClick();
        String text = shared(next());
        assertTrue(text, text.contains("sno=9") && text.contains("Sample article 9"));
        // Premium sharing sends the article text instead of the fixed phrase checked in the first
        // test.
        assertFalse(text.contains("\u0645\u06a9\u0645\u0644 \u0645\u0636\u0645\u0648\u0646"));
        a.copyButton.performClick();
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains("والدین کا ادب"));

        // a link to an article that isn't there
        Intent missing = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(
                "https://play.google.com/store/apps/details?sno=999"), app, ArticleDetailActivity.class);
        ArticleDetailActivity none = Robolectric.buildActivity(ArticleDetailActivity.class, missing).setup().get();
        // The detail hides the progress bar once the lookup for sno 999 comes back empty, and then
        // shows the toast.
        assertTrue(StubServer.waitFor(() -> none.progressBar.getVisibility() == View.GONE, 10000));
        assertEquals("No Article found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchNeedsThreeLettersItsResultsOpenTheDetailAndNoMatchEmptiesTheList() throws Exception {
        ArticleActivity list = Robolectric.buildActivity(ArticleActivity.class).setup().get();
        list.searchIcon.performClick();
        Intent open = next();
        assertEquals(ArticleSearchActivity.class.getName(), open.getComponent().getClassName());
        ArticleSearchActivity s = Robolectric.buildActivity(ArticleSearchActivity.class, open).setup().get();
        EditText key = s.searchEditText;

        key.setText("pa");
        // 3 is EditorInfo.IME_ACTION_SEARCH, the same action the keyboard's search key sends.
        key.onEditorAction(3);
        // The condition is never true, so this just waits 500 ms for any search to finish before
        // checking.
        StubServer.waitFor(() -> false, 500);
        // "pa" has two letters, so no search runs and no adapter is made.
        assertEquals(null, s.adapter);

        key.setText("patience");
        key.onEditorAction(3);
        assertTrue(StubServer.waitFor(() -> s.adapter != null, 10000));
        assertEquals(1, s.adapter.getItemCount());
        row(s.recyclerView, 0).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent detail = next();
        assertNotNull(detail);
        assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        Robolectric.buildActivity(ArticleDetailActivity.class, detail).setup();

        // no match: the earlier result goes, the list is empty
        key.setText("nothing-like-this");
        key.onEditorAction(3);
        // Reads the RecyclerView's current adapter rather than s.adapter, so the check holds
        // whether the old adapter is emptied or replaced.
        assertTrue(StubServer.waitFor(() -> s.recyclerView.getAdapter().getItemCount() == 0, 10000));
    }
}
