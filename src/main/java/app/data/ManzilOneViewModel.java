/*
 * ViewModel whose fetchManzilOne starts a GET request for manzil data of type 1 and returns a
 * fresh LiveData that IntroductionListener fills on success and ClearOnFailureListenerK handles on
 * failure.
 */
package app.data;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.format.PrayerTimeUtils;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

public final class ManzilOneViewModel extends ViewModel {

    public ManzilOneViewModel() {
    }

    /**
     * Returns at once; the LiveData receives its value only later, when Volley delivers the
     * response, so callers must observe it.
     */
    public final MutableLiveData fetchManzilOne(Context context) {
        MutableLiveData liveData = new MutableLiveData();
        Objects.requireNonNull(context);
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("key", PrayerTimeUtils.md5Hex(context.getPackageName()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A null body makes JsonObjectRequest use GET, so the key travels only in the query
        // string.
        Request stringRequest = new JsonObjectRequest(
                "https://api.example/kashkol/apis/kashkol_getManzil.php?key=" + PrayerTimeUtils.md5Hex(context.getPackageName()) + "&type=" + 1, null,
                new IntroductionListener(this, liveData),
                new ClearOnFailureListenerK(liveData));

        // 10000 ms timeout, up to 3 retries, backoff 3.0: each retry's timeout grows by three
        // times itself, giving 10 s, 40 s, 160 s, 640 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 3.0F));
        requestQueue.add(stringRequest);

        return liveData;
    }

}
