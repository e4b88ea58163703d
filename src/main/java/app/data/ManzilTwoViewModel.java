/*
 * ViewModel whose fetchManzilTwo sends a GET request for manzil data of type 2 and returns a new
 * LiveData that IntroductionListener2 fills with a ManzilResponse, or NullErrorListener sets to
 * null on failure.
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

public final class ManzilTwoViewModel extends ViewModel {

    public ManzilTwoViewModel() {
    }

    /**
     * Returns before the request completes; the value arrives later through the listeners, so
     * callers must observe the LiveData.
     */
    public final MutableLiveData fetchManzilTwo(Context context) {
        MutableLiveData liveData = new MutableLiveData();
        Objects.requireNonNull(context);
        // A new request queue is created on every call.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("key", PrayerTimeUtils.md5Hex(context.getPackageName()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A null body makes JsonObjectRequest a GET; key and type travel only in the query string.
        Request stringRequest = new JsonObjectRequest(
                "https://api.example/kashkol/apis/kashkol_getManzil.php?key=" + PrayerTimeUtils.md5Hex(context.getPackageName()) + "&type=" + 2, null,
                new IntroductionListener2(this, liveData),
                new NullErrorListener(liveData));

        // Volley retries up to 3 times with a 10000 ms initial timeout, growing by a factor of 3.0
        // of itself each time: 10 s, 40 s, 160 s, 640 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 3.0F));
        requestQueue.add(stringRequest);

        return liveData;
    }

}
