/*
 * Volley success callback that passes a JSON response through DuaViewModel.parseDuaGroups and
 * posts the resulting list to the held LiveData.
 */
package app.data;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import org.json.JSONObject;

import com.android.volley.Response;

public final class ListResponseListener implements Response.Listener {
    public final DuaViewModel repository;

    public final MutableLiveData liveData;

    @Override
    public final void onResponse(Object object) {
        JSONObject jSONObject = (JSONObject)object;
        // A null response is skipped entirely, leaving the LiveData's current value in place.
        if (jSONObject != null) {
            ArrayList arrayList = DuaViewModel.parseDuaGroups(this.repository, jSONObject);
            this.liveData.setValue(arrayList);
        }
    }

    public ListResponseListener(DuaViewModel duaViewModel, MutableLiveData mutableLiveData) {
        this.repository = duaViewModel;
        this.liveData = mutableLiveData;
    }
}
