/*
 * Loads four content lists from a remote service as grouped DuaModel items and exposes each
 * through a MutableLiveData. Each fetch method returns its LiveData at once and queues a Volley
 * request, and that request's listeners set the value later. Response and error listeners use
 * parseDuaGroups to turn JSON into a list of groups.
 */
package app.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.Objects;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import app.format.PrayerTimeUtils;
import app.model.DuaModel;
import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.toolbox.Volley;

public final class DuaViewModel extends ViewModel {
    /**
     * Expects {"data":[{"subdata":[...]}, ...]}, and each subdata entry becomes one DuaModel. For
     * example, two groups with 3 and 1 entries give [[3 models],[1 model]]. A null input returns
     * an empty list.
     */
    public static ArrayList parseDuaGroups(DuaViewModel duaViewModel, JSONObject jSONObject) {
        ArrayList<ArrayList<DuaModel>> arrayList = new ArrayList<>();
        if (jSONObject != null) {
            try {
                JSONArray jSONArray = jSONObject.getJSONArray("data");
                for (int i = 0; i < jSONArray.length(); i++) {
                    ArrayList<DuaModel> arrayList2 = new ArrayList<>();
                    JSONArray jSONArray2 = ((JSONObject) jSONArray.get(i)).getJSONArray("subdata");
                    for (int i2 = 0; i2 < jSONArray2.length(); i2++) {
                        JSONObject jSONObject2 = (JSONObject) jSONArray2.get(i2);
                        DuaModel duaModel = new DuaModel();
                        duaModel.dua = jSONObject2.getString("dua");
                        duaModel.category = jSONObject2.getString("category");
                        duaModel.tarjuma = jSONObject2.getString("tarjuma");
                        duaModel.information = jSONObject2.getString("information");
                        duaModel.heading = jSONObject2.getString("heading");
                        // The sno value is discarded, but reading it still throws when it is
                        // missing, which aborts parsing.
                        jSONObject2.getString("sno");
                        duaModel.reference = jSONObject2.getString("reference");
                        arrayList2.add(duaModel);
                    }
                    // A group is added only after all its entries have parsed. On a JSONException,
                    // earlier groups are kept and the partly parsed group is dropped.
                    arrayList.add(arrayList2);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return arrayList;
    }

    public final MutableLiveData fetchChahal(Context context) {
        MutableLiveData mutableLiveData = new MutableLiveData();
        Objects.requireNonNull(context);
        // Each call creates a new request queue.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("key", PrayerTimeUtils.md5Hex(context.getPackageName()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The key in the query string is md5Hex of the package name, and the request is sent with
        // a null body.
        JsonObjectRequest stringRequest = new JsonObjectRequest("https://content.example/apis/chahal.php?key=".concat(PrayerTimeUtils.md5Hex(context.getPackageName())), null, new ArticleListListener2(this, mutableLiveData), new FallbackNullErrorListener(this, mutableLiveData));
        // 10000 ms initial timeout, 3 retries and a 3.0 backoff multiplier: Volley raises the
        // timeout by timeout × 3 on each retry, giving 10 s, 40 s, 160 s, then 640 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 3.0f));
        requestQueue.add(stringRequest);
        return mutableLiveData;
    }

    public final MutableLiveData fetchDua(Context context) {
        MutableLiveData mutableLiveData = new MutableLiveData();
        Objects.requireNonNull(context);
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("key", PrayerTimeUtils.md5Hex(context.getPackageName()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same request shape as fetchChahal, but against getDua.php with different listeners.
        JsonObjectRequest stringRequest = new JsonObjectRequest("https://content.example/apis/getDua.php?key=".concat(PrayerTimeUtils.md5Hex(context.getPackageName())), null, new ListResponseListener(this, mutableLiveData), new FallbackErrorListener(this, mutableLiveData));
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 3.0f));
        requestQueue.add(stringRequest);
        return mutableLiveData;
    }

    public final MutableLiveData fetchManajaat(Context context) {
        MutableLiveData mutableLiveData = new MutableLiveData();
        Objects.requireNonNull(context);
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("key", PrayerTimeUtils.md5Hex(context.getPackageName()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same request shape, against manajaat.php.
        JsonObjectRequest stringRequest = new JsonObjectRequest("https://content.example/apis/manajaat.php?key=".concat(PrayerTimeUtils.md5Hex(context.getPackageName())), null, new TafseerListListener(this, mutableLiveData), new CachedListFallbackListener(this, mutableLiveData));
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 3.0f));
        requestQueue.add(stringRequest);
        return mutableLiveData;
    }

    public final MutableLiveData fetchKhutba(Context context) {
        MutableLiveData mutableLiveData = new MutableLiveData();
        Objects.requireNonNull(context);
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("key", PrayerTimeUtils.md5Hex(context.getPackageName()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same request shape, against khutba.php; the khutba listeners reverse the groups on
        // success and publish an empty list on failure.
        JsonObjectRequest stringRequest = new JsonObjectRequest("https://content.example/apis/khutba.php?key=".concat(PrayerTimeUtils.md5Hex(context.getPackageName())), null, new KhutbaResponseListener(this, mutableLiveData), new KhutbaErrorListener(this, mutableLiveData));
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 3.0f));
        requestQueue.add(stringRequest);
        return mutableLiveData;
    }
}
