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
 * Loads the second Manzil listing from the same endpoint as ManzilOneViewModel, with type 2.
 */
public final class ManzilTwoViewModel extends ViewModel {

    public ManzilTwoViewModel() {
    }

    /**
     * Returns the live data at once. IntroductionListener2 fills it on success, and
     * NullErrorListener sets null on failure. Throws if context is null.
     */
    public final MutableLiveData fetchManzilTwo(Context context) {
        MutableLiveData liveData = new MutableLiveData();
        Objects.requireNonNull(context);
        RequestQueue requestQueue = RequestQueueHolder.get(context);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("key", PrayerTimeUtils.md5Hex(context.getPackageName()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StringRequest stringRequest = new ApiStringRequest(
                "https://api.example/kashkol/apis/kashkol_getManzil.php?key=" + PrayerTimeUtils.md5Hex(context.getPackageName()) + "&type=" + 2,
                new IntroductionListener2(this, liveData),
                new NullErrorListener(liveData));

        stringRequest.retryPolicy = new RetryPolicy(3.0F, 10000, 3);
        requestQueue.add(stringRequest);

        return liveData;
    }

}
