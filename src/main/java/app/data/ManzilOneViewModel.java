package app.data;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.format.PrayerTimeUtils;
import app.net.ApiStringRequest;
import app.net.RequestQueue;
import app.net.RequestQueueHolder;
import app.net.RetryPolicy;
import app.net.StringRequest;

/**
 * Loads the first Manzil listing. ManzilTwoViewModel makes the same call with type 2.
 */
public final class ManzilOneViewModel extends ViewModel {

    public ManzilOneViewModel() {
    }

    /**
     * Returns the live data at once. IntroductionListener fills it later on success, and
     * ClearOnFailureListenerK on failure. Throws if context is null.
     */
    public final MutableLiveData fetchManzilOne(Context context) {
        MutableLiveData liveData = new MutableLiveData();
        Objects.requireNonNull(context);
        RequestQueue requestQueue = RequestQueueHolder.get(context);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("key", PrayerTimeUtils.md5Hex(context.getPackageName()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The key query value is rebuilt from the package name on each call, and type 1 selects
        // this listing.
        StringRequest stringRequest = new ApiStringRequest(
                "https://api.example/kashkol/apis/kashkol_getManzil.php?key=" + PrayerTimeUtils.md5Hex(context.getPackageName()) + "&type=" + 1,
                new IntroductionListener(this, liveData),
                new ClearOnFailureListenerK(liveData));

        stringRequest.retryPolicy = new RetryPolicy(3.0F, 10000, 3);
        requestQueue.add(stringRequest);

        return liveData;
    }

}
