package app.ui;

import android.content.Intent;

import com.cyberix.rahihijaziurducalender.activities.TafseerBookMarkActivity;
import com.cyberix.rahihijaziurducalender.activities.TafseerSurahContentActivity;
import com.cyberix.rahihijaziurducalender.activities.TafseerSurahListActivity;

import app.callbacks.ItemClickCallback;
import app.model.TafseerResponse;

/**
 * Row taps of the tafseer lists: kind 2 opens a bookmarked ayah (TafseerBookMarkActivity), kind 3
 * opens a surah (TafseerSurahListActivity) in TafseerSurahContentActivity.
 */
public final class TafseerItemClickHandler implements ItemClickCallback {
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
            TafseerResponse.TafseerAyah ayah = bookMarkActivity.tafseerResponse.ayahs.get(position);
            Intent intent = new Intent(bookMarkActivity, TafseerSurahContentActivity.class);
            intent.putExtra("surahNo", ayah.surahNumber);
            intent.putExtra("ayahNo", ayah.ayahNumber);
            bookMarkActivity.startActivity(intent);
        } else {
            TafseerSurahListActivity listActivity = (TafseerSurahListActivity) activity;
            Intent intent = new Intent(listActivity, TafseerSurahContentActivity.class);
            intent.putExtra("surahNo", listActivity.surahListData.items.get(position).surahNumber);
            listActivity.startActivity(intent);
        }
    }
}
