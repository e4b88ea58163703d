/*
 * Shows the tafseer ayahs the user has bookmarked. On creation it sets up the toolbar title and
 * back button. It then reads every row of tafseer_table whose book_mark is '1' from the shared
 * AppDatabase2, copies each row into a TafseerResponse.TafseerAyah and wraps the list in one
 * TafseerResponse. That response is set on a local MutableLiveData, and then an
 * ActivityDataObserver3 starts observing it. LiveData hands the current value to an observer once
 * its owner is started, so setting the value before observe does not lose it.
 */
package com.cyberix.rahihijaziurducalender.activities;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import app.data.EmptyViewModelJ;
import app.format.LocaleHelper;
import app.database.AppDatabase2;
import app.listeners.ActivityDataObserver3;
import app.listeners.MultiCaseClickListener;

import app.model.TafseerResponse;

import java.util.ArrayList;

public final class TafseerBookMarkActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public static final int classInitMarker = 0;

    public TextView titleView;
    public ItemClickCallback adapter;
    public RecyclerView recyclerView;
    public LinearLayout noDataLayout;
    public TafseerResponse tafseerResponse;

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tafseer_book_mark);
        Toolbar toolbar = findViewById(R.id.common_toolbar);
        titleView = toolbar.findViewById(R.id.header_heading);
        // The title string is read through the context returned by LocaleHelper.wrapContext, not
        // through the activity's own resources.
        titleView.setText(LocaleHelper.wrapContext(this).getResources().getString(R.string.bookmark));
        // Urdu is the default font. The language check at the end replaces it for en, hi and ar,
        // and any other language code keeps Urdu.
        titleView.setTypeface(FontHelper.getUrduTypeface(this));
        ImageView backButton = toolbar.findViewById(R.id.header_back);
        backButton.setOnClickListener(new MultiCaseClickListener(this, 3));
        recyclerView = findViewById(R.id.tafseer_bookmark_result_rv);
        noDataLayout = findViewById(R.id.nodata_layout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView recyclerView1 = this.recyclerView;
        // Tells RecyclerView that content changes never resize the view itself, so it can skip a
        // full relayout on adapter updates.
        recyclerView1.setHasFixedSize(true);
        EmptyViewModelJ viewModel = new ViewModelProvider(this).get(EmptyViewModelJ.class);
        MutableLiveData mutableLiveData = new MutableLiveData();
        TafseerResponse tafsirDataListEntity = new TafseerResponse();
        // Opens a writable handle from the open helper of the AppDatabase2 singleton, and the
        // query below runs on it directly on the main thread.
        SQLiteDatabase db = AppDatabase2.getInstance().openHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            // Only rows whose book_mark column equals '1' are selected, so each result is one
            // bookmarked ayah.
            cursor = db.rawQuery("SELECT * FROM tafseer_table WHERE book_mark = '1'", null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
            }

        } catch (SQLException ignored) {
        }

        // If the query threw, the cursor is still null; if it matched nothing, the count is 0. In
        // both cases this block is skipped, ayahs is never assigned, and the bare TafseerResponse
        // is still delivered below.
        if (cursor != null && cursor.getCount() > 0) {
            ArrayList<TafseerResponse.TafseerAyah> ayatsDataListEntity = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    TafseerResponse.TafseerAyah singleAyatsData = new TafseerResponse.TafseerAyah();
                    // Indexes are looked up by column name on every row. getColumnIndexOrThrow
                    // throws IllegalArgumentException when a column is absent, and nothing here
                    // catches that.
                    int surahNumberIndex = cursor.getColumnIndexOrThrow("surah_number");
                    // Every column, including the numeric surah, parah and ayah numbers, is read
                    // as a String.
                    singleAyatsData.surahNumber = cursor.getString(surahNumberIndex);
                    int parahNumberIndex = cursor.getColumnIndexOrThrow("parah_number");
                    singleAyatsData.parahNumber = cursor.getString(parahNumberIndex);
                    int surahNameIndex = cursor.getColumnIndexOrThrow("surah_name");
                    singleAyatsData.surahName = cursor.getString(surahNameIndex);
                    int ayahNumberIndex = cursor.getColumnIndexOrThrow("ayah_number");
                    singleAyatsData.ayahNumber = cursor.getString(ayahNumberIndex);
                    int ayahTextSlamIndex = cursor.getColumnIndexOrThrow("ayah_text_qalam");
                    singleAyatsData.ayahTextQalam = cursor.getString(ayahTextSlamIndex);
                    int bookMarkIndex = cursor.getColumnIndexOrThrow("book_mark");
                    singleAyatsData.bookMark = cursor.getString(bookMarkIndex);
                    int readingDateIndex = cursor.getColumnIndexOrThrow("reading_date");
                    singleAyatsData.readingDate = cursor.getString(readingDateIndex);
                    ayatsDataListEntity.add(singleAyatsData);
                } while (cursor.moveToNext());
            }

            tafsirDataListEntity.ayahs = ayatsDataListEntity;
        }

        // setValue is called on the main thread in onCreate, so the value is stored synchronously
        // before the observer is registered.
        mutableLiveData.setValue(tafsirDataListEntity);
        mutableLiveData.observe(this, new ActivityDataObserver3(this, 3));
        this.adapter = new app.ui.TafseerItemClickHandler(2, this);
        if (LocaleHelper.getCurrentLanguage(this).equals("ur")) {
            titleView.setTypeface(FontHelper.getUrduTypeface(this));
        } else if (LocaleHelper.getCurrentLanguage(this).equals("en")) {
            titleView.setTypeface(FontHelper.getEnglishTypeface(this));
        } else if (LocaleHelper.getCurrentLanguage(this).equals("hi")) {
            titleView.setTypeface(FontHelper.getHindiTypeface(this));
        } else if (LocaleHelper.getCurrentLanguage(this).equals("ar")) {
            titleView.setTypeface(FontHelper.getArabicTypeface(this));
        }
    }
}
