/*
 * Removes a tafseer bookmark when its delete button is tapped: it updates the stored bookmark for
 * that surah and ayah, then drops the ayah from the adapter's list.
 */
package app.ui;

import android.view.View;

import app.model.TafseerResponse;
import app.database.AppDatabase2;

public final class DeleteButtonListener implements View.OnClickListener {
    public final TafseerBookmarkAdapter holder;
    public final int position;

    public DeleteButtonListener(TafseerBookmarkAdapter tafseerAdapter, int position) {
        this.holder = tafseerAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        System.out.println("Delete button clicked");
        TafseerBookmarkAdapter adapter = this.holder;
        AppDatabase2 instance = AppDatabase2.getInstance();
        TafseerResponse response = adapter.results;
        // Ids are read before the removal below, since removing first would shift a different ayah
        // into this position.
        String surahId = response.ayahs.get(this.position).surahNumber;
        instance.updateBookmark(surahId, response.ayahs.get(this.position).ayahNumber, null, "0");
        adapter.results.ayahs.remove(this.position);
        // Later rows shift down, so every row is rebound.
        adapter.notifyDataSetChanged();
    }
}
