/*
 * Turns a top-level JSON array of city search hits into CityItem objects with detail, title,
 * subdivision, country and coordinates, and publishes the list on the given LiveData. The owner
 * field is stored but not used.
 */
package app.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.lifecycle.MutableLiveData;
import app.model.CityItem;
import com.android.volley.Response;

public final class CitySearchListener implements Response.Listener {

    public final EmptyViewModelF owner;
    public final MutableLiveData result;

    public CitySearchListener(EmptyViewModelF owner, MutableLiveData result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void onResponse(Object o) {
        // This endpoint returns a bare JSONArray rather than an object with "data". A null
        // response publishes nothing.
        JSONArray response = (JSONArray) o;
        if (response == null) {
            return;
        }

        System.out.println("Search Result " + response.length());

        ArrayList<CityItem> items = new ArrayList<>();

        try {
            for (int i = 0; i < response.length(); i++) {
                CityItem item = new CityItem();
                JSONObject referenceNode = response.getJSONObject(i);
                item.cityDetail = (referenceNode.getString("cityDetail"));
                item.title = (referenceNode.getString("title"));
                item.subDivision1Name = (referenceNode.getString("subDivision1Name"));
                item.countryName = (referenceNode.getString("countryName"));

                // getDouble accepts numbers and numeric strings. Narrowing to float keeps about
                // seven significant digits, so 24.8607343 becomes roughly 24.860735.
                item.latitude = ((float) referenceNode.getDouble("latitude"));
                item.longitude = ((float) referenceNode.getDouble("longitude"));

                items.add(item);
            }
        } catch (JSONException e) {
            // Cities parsed before a malformed entry are still delivered.
        }

        // Always a list, never null at this point. An empty array yields an empty list, and a
        // parse error yields the cities read before it.
        result.setValue(items);
    }
}
