/*
 * Volley success callback that parses a JSON response with QuranViewModel.parseAyahs and posts the
 * TafseerResponse to the held LiveData.
 */
package app.data;

import androidx.lifecycle.MutableLiveData;

import org.json.JSONObject;

import app.model.TafseerResponse;
import com.android.volley.Response;

public final class ParahListener implements Response.Listener {
    public final QuranViewModel parser;

    public final MutableLiveData liveData;

    @Override
    public final void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        // Nothing is posted for a null response, so the LiveData keeps its previous value.
        if (jsonObject != null) {
            TafseerResponse tafseerResponse = QuranViewModel.parseAyahs(this.parser, jsonObject);
            this.liveData.setValue(tafseerResponse);
        }
    }

    public ParahListener(QuranViewModel quranViewModel, MutableLiveData mutableLiveData) {
        this.parser = quranViewModel;
        this.liveData = mutableLiveData;
    }
}
