/*
 * Starts ReadSurahActivity with a copy of the adapter's full surah list and the tapped position.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cyberix.rahihijaziurducalender.activities.ReadSurahActivity;

import java.util.ArrayList;

public final class SurahClickListener implements View.OnClickListener {
    public final SurahAdapter adapter;
    public final int position;

    public SurahClickListener(SurahAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        SurahAdapter surahAdapter = this.adapter;
        Intent intent = new Intent(surahAdapter.context, ReadSurahActivity.class);
        // Passed as a Serializable ArrayList copy, so every SurahItem must be serializable for the
        // intent to be delivered.
        intent.putExtra("surahList", new ArrayList(surahAdapter.surahs));
        intent.putExtra("currentPos", this.position);
        surahAdapter.context.startActivity(intent);
    }
}
