/*
 * Handles a tap at a list position by choosing between two screens on kind. A bookmark tap reads
 * the ayah and passes its surah and ayah numbers to the content screen. A surah tap first checks
 * the local table. If the surah is not there, it shows the progress bar and starts a network fetch
 * whose result reaches a LiveData, and SurahDownloadObserver, watching on the list activity's
 * lifecycle, finishes the job for that surah.
 */
package app.ui;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import com.cyberix.rahihijaziurducalender.activities.TafseerBookMarkActivity;
import com.cyberix.rahihijaziurducalender.activities.TafseerSurahContentActivity;
import com.cyberix.rahihijaziurducalender.activities.TafseerSurahListActivity;

import app.callbacks.ItemClickCallback;
import app.data.AyahListener;
import app.data.ClearOnErrorListener2;
import app.database.AppDatabase2;
import app.format.PrayerTimeUtils;
import app.listeners.SurahDownloadObserver;
import app.model.TafseerResponse;

/**
 * Row taps of the tafseer lists: kind 2 opens a bookmarked ayah (TafseerBookMarkActivity), kind 3
 * opens a surah (TafseerSurahListActivity) in TafseerSurahContentActivity, downloading it first
 * when its row isn't marked downloaded.
 */
public final class TafseerItemClickHandler implements ItemClickCallback {
    /**
     * Any value other than 2 takes the surah-list branch, and activity must then be a
     * TafseerSurahListActivity or the cast throws ClassCastException.
     */
    public final int kind;
    public final Object activity;

    public TafseerItemClickHandler(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        if (kind == 2) {
            TafseerBookMarkActivity bookMarkActivity = (TafseerBookMarkActivity) activity;
            // position must be a valid index into the activity's current ayahs list, or get throws
            // IndexOutOfBoundsException.
            TafseerResponse.TafseerAyah ayah = bookMarkActivity.tafseerResponse.ayahs.get(position);
            Intent intent = new Intent(bookMarkActivity, TafseerSurahContentActivity.class);
            intent.putExtra("surahNo", ayah.surahNumber);
            intent.putExtra("ayahNo", ayah.ayahNumber);
            bookMarkActivity.startActivity(intent);
        } else {
            TafseerSurahListActivity listActivity = (TafseerSurahListActivity) activity;
            String surahNumber = listActivity.surahListData.items.get(position).surahNumber;
            // Only a row whose is_downloaded column holds exactly 'yes' counts, so the content
            // screen opens at once with just the surah number and no ayah extra.
            if (isDownloaded(surahNumber)) {
                Intent intent = new Intent(listActivity, TafseerSurahContentActivity.class);
                intent.putExtra("surahNo", surahNumber);
                listActivity.startActivity(intent);
                return;
            }
            // Not stored yet: this surah's tafseer alone is fetched, stored, marked and opened.
            listActivity.progressBar.setVisibility(View.VISIBLE);
            // A new LiveData is made for each tap, so every download has its own observer and
            // cannot see the result of another tap.
            MutableLiveData liveData = new MutableLiveData<>();
            // Beside the whole Quran's kashkol_tafseer_full_quraan.php, with the same key.
            String url = "https://api.example/kashkol/apis/kashkol_tafseer_surah.php?key="
                    + PrayerTimeUtils.md5Hex(listActivity.getPackageName()) + "&surah_no=" + surahNumber;
            JsonObjectRequest request = new JsonObjectRequest(url, null,
                    new AyahListener(listActivity.quranViewModel, liveData), new ClearOnErrorListener2(liveData));
            // Volley grows the timeout by the multiplier on each retry: 10000 ms first, then
            // 40000, 160000 and 640000 ms over the three retries.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 3.0f));
            Volley.newRequestQueue(listActivity).add(request);
            // The observer is bound to listActivity's lifecycle, so it stops receiving once the
            // activity is destroyed; both response listeners were handed the same liveData it
            // watches.
            liveData.observe(listActivity, new SurahDownloadObserver(surahNumber, listActivity));
        }
    }

    /**
     * Returns true when at least one matching row exists; try-with-resources closes the cursor on
     * both the return and any exception, and the surah number is passed as a bound argument, not
     * pasted into the SQL.
     */
    private static boolean isDownloaded(String surahNumber) {
        try (Cursor cursor = AppDatabase2.getInstance().openHelper.getReadableDatabase().rawQuery(
                "SELECT surah_number FROM surahlist_tafseer_table WHERE surah_number = ? AND is_downloaded = 'yes'",
                new String[]{surahNumber})) {
            return cursor.getCount() > 0;
        }
    }
}
