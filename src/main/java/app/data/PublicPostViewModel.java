/*
 * ViewModel whose fetchPublicPosts issues a GET for public posts selected by sno and a refresh
 * flag, returning a LiveData that PublicPostListener fills with a PostFeed or null, and
 * NullResultErrorListener sets to null on failure.
 */
package app.data;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.json.JSONException;
import org.json.JSONObject;

import app.format.PrayerTimeUtils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

public final class PublicPostViewModel extends ViewModel {

    public PublicPostViewModel() {
    }

    /**
     * Each call creates its own queue and LiveData, so two calls give two independent results.
     */
    public final MutableLiveData fetchPublicPosts(FragmentActivity fragmentActivity, String sno, boolean refresh) {
        MutableLiveData liveData = new MutableLiveData();
        RequestQueue requestQueue = Volley.newRequestQueue(fragmentActivity);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("key", PrayerTimeUtils.md5Hex(fragmentActivity.getPackageName()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // refresh is concatenated into the URL, so it arrives as the text true or false.
        Request stringRequest = new JsonObjectRequest(
                "https://api.example/kashkol/apis/kashkol_public_post.php?key=" + PrayerTimeUtils.md5Hex(fragmentActivity.getPackageName()) + "&sno=" + sno + "&refresh=" + refresh, null,
                new PublicPostListener(this, liveData),
                new NullResultErrorListener(liveData));

        // 10000 ms initial timeout, 3 retries, backoff multiplier 3.0: the timeout becomes 40 s,
        // then 160 s, then 640 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 3.0F));
        requestQueue.add(stringRequest);
        return liveData;
    }

}
