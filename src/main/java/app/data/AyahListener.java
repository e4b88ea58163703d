/*
 * Volley success callback that converts a JSON response into a TafseerResponse using
 * QuranViewModel.parseAyahs and publishes it on the held LiveData.
 */
package app.data;

import androidx.lifecycle.MutableLiveData;

import org.json.JSONObject;

import app.model.TafseerResponse;
import com.android.volley.Response;

public final class AyahListener implements Response.Listener {
    public final QuranViewModel viewModel;

    public final MutableLiveData liveData;

    @Override
    public final void onResponse(Object response) {
        JSONObject jSONObject = (JSONObject)response;
        // On a null response the LiveData is left untouched; no value, not even null, is posted.
        if (jSONObject != null) {
            TafseerResponse tafseerResponse = QuranViewModel.parseAyahs(this.viewModel, jSONObject);
            this.liveData.setValue(tafseerResponse);
        }
    }

    public AyahListener(QuranViewModel quranViewModel, MutableLiveData mutableLiveData) {
        this.viewModel = quranViewModel;
        this.liveData = mutableLiveData;
    }
}
