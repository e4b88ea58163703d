/*
 * Volley success handler for the khutba request that parses the response into groups and publishes
 * them in reverse order.
 */
package app.data;

import java.util.ArrayList;
import java.util.Collections;

import androidx.lifecycle.MutableLiveData;
import com.android.volley.Response;
import org.json.JSONObject;

public final class KhutbaResponseListener implements Response.Listener {
    public final DuaViewModel repository;
    public final MutableLiveData result;

    public KhutbaResponseListener(DuaViewModel duaViewModel, MutableLiveData mutableLiveData) {
        this.repository = duaViewModel;
        this.result = mutableLiveData;
    }

    @Override // network.RequestHelper.Listener
    public final void onResponse(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        // A null response sets nothing, so the LiveData keeps its previous value.
        if (jSONObject != null) {
            ArrayList arrayList = DuaViewModel.parseDuaGroups(repository, jSONObject);
            // Reverses the order of the groups only; entries within each group keep their order.
            Collections.reverse(arrayList);
            this.result.setValue(arrayList);
        }
    }
}
