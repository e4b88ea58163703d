/*
 * Volley success callback that turns a JSON object response into a list through
 * DuaViewModel.parseDuaGroups and posts that list to the held MutableLiveData.
 */
package app.data;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import org.json.JSONObject;

import com.android.volley.Response;

public final class ArticleListListener2 implements Response.Listener {
    public final DuaViewModel repository;

    public final MutableLiveData liveData;

    @Override
    public final void onResponse(Object object) {
        JSONObject jSONObject = (JSONObject)object;
        // A null response posts nothing, so observers keep whatever value the LiveData already
        // held.
        if (jSONObject != null) {
            ArrayList arrayList = DuaViewModel.parseDuaGroups(this.repository, jSONObject);
            this.liveData.setValue(arrayList);
        }
    }

    public ArticleListListener2(DuaViewModel duaViewModel, MutableLiveData mutableLiveData) {
        this.repository = duaViewModel;
        this.liveData = mutableLiveData;
    }
}
