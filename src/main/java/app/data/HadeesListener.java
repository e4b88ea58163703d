/*
 * Volley success callback that builds a list of Hadees objects from the response's "data" array
 * and posts it, keeping only each entry's translation and reference.
 */
package app.data;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.Hadees;
import com.android.volley.Response;

public final class HadeesListener implements Response.Listener {
    public final PlaceholderViewModel viewModel;

    public final MutableLiveData liveData;

    @Override
    public final void onResponse(Object element) {
        JSONObject jSONObject = (JSONObject)element;
        if (jSONObject != null) {
            // getClass throws NullPointerException when the view model is null, so a listener
            // built without one fails here before any parsing.
            this.viewModel.getClass();
            ArrayList<Hadees> arrayList = new ArrayList<>();
            try {
                JSONArray jSONArray = jSONObject.getJSONArray("data");
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject item = (JSONObject) jSONArray.get(i);
                    Hadees hadeesItem = new Hadees();
                    // sno and hadees are read but not stored; a missing key still throws and stops
                    // the loop.
                    item.getString("sno");
                    hadeesItem.translation = item.getString("translation");
                    item.getString("hadees");
                    hadeesItem.reference = item.getString("reference");
                    arrayList.add(hadeesItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Posted even after a JSONException, so the list holds the entries parsed so far: if
            // the third element lacks "reference", observers get the first two.
            this.liveData.setValue(arrayList);
        }
    }

    public HadeesListener(PlaceholderViewModel placeholderViewModel, MutableLiveData mutableLiveData) {
        this.viewModel = placeholderViewModel;
        this.liveData = mutableLiveData;
    }
}
