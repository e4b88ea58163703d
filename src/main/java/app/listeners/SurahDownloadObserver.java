/*
 * Handles a downloaded tafseer for one surah. It stores the tafseer, marks that surah as
 * downloaded in surahlist_tafseer_table, hides the progress bar and opens the content screen. A
 * null result only hides the progress bar.
 */
package app.listeners;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.lifecycle.Observer;

import com.cyberix.rahihijaziurducalender.activities.TafseerSurahContentActivity;
import com.cyberix.rahihijaziurducalender.activities.TafseerSurahListActivity;
import app.database.AppDatabase2;
import app.model.TafseerResponse;

public final class SurahDownloadObserver implements Observer {
    public final String surahNumber;
    public final TafseerSurahListActivity activity;


    public SurahDownloadObserver(String surahNumber, TafseerSurahListActivity activity) {
        this.surahNumber = surahNumber;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        TafseerResponse tafseerResponse = (TafseerResponse) value;
        String surahNumber = this.surahNumber;
        TafseerSurahListActivity activity = this.activity;
        if (tafseerResponse != null) {
            // The insert comes first, so the download flag is set only after insertTafseer
            // returns.
            AppDatabase2.getInstance().insertTafseer(tafseerResponse);
            SQLiteDatabase database = AppDatabase2.getInstance().openHelper.getWritableDatabase();
            ContentValues updateValues = new ContentValues();
            updateValues.put("is_downloaded", "yes");
            // The surah number is a bound argument. Every row whose surah_number matches gets
            // is_downloaded "yes"; if no row matches, the table is left unchanged and no error is
            // raised.
            database.update("surahlist_tafseer_table", updateValues, "surah_number = ?", new String[]{surahNumber});
            activity.progressBar.setVisibility(View.GONE);
            Intent intent = new Intent(activity, TafseerSurahContentActivity.class);
            // Only "surahNo" is sent, with no ayah number.
            intent.putExtra("surahNo", surahNumber);
            activity.startActivity(intent);
        } else {
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
