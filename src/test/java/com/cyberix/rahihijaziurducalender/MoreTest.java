/*
 * Walks the screens reachable from the More tab and the drawer under Robolectric, checking
 * navigation targets, list loading and paging, form arithmetic, settings persistence and
 * sensor-driven rotation. Screens that load from the network get their JSON from StubServer and
 * are polled with StubServer.waitFor until their adapters fill. Started activities are read off
 * the application's shadow one at a time with next(). Each test begins with fresh databases and a
 * running server.
 */
package com.cyberix.rahihijaziurducalender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyberix.rahihijaziurducalender.activities.AboutActivity;
import com.cyberix.rahihijaziurducalender.activities.AsmaulhusnaActivity;
import com.cyberix.rahihijaziurducalender.activities.AzkaarActivity;
import com.cyberix.rahihijaziurducalender.activities.DashboardActivity;
import com.cyberix.rahihijaziurducalender.activities.DuaActivity;
import com.cyberix.rahihijaziurducalender.activities.HifazulAzamListActivity;
import com.cyberix.rahihijaziurducalender.activities.KidsNameActivity;
import com.cyberix.rahihijaziurducalender.activities.MainActivity;
import com.cyberix.rahihijaziurducalender.activities.Manzil2Activity;
import com.cyberix.rahihijaziurducalender.activities.ManzilActivity;
import com.cyberix.rahihijaziurducalender.activities.QuraanPDFParaList;
import com.cyberix.rahihijaziurducalender.activities.SettingActivity;
import com.cyberix.rahihijaziurducalender.activities.VideoTutorialActivity;
import com.cyberix.rahihijaziurducalender.activities.ZakatCalculator;
import com.cyberix.rahihijaziurducalender.activities.ZakatQAActivity;
import com.cyberix.rahihijaziurducalender.compass.CompassActivity;
import com.cyberix.rahihijaziurducalender.fragment.MoreFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.lang.reflect.Field;

import app.core.AppPreferences;
import app.database.AppDatabase2;
import prayertime.PrayerDatabase;

/** The More tab and the screens it and the drawer open. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Every test gets empty databases and a running server. The tests write the file a screen
        // will fetch before building that screen.
        context = StubServer.freshDatabases();
        StubServer.start();
    }

    private static Intent next() {
        // Pops the next intent the application recorded, or null once the queue is empty. The
        // drain loop relies on that null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static int count(RecyclerView list) {
        // Returns -1 while no adapter is set, so the waits below stay false until the first load
        // arrives.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The bottom tab "more" shows MoreFragment; each of its 15 buttons opens its own screen. */
    @Test
    public void moreTabButtonsOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigationView)).setSelectedItemId(R.id.more);
        // Running the main looper lets the work from the tab switch finish before the fragment
        // lookups below.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.container);
        // The container holds a navigation host, and the More page is that host's primary
        // navigation fragment.
        Fragment more = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(more), more instanceof MoreFragment);
        View root = more.requireView();
        // Drops activities started during setup, so each next() below belongs to exactly one
        // click.
        while (next() != null) { }

        int[] quraan = {R.id.more_opt1_img1, R.id.more_opt1_img2, R.id.more_opt1_img3};
        // The three Quran buttons open the same list and differ only in the type they store, "0"
        // to "2".
        for (int i = 0; i < 3; i++) {
            root.findViewById(quraan[i]).performClick();
            assertEquals(QuraanPDFParaList.class.getName(), next().getComponent().getClassName());
            assertEquals(String.valueOf(i), AppPreferences.getInstance().getString("setting_quraan_type"));
        }
        // Each entry holds a button id, the activity it should start and, for DuaActivity, the
        // category extra. Together with the three above, these cover fifteen buttons.
        Object[][] screens = {
                {R.id.more_opt1_img4, ManzilActivity.class, null},
                {R.id.more_opt1_img5, AzkaarActivity.class, null},
                {R.id.more_opt1_img6, DuaActivity.class, "chahal"},
                {R.id.more_opt1_img7, Manzil2Activity.class, null},
                {R.id.more_opt1_img8, DuaActivity.class, "dua"},
                {R.id.more_opt1_img9, DuaActivity.class, "manajat"},
                {R.id.more_opt1_img10, DuaActivity.class, "khutba"},
                {R.id.more_opt1_img11, CompassActivity.class, null},
                {R.id.more_opt1_img12, HifazulAzamListActivity.class, null},
                {R.id.more_opt1_img13, VideoTutorialActivity.class, null},
                {R.id.more_opt1_img14, SettingActivity.class, null},
                {R.id.more_opt1_img15, KidsNameActivity.class, null},
        };
        for (Object[] s : screens) {
            root.findViewById((Integer) s[0]).performClick();
            Intent started = next();
            assertNotNull("button " + s[0], started);
            assertEquals(((Class<?>) s[1]).getName(), started.getComponent().getClassName());
            if (s[2] != null) {
                assertEquals(s[2], started.getStringExtra("category"));
            }
        }
    }

    /**
     * The shared tail of a kids-name entry. It ends in "}," so entries concatenate, and the last
     * entry swaps that ending for "}]" to close the array.
     */
    private static final String REST = "\",\"type\":\"t\",\"meaning\":\"m\",\"refrence\":\"\",\"erab\":\"e\"},";

    /** Kids names: the first page on open, the next page by the last sno, then the chips filter. */
    @Test
    public void kidsNamesChipsFilterAndPageBySno() throws Exception {
        StringBuilder json = new StringBuilder("[");
        // Fourteen category-1 names with sno 1 to 14: 1 to 12 start with one letter, and 13 and 14
        // with the second letter, the one asserted as a.name below. One more name, sno 20, is in
        // category 2.
        for (int i = 1; i <= 14; i++) {
            json.append("{\"sno\":\"").append(i).append("\",\"cat\":\"1\",\"name\":\"")
                    .append(i <= 12 ? "ا" : "ب").append(i).append("\",\"roman\":\"B").append(i).append(REST);
        }
        json.append("{\"sno\":\"20\",\"cat\":\"2\",\"name\":\"ب20\",\"roman\":\"G" + REST.replace("},", "}]"));
        StubServer.write("kidsnames.json", json.toString());

        KidsNameActivity a = Robolectric.buildActivity(KidsNameActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.kidsname_recycleview);
        // The first page holds the ten highest sno values, 14 down to 5, so names come in
        // descending sno order.
        assertTrue(StubServer.waitFor(() -> count(list) >= 10, 20_000));
        assertEquals("14", a.kidsNameMode.names.get(0).sno);
        assertEquals("5", a.kidsNameMode.names.get(9).sno);
        // the bottom of the list asks for the names below the last sno
        list.scrollBy(0, 100_000);
        assertTrue(StubServer.waitFor(() -> count(list) == 14, 20_000));
        assertEquals("1", a.kidsNameMode.names.get(13).sno);

        ChipGroup categories = a.findViewById(R.id.category_chips_group);
        ((Chip) categories.getChildAt(1)).performClick();
        assertTrue(StubServer.waitFor(() -> count(list) == 1, 20_000));
        assertEquals("2", a.category);
        assertEquals("20", a.kidsNameMode.names.get(0).sno);

        ((Chip) categories.getChildAt(0)).performClick();
        ChipGroup letters = a.findViewById(R.id.chipsPrograms);
        ((Chip) letters.getChildAt(1)).performClick();
        assertTrue(StubServer.waitFor(() -> count(list) == 2 && "1".equals(a.category), 20_000));
        assertEquals("ب", a.name);
        assertEquals("14", a.kidsNameMode.names.get(0).sno);
    }

    /** Zakat: five fields added, the fifth subtracted, 2.5 % of the total; empty skipped, negative zakat 0. */
    @Test
    public void zakatCalculatorSumsAndQaList() throws Exception {
        ZakatCalculator z = Robolectric.buildActivity(ZakatCalculator.class).setup().get();
        TextView total = z.findViewById(R.id.zakaat_activity_total);
        TextView zakat = z.findViewById(R.id.zakaat_activity_zakat);
        int[] ids = {R.id.zakaat_activity_editText1, R.id.zakaat_activity_editText2, R.id.zakaat_activity_editText3,
                R.id.zakaat_activity_editText4, R.id.zakaat_activity_editText5, R.id.zakaat_activity_editText6};
        // Fields 1 to 4 and 6 add and field 5 subtracts, with the empty field counting as 0. That
        // gives 1000 + 2000 + 0 + 500 + 800 - 300 = 4000, and 2.5 % of it is 100.0.
        String[] values = {"1000", "2000", "", "500", "300", "800"};
        for (int i = 0; i < 6; i++) {
            ((EditText) z.findViewById(ids[i])).setText(values[i]);
        }
        assertEquals("4000", total.getText().toString());
        assertEquals("100.0", zakat.getText().toString());
        ((EditText) z.findViewById(ids[4])).setText("9000");
        assertEquals("-4700", total.getText().toString());
        assertEquals("0", zakat.getText().toString());
        ((EditText) z.findViewById(ids[0])).setText("x");
        assertEquals("-5700", total.getText().toString());

        // The Q&A button only starts the intent. The activity is built from that intent after its
        // file has been written.
        z.findViewById(R.id.zakat_qa).performClick();
        Intent qa = next();
        assertEquals(ZakatQAActivity.class.getName(), qa.getComponent().getClassName());
        StubServer.write("zakat_qa.json", "[{\"sno\":\"1\",\"question\":\"Q1\",\"answer\":\"A1\"},"
                + "{\"sno\":\"2\",\"question\":\"Q2\",\"answer\":\"A2\"},{\"sno\":\"3\",\"question\":\"Q3\",\"answer\":\"A3\"}]");
        ZakatQAActivity q = Robolectric.buildActivity(ZakatQAActivity.class, qa).setup().get();
        RecyclerView list = q.findViewById(R.id.zakat_qa_ativity_recyclerView);
        assertTrue(StubServer.waitFor(() -> count(list) == 3, 20_000));
        // Once the list has loaded, the progress bar is gone.
        assertEquals(View.GONE, q.progressBar.getVisibility());
    }

    /** Video tutorials: the list from video.json; a tap opens the video URL. */
    @Test
    public void videoTutorialTapOpensUrl() throws Exception {
        StubServer.write("videos.json", "[{\"video_url\":\"https://content.example/videos/7.mp4\",\"video_heading\":\"V7\",\"thumbnail\":\"\"},"
                + "{\"video_url\":\"https://content.example/videos/8.mp4\",\"video_heading\":\"V8\",\"thumbnail\":\"\"}]");
        VideoTutorialActivity v = Robolectric.buildActivity(VideoTutorialActivity.class).setup().get();
        RecyclerView list = v.findViewById(R.id.video_ativity_recyclerView);
        // The wait also requires two attached children, not just two items, so getChildAt(1) has a
        // view to click.
        assertTrue(StubServer.waitFor(() -> count(list) == 2 && list.getChildCount() == 2, 20_000));
        list.getChildAt(1).performClick();
        // A row tap sends ACTION_VIEW with that row's video_url as the data.
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://content.example/videos/8.mp4", view.getDataString());
    }

    /** About: the bundled page in the WebView. */
    @Test
    public void aboutLoadsItsAsset() throws Exception {
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        String url = shadowOf(a.aboutWebView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("file:///android_asset/about_us"));
        // Opening the asset throws if the loaded page is not bundled, which makes this line an
        // existence check.
        context.getAssets().open(url.substring("file:///android_asset/".length())).close();
    }

    /** Settings: the language buttons' names, the chosen one checked again on reopening; a new country downloads its calendar. */
    @Test
    public void settingsLanguageAndCountry() throws Exception {
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup();
        TextView heading = c.get().findViewById(R.id.header_heading);
        // The heading starts out in Urdu.
        assertEquals("سیٹنگ", heading.getText().toString());
        // each language button names the language it switches to
        String[][] languages = {{"اردو", "ur"}, {"हिन्दी", "hi"}, {"English", "en"}, {"العربية", "ar"}};
        int[] buttons = {R.id.setting_language_opt1, R.id.setting_language_opt2, R.id.setting_language_opt3, R.id.setting_language_opt4};
        // Each button's text is in its own language, and clicking it saves that language's code to
        // user_selected_language.
        for (int i = 0; i < 4; i++) {
            TextView button = c.get().findViewById(buttons[i]);
            assertEquals(languages[i][0], button.getText().toString());
            button.performClick();
            assertEquals(languages[i][1], AppPreferences.getInstance().getString("user_selected_language"));
        }
        // English is clicked last, so index 2 is saved and the heading on the open screen switches
        // to English.
        c.get().findViewById(R.id.setting_language_opt3).performClick();
        assertEquals(2, AppPreferences.getInstance().getInt("setting_language"));
        assertEquals("Settings", heading.getText().toString());
        // A fresh SettingActivity, built after this one is destroyed, has to read back index 2 and
        // show the third button checked.
        c.pause().stop().destroy();
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(s.languageOptThreeButton.isChecked());

        // The second country button sets Pakistan and starts a download. The waits end when the
        // progress bar hides and urdu_date_table has rows.
        s.findViewById(R.id.setting_country_opt2).performClick();
        assertEquals("Pakistan", PrayerDatabase.getUserCountry());
        // Robolectric's software drawing of this screen's outlined buttons can take minutes on
        // some machines, so one pass of the looper may outlast a short wait.
        assertTrue(StubServer.waitFor(() -> s.progressBar.getVisibility() == View.GONE, 600_000));
        assertTrue(StubServer.waitFor(() -> count("urdu_date_table") > 0, 600_000));
    }

    private static long count(String table) {
        // Row count of one AppDatabase2 table, used to see when the country download lands.
        return android.database.DatabaseUtils.queryNumEntries(AppDatabase2.getInstance().openHelper.getReadableDatabase(), table);
    }

    /** Compass: the dial turns against the sensor's azimuth, the needle to the qibla from the stored location. */
    @Test
    public void compassRotatesFromSensorAndQibla() throws Exception {
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(sm);
        // An orientation sensor is added to the shadow manager before the activity registers for
        // it.
        shadow.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        AppDatabase2.getInstance().saveLocation("Makkah west", "21.4225", "0.0");
        CompassActivity a = Robolectric.buildActivity(CompassActivity.class).setup().get();
        // The activity writes its qibla bearing for the stored location to kiblat_derajat. The
        // test expects that bearing within 15 degrees of 90.
        float qibla = a.preferences.getFloat("kiblat_derajat", 0f);
        assertTrue(String.valueOf(qibla), Math.abs(qibla - 90) < 15);

        // An azimuth of 30 sends the dial to -30 and the needle to qibla - 30, so the needle stays
        // on the qibla as the device turns.
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sm.getDefaultSensor(Sensor.TYPE_ORIENTATION)).setValues(new float[] {30f, 0f, 0f}).build());
        assertEquals(-30f, to(a.compassImage.getAnimation()), 0.01f);
        assertEquals(qibla - 30f, to(a.qiblaImage.getAnimation()), 0.01f);
        assertEquals(View.VISIBLE, a.qiblaImage.getVisibility());
    }

    private static float to(Object rotate) throws Exception {
        // RotateAnimation offers no getter for its end angle, so the private mToDegrees field is
        // read by reflection.
        Field f = RotateAnimation.class.getDeclaredField("mToDegrees");
        f.setAccessible(true);
        return f.getFloat(rotate);
    }

    /** Asma-ul-Husna: the 99 names' list. */
    @Test
    public void asmaulHusnaList() {
        AsmaulhusnaActivity a = Robolectric.buildActivity(AsmaulhusnaActivity.class).setup().get();
        // Checks 99 entries, and that the list has laid out at least one row.
        assertEquals(99, a.adapter.getItemCount());
        assertTrue(a.recyclerView.getChildCount() > 0);
    }

    /** Selected hadees: one pager page per hadees the server sends, its translation over its reference. */
    @Test
    public void dashboardPagesTheSelectedHadees() throws Exception {
        DashboardActivity a = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Waits until the pager has an adapter and a first page view.
        assertTrue(StubServer.waitFor(() -> a.viewPager.getAdapter() != null && a.viewPager.getChildCount() > 0, 20_000));
        // The server's reply holds three hadees. The first page shows the hadees text above its
        // reference.
        assertEquals(3, a.viewPager.getAdapter().getCount());
        View page = a.viewPager.getChildAt(0);
        assertEquals("اعمال کا دار و مدار نیتوں پر ہے۔", ((TextView) page.findViewById(R.id.hadees_text_view)).getText().toString());
        assertEquals("صحیح بخاری", ((TextView) page.findViewById(R.id.hadees_preference)).getText().toString());
    }
}
