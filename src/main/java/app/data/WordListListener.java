/*
 * Parses the names response into a KidsNameList. Each "data" element becomes a KidsNameItem with
 * serial number, name, type, meaning, roman form, reference and erab, and the result is published
 * on the given LiveData. The owner is an EmptyViewModelC and is not used. A null response
 * publishes null.
 */
package app.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.lifecycle.MutableLiveData;
import app.model.KidsNameList;

public final class WordListListener implements com.android.volley.Response.Listener {

    public final EmptyViewModelC owner;
    public final MutableLiveData result;

    public WordListListener(EmptyViewModelC owner, MutableLiveData result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void onResponse(Object o) {
        JSONObject response = (JSONObject) o;
        if (response == null) {
            result.setValue(null);
            return;
        }

        KidsNameList dataList = new KidsNameList();

        try {
            JSONArray data = response.getJSONArray("data");
            ArrayList<KidsNameList.KidsNameItem> items = new ArrayList<>();

            for (int i = 0; i < data.length(); i++) {

                JSONObject parent = (JSONObject) data.get(i);
                KidsNameList.KidsNameItem model = new KidsNameList.KidsNameItem();

                model.sno = parent.getString("sno");
                model.name = parent.getString("name");
                model.type = parent.getString("type");
                model.meaning = parent.getString("meaning");
                model.roman = parent.getString("roman");
                // The response key read here is "refrence", and it fills the model's reference
                // field.
                model.reference = parent.getString("refrence");
                model.erab = parent.getString("erab");
                items.add(model);
            }

            dataList.names = items;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        result.setValue(dataList);
    }
}
