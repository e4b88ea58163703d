/*
 * Lists the entries of one surah in a RecyclerView. It reads them from the local surah26_table
 * when AppDatabase2 reports it holds them, and otherwise downloads them through CalendarApiClient
 * when online. For a download, the fragment registers itself as the client's surahView and
 * implements onSurahsLoaded, which parses the JSON data array, saves the items with insertSurah26
 * and installs the adapter. With neither local data nor a connection, the fragment only shows a
 * toast.
 */
package com.cyberix.rahihijaziurducalender.fragment;

import fonts.FontHelper;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyberix.rahihijaziurducalender.R;

import app.database.AppDatabase2;

import app.format.PrayerTimeUtils;

import app.listeners.SurahCallback;

import app.network.CalendarApiClient;

import app.ui.SurahAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.SurahItem;

import app.callbacks.SurahResponseListener;

public class Surah26Fragment extends Fragment implements SurahResponseListener {
    public RecyclerView surahRecyclerView;
    public CalendarApiClient surahFetcher;
    public SurahCallback dataHelper;
    public TextView totalAyat1;
    public TextView totalAyat2;
    public static final int initialTab = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View currentView = inflater.inflate(R.layout.fragment_surah26, container, false);
        surahRecyclerView = currentView.findViewById(R.id.surah_list);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        surahRecyclerView.setLayoutManager(manager);
        totalAyat1 = currentView.findViewById(R.id.total_ayat_textView);
        totalAyat2 = currentView.findViewById(R.id.name_ayat_textView);
        // Both header labels get fixed text written as Unicode escapes and the app's general font.
        totalAyat1.setText(" \u06a9\u0644 \u0622\u06cc\u062a: ");
        totalAyat1.setTypeface(FontHelper.getFontFamily(getActivity()));
        totalAyat2.setText("\u0633\u0648\u0631\u06c1 \u06a9\u0627 \u0646\u0627\u0645");
        totalAyat2.setTypeface(FontHelper.getFontFamily(getActivity()));
        // Local data takes priority: when hasSurah26 is true, no request is made even if the
        // device is online.
        if (AppDatabase2.getInstance().hasSurah26()) {
            SQLiteDatabase db = AppDatabase2.getInstance().openHelper.getWritableDatabase();
            Cursor cursor = null;
            try {
                Cursor cursor2 = db.rawQuery("SELECT * FROM surah26_table", null);
                // cursor is set only when the query returned at least one row and could move to
                // the first one; an SQLException leaves it null. The loop below expects a non-null
                // cursor, so hasSurah26 being true is expected to mean the table has rows.
                if (cursor2 != null && cursor2.getCount() > 0 && cursor2.moveToFirst()) {
                    cursor = cursor2;
                }
            } catch (SQLException ignored) {
            }
            ArrayList<SurahItem> surahItems = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    SurahItem surahItem = new SurahItem();
                    // Columns are mapped by name: heading fills name, while content, count and
                    // introduction fill the fields of the same names; getColumnIndexOrThrow throws
                    // if a column is missing.
                    surahItem.name = cursor.getString(cursor.getColumnIndexOrThrow("heading"));
                    surahItem.content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
                    surahItem.count = cursor.getString(cursor.getColumnIndexOrThrow("count"));
                    surahItem.introduction = cursor.getString(cursor.getColumnIndexOrThrow("introduction"));
                    surahItems.add(surahItem);
                } while (cursor.moveToNext());
            }
            cursor.close();
            // dataHelper is assigned only after this if-else, so this adapter receives the field's
            // earlier value, while adapters built later in onSurahsLoaded get the new
            // SurahCallback.
            SurahAdapter surahAdapter = new SurahAdapter(surahItems, getActivity(), dataHelper);
            surahRecyclerView.setAdapter(surahAdapter);
        } else if (PrayerTimeUtils.isConnected(getActivity())) {
            surahFetcher = new CalendarApiClient();
            surahFetcher.loadSurahs(getActivity());
            CalendarApiClient fetcher = surahFetcher;
            // The fragment is set as the client's surahView inside a block synchronized on the
            // client, after loadSurahs has already been called.
            synchronized (fetcher) {
                fetcher.surahView = this;
            }
        } else {
            Toast.makeText(getActivity(), "Please check your internet connectivity", Toast.LENGTH_SHORT).show();
        }
        dataHelper = new SurahCallback(1);
        return currentView;
    }

    @Override
    public final void onSurahsLoaded(String response) {
        // A null response means nothing was received, and the user is asked to check the
        // connection or retry.
        if (response != null) {
            try {
                JSONObject responseObject = new JSONObject(response);
                // Expects an object with a data array whose elements each carry the string fields
                // name, count, content and introduction. A missing field raises JSONException,
                // which is only printed, and then nothing is saved or shown, because the insert
                // and adapter come after the loop.
                JSONArray dataArray = responseObject.getJSONArray("data");
                ArrayList<SurahItem> surahItems = new ArrayList<>();
                for (int j = 0; j < dataArray.length(); j++) {
                    JSONObject jsonObject = (JSONObject) dataArray.get(j);
                    SurahItem surahItem = new SurahItem();
                    surahItem.name = jsonObject.getString("name");
                    surahItem.count = jsonObject.getString("count");
                    surahItem.content = jsonObject.getString("content");
                    surahItem.introduction = jsonObject.getString("introduction");
                    surahItems.add(surahItem);
                }
                // Items are written to the local database before the list is shown.
                AppDatabase2.getInstance().insertSurah26(surahItems);
                SurahAdapter surahAdapter = new SurahAdapter(surahItems, getActivity(), dataHelper);
                surahRecyclerView.setAdapter(surahAdapter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                Toast.makeText(getActivity(), "We are unable to fetch data please check your internet connectivity or retry", Toast.LENGTH_LONG).show();
            } catch (NullPointerException ignored) {
            }
        }
    }
}
