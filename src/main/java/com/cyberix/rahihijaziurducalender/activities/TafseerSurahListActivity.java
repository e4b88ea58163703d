/*
 * Shows the list of surahs for the tafseer section, with entry points to go-to-ayah, search and
 * bookmarks. The list comes from surahlist_tafseer_table when it holds exactly 114 rows. Otherwise
 * a partial table is deleted and the list is requested over the network with Volley:
 * SurahListInsertListener, given the QuranViewModel and a MutableLiveData, handles the response,
 * and ClearOnErrorListener2, given the same MutableLiveData, handles errors. Both paths end with
 * that one LiveData, which an ActivityDataObserver3 observes. The progress bar is shown before
 * loading starts. Labels, click listeners and language-dependent fonts are set last.
 */
package com.cyberix.rahihijaziurducalender.activities;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import app.callbacks.ItemClickCallback;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyberix.rahihijaziurducalender.R;

import fonts.FontHelper;

import app.data.ClearOnErrorListener2;
import app.data.QuranViewModel;
import app.data.SurahListInsertListener;
import app.format.LocaleHelper;
import app.format.PrayerTimeUtils;
import app.database.AppDatabase2;
import app.listeners.ActivityDataObserver3;
import app.listeners.ClickDispatcher2;
import app.listeners.MultiCaseClickListener;
import app.schedule.BackClickListener;
import app.schedule.NavigationClickListener;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.TafseerSurahListData;

public final class TafseerSurahListActivity extends AppCompatActivity{
    public static final int DEFAULT_VALUE = 0;
    public static final int classInitMarker = 0;

    public TafseerSurahListData surahListData;
    public TextView titleView;
    public LinearLayout gotoAyahLayout;
    public LinearLayout searchLayout;
    public LinearLayout bookmarkLayout;
    public TextView gotoTextView;
    public TextView searchTextView;
    public TextView bookmarkTextView;
    public ItemClickCallback adapter;
    public ImageView backButton;
    public ImageView downloadButton;
    public TextView downloadInstruction;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public QuranViewModel quranViewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tafseer_surah_list);

        Toolbar toolbar = findViewById(R.id.tafseer_toolbar);

        titleView = toolbar.findViewById(R.id.tafseer_header_heading);
        titleView.setText(LocaleHelper.wrapContext(this).getResources().getString(R.string.alquraan_kareem));
        titleView.setTypeface(FontHelper.getUrduTypeface(this));

        this.gotoAyahLayout = findViewById(R.id.tafseer_goto_ayat);
        this.searchLayout = findViewById(R.id.tafseer_search);
        this.bookmarkLayout = findViewById(R.id.tafseer_bookmark);
        this.backButton = toolbar.findViewById(R.id.tafseer_header_back);
        this.downloadButton = toolbar.findViewById(R.id.tafseer_header_download);
        this.downloadInstruction = findViewById(R.id.download_instruction);
        // The instruction text is a fixed Unicode-escaped literal and always gets the Urdu font,
        // whatever language is selected.
        this.downloadInstruction.setText("\u062a\u0641\u0633\u06cc\u0631 \u0645\u06a9\u0645\u0644 \u0688\u0627\u0624\u0646 \u0644\u0648\u0688 \u06a9\u0631\u0646\u06d2 \u06a9\u06cc\u0644\u06cc\u06d2 \u0627\u0648\u067e\u0631 \u0628\u0627\u0626\u06cc\u06ba \u062c\u0627\u0646\u0628 \u0645\u0648\u062c\u0648\u062f \u0628\u0627\u062f\u0644 \u0648\u0627\u0644\u06cc \u0639\u0644\u0627\u0645\u062a \u067e\u0631 \u06a9\u0644\u06a9 \u06a9\u0631\u06cc\u06ba");
        this.downloadInstruction.setTypeface(FontHelper.getUrduTypeface(this));
        this.progressBar = findViewById(R.id.tafseer_activity_progressBar);
        this.gotoTextView = findViewById(R.id.goto_textview);
        this.searchTextView = findViewById(R.id.search_textview);
        this.bookmarkTextView = findViewById(R.id.bookmark_textview);
        this.backButton.setOnClickListener(new MultiCaseClickListener(this, 4));
        this.recyclerView = findViewById(R.id.tafseer_ativity_recyclerView);
        // Starts true, and every path that fails to find a complete stored table sets it to false,
        // which sends onCreate down the network branch.
        boolean hasStoredSurahList = true;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        RecyclerView listView = this.recyclerView;
        listView.setLayoutManager(layoutManager);
        listView = this.recyclerView;
        listView.setHasFixedSize(true);

        // The progress bar is made visible before either the database read or the request starts.
        this.progressBar.setVisibility(View.VISIBLE);
        this.quranViewModel = new ViewModelProvider(this).get(QuranViewModel.class);
        MutableLiveData mutableLiveData = new MutableLiveData();
        SQLiteDatabase db = AppDatabase2.getInstance().openHelper.getWritableDatabase();
        Cursor cursor = null;

        try {
            // This first query only decides whether the stored table is usable; the rows
            // themselves are read again further down.
            Cursor cursorAyas = db.rawQuery("SELECT * FROM surahlist_tafseer_table", null);
            if (cursorAyas != null && cursorAyas.getCount() > 0 && cursorAyas.moveToFirst()) {
                // the stored list is only used when all 114 surahs are present
                if (cursorAyas.getCount() == 114) {
                    // With 114 rows the counting cursor is closed here, and a second cursor
                    // re-reads the same table below.
                    cursorAyas.close();
                } else {
                    // A partial table, say 100 rows, is wiped so that the downloaded list can
                    // replace it rather than being mixed with old rows.
                    db.delete("surahlist_tafseer_table", null, null);
                    hasStoredSurahList = false;
                }
            } else {
                // An empty table, 0 rows, also leads to the download.
                hasStoredSurahList = false;
            }
        } catch (SQLException ignored) {
            // If the query throws, for example because the table does not exist, the surah list is
            // fetched over the network instead.
            hasStoredSurahList = false;
        }
        if (hasStoredSurahList) {
            TafseerSurahListData storedSurahList = new TafseerSurahListData();
            // A second writable handle is taken from the same AppDatabase2 singleton for the read.
            SQLiteDatabase storedDb = AppDatabase2.getInstance().openHelper.getWritableDatabase();
            try {
                cursor = storedDb.rawQuery("SELECT * FROM surahlist_tafseer_table", null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                }
            } catch (SQLException ignored) {
            }
            // If this re-query failed or returned nothing, items is never set, yet the empty
            // TafseerSurahListData is still posted at the end of this branch.
            if (cursor != null && cursor.getCount() > 0) {
                ArrayList<TafseerSurahListData.TafseerSurahEntry> surahEntries = new ArrayList<>();
                if (cursor.moveToFirst()) {
                    do {
                        TafseerSurahListData.TafseerSurahEntry surahEntry = new TafseerSurahListData.TafseerSurahEntry();
                        // All six columns are read as Strings, and the column index is looked up
                        // again on every row.
                        surahEntry.surahNumber = cursor.getString(cursor.getColumnIndexOrThrow("surah_number"));
                        surahEntry.nameArabic = cursor.getString(cursor.getColumnIndexOrThrow("name_arabic"));
                        surahEntry.nameEnglish = cursor.getString(cursor.getColumnIndexOrThrow("name_english"));
                        surahEntry.ayahCount = cursor.getString(cursor.getColumnIndexOrThrow("ayah_count"));
                        surahEntry.rukuCount = cursor.getString(cursor.getColumnIndexOrThrow("ruku_count"));
                        surahEntry.type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
                        surahEntries.add(surahEntry);
                    } while (cursor.moveToNext());
                }
                storedSurahList.items = surahEntries;
                cursor.close();
            }
            // On the stored path the value is set synchronously in onCreate; on the network path
            // it arrives later through the Volley listeners.
            mutableLiveData.setValue(storedSurahList);
        } else {
            // A new RequestQueue is created on every onCreate of this activity.
            RequestQueue queue = com.android.volley.toolbox.Volley.newRequestQueue(this);
            JSONObject apiParams = new JSONObject();

            try {
                apiParams.put("key", PrayerTimeUtils.md5Hex(this.getPackageName()));
            } catch (JSONException exception) {
                exception.printStackTrace();
            }

            // The key is appended to the request URL as a query parameter, computed by
            // PrayerTimeUtils.md5Hex from the app's package name.
            String url = "https://api.example/apis/tafseer_surah_list.php?key=".concat(PrayerTimeUtils.md5Hex(this.getPackageName()));
            // A null request body makes this a GET request, and both listeners write into the same
            // mutableLiveData that is observed below.
            JsonObjectRequest apiRequest = new JsonObjectRequest(url, null, new SurahListInsertListener(this.quranViewModel, mutableLiveData), new ClearOnErrorListener2(mutableLiveData));
            // Initial timeout 10000 ms, up to 3 retries, backoff multiplier 3. Volley adds timeout
            // times multiplier after each failure, so the attempts time out at 10000, 40000,
            // 160000 and 640000 ms.
            apiRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 3.0F));
            queue.add(apiRequest);
        }

        // Registered after both branches, so it sees the value set synchronously on the stored
        // path as well as a later network result.
        mutableLiveData.observe(this, new ActivityDataObserver3(this, 4));

        this.adapter = new app.ui.TafseerItemClickHandler(3, this);
        searchLayout.setOnClickListener(new NavigationClickListener(6, this));
        bookmarkLayout.setOnClickListener(new BackClickListener(7, this));

        gotoAyahLayout.setOnClickListener(new ClickDispatcher2(7, this));

        // Title, go-to, search and bookmark labels are all read through LocaleHelper.wrapContext,
        // so they follow the selected app language.
        titleView.setText(LocaleHelper.wrapContext(this).getResources().getString(R.string.alquraan_kareem));
        gotoTextView.setText(LocaleHelper.wrapContext(this).getResources().getString(R.string.gotoayah));
        searchTextView.setText(LocaleHelper.wrapContext(this).getResources().getString(R.string.search));
        bookmarkTextView.setText(LocaleHelper.wrapContext(this).getResources().getString(R.string.bookmark));

        // All four text views get the same script font for ur, en, hi or ar. For any other code,
        // the title stays Urdu and the other three keep their layout fonts.
        if (LocaleHelper.getCurrentLanguage(this).equals("ur")) {
            titleView.setTypeface(FontHelper.getUrduTypeface(this));
            gotoTextView.setTypeface(FontHelper.getUrduTypeface(this));
            searchTextView.setTypeface(FontHelper.getUrduTypeface(this));
            bookmarkTextView.setTypeface(FontHelper.getUrduTypeface(this));
        } else if (LocaleHelper.getCurrentLanguage(this).equals("en")) {
            titleView.setTypeface(FontHelper.getEnglishTypeface(this));
            gotoTextView.setTypeface(FontHelper.getEnglishTypeface(this));
            searchTextView.setTypeface(FontHelper.getEnglishTypeface(this));
            bookmarkTextView.setTypeface(FontHelper.getEnglishTypeface(this));
        } else if (LocaleHelper.getCurrentLanguage(this).equals("hi")) {
            titleView.setTypeface(FontHelper.getHindiTypeface(this));
            gotoTextView.setTypeface(FontHelper.getHindiTypeface(this));
            searchTextView.setTypeface(FontHelper.getHindiTypeface(this));
            bookmarkTextView.setTypeface(FontHelper.getHindiTypeface(this));
        } else if (LocaleHelper.getCurrentLanguage(this).equals("ar")) {
            titleView.setTypeface(FontHelper.getArabicTypeface(this));
            gotoTextView.setTypeface(FontHelper.getArabicTypeface(this));
            searchTextView.setTypeface(FontHelper.getArabicTypeface(this));
            bookmarkTextView.setTypeface(FontHelper.getArabicTypeface(this));
        }

    }
}
