/*
 * Volley success handler that parses the "data" array into question and answer entries, stores
 * them on a new ZakatQaItem, and publishes that item.
 */
package app.data;

import java.util.ArrayList;

import androidx.lifecycle.MutableLiveData;
import app.model.ZakatQaItem;
import com.android.volley.Response;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class QuestionResponseListener implements Response.Listener {
    public final EmptyViewModelB repository;
    public final MutableLiveData result;

    public QuestionResponseListener(EmptyViewModelB emptyViewModelB, MutableLiveData mutableLiveData) {
        this.repository = emptyViewModelB;
        this.result = mutableLiveData;
    }

    @Override // network.RequestHelper.Listener
    public final void onResponse(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        if (jSONObject != null) {
            repository.getClass();
            ZakatQaItem zakatQaItem = new ZakatQaItem();
            try {
                JSONArray jSONArray = jSONObject.getJSONArray("data");
                ArrayList<ZakatQaItem.Entry> arrayList = new ArrayList<>();
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject2 = (JSONObject) jSONArray.get(i);
                    ZakatQaItem.Entry zakatQaListItem = new ZakatQaItem.Entry();
                    // The sno value is discarded, but a missing sno still throws and ends parsing.
                    jSONObject2.getString("sno");
                    zakatQaListItem.question = jSONObject2.getString("question");
                    zakatQaListItem.answer = jSONObject2.getString("answer");
                    arrayList.add(zakatQaListItem);
                }
                // Assigned only after every entry parses; on a JSONException, items is left
                // unassigned while the ZakatQaItem is still published.
                zakatQaItem.items = arrayList;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.result.setValue(zakatQaItem);
        } else {
            // A null response publishes null rather than an empty item.
            this.result.setValue(null);
        }
    }
}
