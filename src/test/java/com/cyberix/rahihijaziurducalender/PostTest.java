/*
 * These Robolectric tests cover the news tab, the public-posts tab with PostActivity, and push
 * handling in MyFirebaseMessagingService, all against StubServer. setUp resets the databases and
 * starts the server before every test, so each test sees the same data. Several helpers share one
 * queue of started activities: tab and next drain it, and the tests read the intents that clicks
 * leave on it. For push handling, message builds a RemoteMessage from key/value pairs, and
 * lastNotificationIntent reads back the intent a posted notification would launch.
 */
package com.cyberix.rahihijaziurducalender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import app.core.AppPreferences;
import com.cyberix.rahihijaziurducalender.activities.ArticleActivity;
import com.cyberix.rahihijaziurducalender.activities.ArticleDetailActivity;
import com.cyberix.rahihijaziurducalender.activities.MainActivity;
import com.cyberix.rahihijaziurducalender.activities.NotificationActivity;
import com.cyberix.rahihijaziurducalender.activities.PostActivity;
import com.cyberix.rahihijaziurducalender.activities.WebViewNewsActivity;
import com.cyberix.rahihijaziurducalender.fragment.DailyNotificationFragment;
import com.cyberix.rahihijaziurducalender.fragment.PublicPostFragment;
import com.cyberix.rahihijaziurducalender.services.MyFirebaseMessagingService;

/** The daily news tab, the public posts tab with PostActivity, and push messages. */
@RunWith(RobolectricTestRunner.class)
public class PostTest {
    /**
     * The Application returned by StubServer.freshDatabases; it supplies the started-activity
     * queue, the system services and the content resolver used below.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The databases are reset before the server starts, so no test sees rows or preferences
        // left by an earlier one.
        app = StubServer.freshDatabases();
        StubServer.start();
    }

    private Intent next() {
        // Pops the oldest started-activity intent from the application's queue, or returns null
        // once the queue is empty; tab's drain loop relies on that null.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Starts MainActivity and selects a bottom tab; returns the tab's fragment. */
    private Fragment tab(int id) {
        // setup() drives create, start and resume, so the bottom navigation view exists before a
        // tab is selected.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomNavigationView.setSelectedItemId(id);
        // Selecting a tab only schedules the navigation, so the main looper must run before the
        // fragment is in place.
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // Throws away any intents started while MainActivity was being set up, so later next()
        // calls see only activities opened by the test's own clicks.
        while (next() != null) { }
        // The NavHostFragment's primary navigation fragment is the destination now on screen.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void newsTabPagesAndOpensAnItemOrItsWebLink() throws Exception {
        DailyNotificationFragment f = (DailyNotificationFragment) tab(R.id.surah_26);
        // The list is loaded in the background, so the test polls for up to 10 s rather than
        // reading it at once.
        assertTrue(StubServer.waitFor(() -> f.notificationList != null, 10000));
        // The stub data puts sno "60" first, so the newest item heads the list.
        assertEquals("60", f.notificationList.items.get(0).sno);
        ArticleTest.row(f.recyclerView, 0);
        // Scrolling far past the last row asks for the next page; the wait then expects 12 items
        // in all.
        f.recyclerView.scrollBy(0, 100000);
        assertTrue(StubServer.waitFor(() -> f.notificationList.items.size() == 12, 10000));

        // A plain item opens NotificationActivity, with its heading passed under
        // "notification_heading"; building that activity checks the heading reaches its TextView.
        ArticleTest.row(f.recyclerView, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent news = next();
        assertEquals(NotificationActivity.class.getName(), news.getComponent().getClassName());
        assertEquals(f.notificationList.items.get(0).heading, news.getStringExtra("notification_heading"));
        NotificationActivity n = Robolectric.buildActivity(NotificationActivity.class, news).setup().get();
        assertEquals(news.getStringExtra("notification_heading"), n.notificationHeading.getText().toString());

        // sno 46 carries a web link
        ArticleTest.row(f.recyclerView, 2).performClick();
        // Unlike row 0, the item at position 2 routes to WebViewNewsActivity, with its link in
        // "notification_weblink".
        shadowOf(Looper.getMainLooper()).idle();
        Intent web = next();
        assertEquals(WebViewNewsActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://content.example/news/46.html", web.getStringExtra("notification_weblink"));
        // The web activity is only built, to show that it starts from this intent.
        Robolectric.buildActivity(WebViewNewsActivity.class, web).setup();
    }

    @Test
    public void postsTabPagesThePostCardPostsAndPullToRefreshShowsIt() throws Exception {
        // The kashkol_post tab holds PublicPostFragment.
        PublicPostFragment f = (PublicPostFragment) tab(R.id.kashkol_post);
        assertTrue(StubServer.waitFor(() -> f.publicPostList != null, 10000));
        ArticleTest.row(f.postRecyclerView, 0);
        f.postRecyclerView.scrollBy(0, 100000);
        assertTrue(StubServer.waitFor(() -> f.publicPostList.data.size() == 12, 10000));

        // The post card in the fragment's layout, rather than a list row, is what opens
        // PostActivity.
        f.getView().findViewById(R.id.post_cardview).performClick();
        Intent open = next();
        assertEquals(PostActivity.class.getName(), open.getComponent().getClassName());
        // a device has an ANDROID_ID; Robolectric's has none until one is set
        android.provider.Settings.Secure.putString(app.getContentResolver(), "android_id", "a1b2c3d4e5f60708");
        PostActivity p = Robolectric.buildActivity(PostActivity.class, open).setup().get();
        p.userNameEditText.setText("Bilal");
        // Nine digits are rejected with the mobile-number toast, and the progress bar stays
        // hidden; the ten digits set later pass the check.
        p.mobileNumberEditText.setText("030012345");
        p.articleEditText.setText("Please pray for my exam.");
        p.findViewById(R.id.postButton).performClick();
        assertEquals("Please enter your mobile number.", ShadowToast.getTextOfLatestToast());
        assertTrue(p.progressBar.getVisibility() != View.VISIBLE);

        p.mobileNumberEditText.setText("0300123456");
        // Two spaces count as an empty post.
        p.articleEditText.setText("  ");
        p.findViewById(R.id.postButton).performClick();
        assertEquals("Please write your post.", ShadowToast.getTextOfLatestToast());
        assertTrue(p.progressBar.getVisibility() != View.VISIBLE);
        p.articleEditText.setText("Please pray for my exam.");
        p.findViewById(R.id.postButton).performClick();
        // A valid post shows the progress bar until the server replies; the test waits for GONE
        // and then for the thank-you toast, which begins with the entered name.
        assertTrue(StubServer.waitFor(() -> p.progressBar.getVisibility() == View.GONE, 10000));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Thank you Bilal"));

        // SwipeRefreshLayout offers no public way to fire its refresh listener, so reflection
        // reads the private mListener field and calls onRefresh as a pull gesture would; the test
        // depends on that field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(f.swipeRefreshLayout)).onRefresh();
        // After the refresh, the post just sent must be the first item in the list, and the
        // spinner must have stopped.
        assertTrue(StubServer.waitFor(() -> "Please pray for my exam.".equals(f.publicPostList.data.get(0).text), 10000));
        assertTrue(!f.swipeRefreshLayout.isRefreshing());
    }

    private static RemoteMessage message(String... kv) {
        // The string passed to the builder is the message's required destination; the handler
        // under test reads only the data pairs.
        RemoteMessage.Builder b = new RemoteMessage.Builder("sender@fcm.googleapis.com");
        // Arguments alternate key, value; an odd count would throw when kv[i + 1] is read.
        for (int i = 0; i < kv.length; i += 2) b.addData(kv[i], kv[i + 1]);
        return b.build();
    }

    private Intent lastNotificationIntent() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads index 0 of the shadow's list of notifications; each check after a push expects it
        // to carry that push's PendingIntent.
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        // The shadow keeps the Intent wrapped in the PendingIntent, so the target screen and
        // extras can be checked without sending it.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void pushMessagesPostANotificationToTheirScreenOrReArmTheAzaan() throws Exception {
        // create() runs onCreate only; onMessageReceived is then called directly, as the platform
        // would on a data push.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // With no activityName, the push targets NotificationActivity: the body becomes
        // "notification_content", and the title is also stored in the "notification_heading"
        // preference.
        service.onMessageReceived(message("title", "Jumma", "body", "Read Surah Kahf", "picture_url", ""));
        Intent i = lastNotificationIntent();
        assertEquals(NotificationActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("Read Surah Kahf", i.getStringExtra("notification_content"));
        assertEquals("Jumma", AppPreferences.getInstance().getString("notification_heading"));

        // activityName "ArticleActivity" switches the target, and sno is passed through as an
        // extra.
        service.onMessageReceived(message("activityName", "ArticleActivity", "sno", "9", "title", "A", "body", "B"));
        i = lastNotificationIntent();
        assertEquals(ArticleActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("9", i.getStringExtra("sno"));

        // an article push that names no article: ArticleActivity goes on to the newest one's detail
        service.onMessageReceived(message("activityName", "ArticleActivity", "title", "New", "body", "Read it"));
        ArticleActivity list = Robolectric.buildActivity(ArticleActivity.class, lastNotificationIntent()).setup().get();
        // The list screen loads the articles and then starts the detail screen by itself; next()
        // picks up that second start.
        assertTrue(StubServer.waitFor(() -> list.articleList != null, 10000));
        Intent detail = next();
        assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        ArticleDetailActivity a = Robolectric.buildActivity(ArticleDetailActivity.class, detail).setup().get();
        assertTrue(StubServer.waitFor(() -> a.articleContent.getText().toString().contains("Sample article 57"), 10000));

        // A "video" push sets the intent's data URI to videoUrl.
        service.onMessageReceived(message("type", "video", "videoUrl", "https://videos.example/v/1"));
        assertEquals("https://videos.example/v/1", lastNotificationIntent().getDataString());

        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // No alarm exists at first, so the non-null check below can only pass if the push armed
        // one.
        assertNull(shadowOf(am).getNextScheduledAlarm());
        // With azaan_notify_default on, a "default_azaan" push schedules an alarm through
        // AlarmManager.
        AppPreferences.getInstance().putBoolean("azaan_notify_default", true);
        service.onMessageReceived(message("type", "default_azaan"));
        assertTrue(shadowOf(am).getNextScheduledAlarm() != null);
    }
}
