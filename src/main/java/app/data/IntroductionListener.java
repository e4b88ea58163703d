/*
 * Parses the manzil introduction response into a ManzilResponse. Each "data" element becomes an
 * IntroductionItem holding its content and introduction text, and the result is published on the
 * LiveData that ManzilOneViewModel supplied. A null response publishes nothing, so observers get
 * no value.
 */
package app.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.lifecycle.MutableLiveData;
import app.model.ManzilResponse;

public final class IntroductionListener implements com.android.volley.Response.Listener {

    /**
     * Stored by the constructor but never read in onResponse.
     */
    public final ManzilOneViewModel owner;
    public final MutableLiveData result;

    public IntroductionListener(ManzilOneViewModel owner, MutableLiveData result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void onResponse(Object o) {
        JSONObject response = (JSONObject) o;
        if (response == null) {
            return;
        }

        ManzilResponse dataList = new ManzilResponse();

        // Any JSONException, including one from the name or sno check, is only logged. The
        // ManzilResponse is still published, but its items field is never assigned.
        try {
            JSONArray data = response.getJSONArray("data");
            ArrayList<ManzilResponse.IntroductionItem> items = new ArrayList<>();

            for (int i = 0; i < data.length(); i++) {

                JSONObject parent = (JSONObject) data.get(i);
                ManzilResponse.IntroductionItem model = new ManzilResponse.IntroductionItem();

                model.content = parent.getString("content");
                model.introduction = parent.getString("introduction");
                // Read only to fail the parse when a field is missing.
                parent.getString("name");
                parent.getString("sno");
                items.add(model);
            }

            dataList.items = items;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        result.setValue(dataList);
    }
}
