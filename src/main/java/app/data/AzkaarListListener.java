/*
 * Parses the azkaar response into a list of groups, where each group is a list of AzkaarModel
 * built from one "data" element's "subdata" array. The result is published on the LiveData from
 * AzkaarRepository. The order of groups is reversed before publishing, so the last "data" element
 * comes first. A null response publishes nothing, so observers get no value.
 */
package app.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.lifecycle.MutableLiveData;
import app.model.AzkaarModel;

public final class AzkaarListListener implements com.android.volley.Response.Listener {

    public final AzkaarRepository owner;
    public final MutableLiveData result;

    public AzkaarListListener(AzkaarRepository owner, MutableLiveData result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void onResponse(Object o) {
        JSONObject response = (JSONObject) o;
        if (response == null) {
            return;
        }

        // The outer list has one entry per "data" element; each inner list keeps the server's
        // order.
        List<List<AzkaarModel>> dataList = new ArrayList<>();

        try {
            JSONArray referenceNodes = response.getJSONArray("data");
            // A JSONException anywhere ends both loops. Groups completed before the error stay in
            // dataList and are still published, but the half-built group is dropped and the
            // reverse step is skipped.
            for (int s = 0; s < referenceNodes.length(); s++) {

                List<AzkaarModel> items = new ArrayList<>();

                JSONArray kidnode = ((JSONObject) referenceNodes.get(s)).getJSONArray("subdata");
                for (int j = 0; j < kidnode.length(); j++) {
                    JSONObject kidnodenode = (JSONObject) kidnode.get(j);

                    AzkaarModel model = new AzkaarModel();
                    model.azkaar = kidnodenode.getString("azkaar");
                    model.category = kidnodenode.getString("category");
                    model.tarjuma = kidnodenode.getString("tarjuma");
                    model.info = kidnodenode.getString("info");
                    // The count is kept as the raw string from the response.
                    model.count = kidnodenode.getString("count");
                    // Read only to fail the parse when the field is missing.
                    kidnodenode.getString("sno");

                    items.add(model);
                }

                dataList.add(items);

            }
            // Example: groups [A, B, C] are published as [C, B, A].
            Collections.reverse(dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        result.setValue(dataList);
    }
}
