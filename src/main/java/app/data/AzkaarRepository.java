/*
 * ViewModel that requests the whole azkaar collection in one GET. The key is
 * PrayerTimeUtils.md5Hex of the package name, and the request goes on a RequestQueue created
 * lazily from the application context. AzkaarListListener fills the returned LiveData on success,
 * and ClearOnFailureListenerJ publishes null on failure. onCleared stops the queue and drops it.
 */
package app.data;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import app.format.PrayerTimeUtils;

/** Loads azkaar collections from the backend. */
public final class AzkaarRepository extends ViewModel {

    private com.android.volley.RequestQueue requestQueue;

    public final MutableLiveData loadAzkaar(Context context) {
        MutableLiveData result = new MutableLiveData();

        if (requestQueue == null) {
            requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(context.getApplicationContext());
        }

        JSONObject params = new JSONObject();

        try {
            params.put("key", PrayerTimeUtils.md5Hex(context.getPackageName()));
        } catch (JSONException err) {
            err.printStackTrace();
        }

        String url = "https://content.example/kashkol/apis/kashkol_azkaar.php?key=".concat(PrayerTimeUtils.md5Hex(context.getPackageName()));
        com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(url, null, new AzkaarListListener(this, result), new ClearOnFailureListenerJ(result));
        // Timeouts grow 10 s, 40 s, 160 s, 640 s across the first try and three retries.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 3, 3f));
        requestQueue.add(request);
        return result;
    }

    @Override
    protected void onCleared() {
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

}
