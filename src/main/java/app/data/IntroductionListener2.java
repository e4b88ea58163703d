/*
 * Volley success callback that turns the "data" array of a response into a ManzilResponse of
 * IntroductionItem entries and posts it; ManzilTwoViewModel attaches it to its type 2 request.
 */
package app.data;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.ManzilResponse;
import com.android.volley.Response;

public final class IntroductionListener2 implements Response.Listener {
    public final ManzilTwoViewModel viewModel;

    public final MutableLiveData liveData;

    @Override
    public final void onResponse(Object response) {
        JSONObject jSONObject = (JSONObject)response;
        if (jSONObject != null) {
            // Created before the try block so that a value is posted even when parsing fails.
            ManzilResponse manzilResponse = new ManzilResponse();
            try {
                JSONArray jSONArray = jSONObject.getJSONArray("data");
                ArrayList<ManzilResponse.IntroductionItem> arrayList = new ArrayList<>();
                for (int i = 0; i < jSONArray.length(); i++) {
                    // Reusing the variable for each element does no harm, since the array was
                    // already taken out of the original response.
                    jSONObject = (JSONObject)jSONArray.get(i);
                    ManzilResponse.IntroductionItem introductionItem = new ManzilResponse.IntroductionItem();
                    introductionItem.content = jSONObject.getString("content");
                    introductionItem.introduction = jSONObject.getString("introduction");
                    // name and sno are only checked for presence: getString throws on a missing
                    // key, which aborts the loop.
                    jSONObject.getString("name");
                    jSONObject.getString("sno");
                    arrayList.add(introductionItem);
                }
                // Set only after every element parses; any JSONException leaves the response
                // without items, discarding entries already read.
                manzilResponse.items = arrayList;
            } catch (JSONException jSONException) {
                jSONException.printStackTrace();
            }
            this.liveData.setValue(manzilResponse);
        }
    }

    public IntroductionListener2(ManzilTwoViewModel manzilTwoViewModel, MutableLiveData mutableLiveData) {
        this.viewModel = manzilTwoViewModel;
        this.liveData = mutableLiveData;
    }
}
