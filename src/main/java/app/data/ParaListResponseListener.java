/*
 * Volley success handler that caches the raw response JSON in AppPreferences under "para_list",
 * parses the "data" array into ParaItem entries, and publishes the list.
 */
package app.data;

import java.util.ArrayList;

import androidx.lifecycle.MutableLiveData;
import app.core.AppPreferences;
import app.model.ParaItem;
import com.android.volley.Response;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ParaListResponseListener implements Response.Listener {
    public final EmptyViewModelA repository;
    public final MutableLiveData result;

    public ParaListResponseListener(EmptyViewModelA emptyViewModelA, MutableLiveData mutableLiveData) {
        this.repository = emptyViewModelA;
        this.result = mutableLiveData;
    }

    @Override // network.RequestHelper.Listener
    public final void onResponse(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        // A null response neither caches nor publishes anything.
        if (jSONObject != null) {
            repository.getClass();
            ArrayList<ParaItem> arrayList = new ArrayList<>();
            // Stored before parsing, so the cache is written even when parsing then fails.
            AppPreferences.getInstance().putString("para_list", jSONObject.toString());
            try {
                JSONArray jSONArray = jSONObject.getJSONArray("data");
                for (int i = 0; i < jSONArray.length(); i++) {
                    ParaItem paraItem = new ParaItem();
                    JSONObject jSONObject2 = (JSONObject) jSONArray.get(i);
                    paraItem.paraName = jSONObject2.getString("para_name");
                    paraItem.paraNo = jSONObject2.getString("para_no");
                    // Every item starts unselected.
                    paraItem.selected = Boolean.FALSE;
                    // Entries with para_no "0" or "31" are skipped; for example, numbers 0 to 31
                    // yield items 1 to 30.
                    if (!jSONObject2.getString("para_no").equals("0") && !jSONObject2.getString("para_no").equals("31")) {
                        arrayList.add(paraItem);
                    }
                }
            } catch (JSONException e) {
                // A JSONException stops the loop, and the items parsed so far are still published.
                e.printStackTrace();
            }
            this.result.setValue(arrayList);
        }
    }
}
