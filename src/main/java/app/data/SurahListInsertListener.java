/*
 * Volley success callback that parses a surah list response, inserts each surah as a row of
 * surahlist_tafseer_table in the writable database of AppDatabase2, and then posts a freshly
 * parsed TafseerSurahListData. A null response skips the database entirely and posts null.
 */
package app.data;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.MutableLiveData;

import org.json.JSONObject;

import app.database.AppDatabase2;
import app.model.TafseerSurahListData;
import com.android.volley.Response;

public final class SurahListInsertListener implements Response.Listener {
    public final QuranViewModel parser;

    public final MutableLiveData liveData;

    @Override
    public final void onResponse(Object response) {
        JSONObject jSONObject = (JSONObject) response;
        MutableLiveData mutableLiveData = this.liveData;
        if (jSONObject != null) {
            AppDatabase2 appDatabase2 = AppDatabase2.getInstance();
            QuranViewModel quranViewModel = this.parser;
            TafseerSurahListData tafseerSurahListData = QuranViewModel.parseSurahList(quranViewModel, jSONObject);
            // One writable handle serves the whole loop; each insert runs as its own statement,
            // with no surrounding transaction.
            SQLiteDatabase writableDatabase = appDatabase2.openHelper.getWritableDatabase();
            for (TafseerSurahListData.TafseerSurahEntry tafseerSurahEntry : tafseerSurahListData.items) {
                try {
                    ContentValues values = new ContentValues();
                    values.put("name_arabic", tafseerSurahEntry.nameArabic);
                    values.put("surah_number", tafseerSurahEntry.surahNumber);
                    values.put("name_english", tafseerSurahEntry.nameEnglish);
                    values.put("ayah_count", tafseerSurahEntry.ayahCount);
                    values.put("ruku_count", tafseerSurahEntry.rukuCount);
                    values.put("type", tafseerSurahEntry.type);
                    values.put("sajda", tafseerSurahEntry.sajda);
                    // insertOrThrow reports failures such as constraint violations as SQLException
                    // instead of returning -1.
                    writableDatabase.insertOrThrow("surahlist_tafseer_table", null, values);
                } catch (SQLException sQLException) {
                    System.out.println(sQLException.getMessage());
                }
            }
            // Parses the JSON a second time, so the posted object is separate from the one whose
            // entries were inserted.
            mutableLiveData.setValue(QuranViewModel.parseSurahList(quranViewModel, jSONObject));
        } else {
            mutableLiveData.setValue(
                    null);
        }
    }

    public SurahListInsertListener(QuranViewModel quranViewModel, MutableLiveData mutableLiveData) {
        this.parser = quranViewModel;
        this.liveData = mutableLiveData;
    }
}
