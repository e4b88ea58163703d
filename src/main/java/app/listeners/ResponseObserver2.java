/*
 * Handles two LiveData updates by kind: 0 shows prayer times on the salat screen, and any other
 * value builds tafseer search results. The target is cast unchecked to the activity class that
 * matches kind. On the salat path a non-null update goes straight to showSalatTimes, and a null
 * one hides the spinner and asks the user to retry. On the tafseer path the spinner is hidden in
 * every case.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.cyberix.rahihijaziurducalender.activities.SalatActivity;
import com.cyberix.rahihijaziurducalender.activities.TafseerSearchActivity;

import app.model.PrayerTimes;
import app.model.TafseerResponse;
import app.ui.TafseerSearchAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ResponseObserver2 implements Observer {
    /**
     * 0 selects the salat branch; any other value selects the tafseer branch.
     */
    public final int kind;

    public final AppCompatActivity target;

    @Override
    public final void onChanged(Object o) {
        int i = this.kind;
        AppCompatActivity appCompatActivity = this.target;
        switch (i) {
            case 0:
                SalatActivity salatActivity = (SalatActivity) appCompatActivity;
                PrayerTimes prayerTimes = (PrayerTimes) o;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(salatActivity, "this$0");
                if (prayerTimes != null) {
                    salatActivity.showSalatTimes(prayerTimes);
                    return;
                }
                View view = salatActivity.progressBar;
                kotlin.jvm.internal.Intrinsics.checkNotNull(view);
                view.setVisibility(8);
                // The duration value 0 is Toast.LENGTH_SHORT.
                Toast.makeText(salatActivity, "Unable to fetch Namaz time, kindly re-try by clicking location button.", 0).show();
                return;
            default:
                TafseerSearchActivity tafseerActivity = (TafseerSearchActivity) appCompatActivity;
                TafseerResponse tafseerResponse = (TafseerResponse) o;
                int tafseerDefault = TafseerSearchActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(tafseerActivity, "this$0");
                if (tafseerResponse != null) {
                    // A response with null ayahs shows a toast; a null response shows nothing, and
                    // both then fall through to hiding the spinner.
                    if (tafseerResponse.ayahs != null) {
                        tafseerActivity.tafseerResponse = tafseerResponse;
                        ResultItemHandler itemListener = tafseerActivity.resultItemHandler;
                        int searchMode = tafseerActivity.searchType;
                        EditText editText = tafseerActivity.searchEditText;
                        Intrinsics.checkNotNull(editText);
                        // The adapter gets the current search text as a String and the current
                        // searchType, so later typing does not change what this adapter was given.
                        tafseerActivity.adapter = new TafseerSearchAdapter(tafseerResponse, tafseerActivity, itemListener, searchMode, editText.getText().toString());
                        RecyclerView recyclerView = tafseerActivity.recyclerView;
                        Intrinsics.checkNotNull(recyclerView);
                        recyclerView.setAdapter(tafseerActivity.adapter);
                    } else {
                        Toast.makeText(tafseerActivity, "No record found", 1).show();
                    }
                }
                // Reached on every tafseer path, including a null update.
                View view2 = tafseerActivity.progressBar;
                Intrinsics.checkNotNull(view2);
                view2.setVisibility(8);
                return;
        }
    }

    public ResponseObserver2(AppCompatActivity appCompatActivity, int i) {
        this.kind  = i;
        this.target = appCompatActivity;
    }
}
