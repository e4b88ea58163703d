/*
 * ViewModel that fetches article lists and single-article details from the content API. Each call
 * builds a GET URL from a key (PrayerTimeUtils.md5Hex of the package name) and the given serial
 * number, queues a JsonObjectRequest on one lazily created RequestQueue, and returns a new
 * MutableLiveData that the listener fills in later. Lists go through ArticleListListener and
 * details through SingleArticleListener; on failure, ClearOnErrorListener and
 * ClearOnFailureListenerD both publish null. onCleared stops the shared queue.
 */
package app.data;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.lifecycle.MutableLiveData;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import androidx.lifecycle.ViewModel;
import app.format.PrayerTimeUtils;

/** Loads article listings and detail data from the backend. */
public final class ArticleRepository extends ViewModel {
    /**
     * Shared by both fetch methods. It is null until the first request and becomes null again
     * after onCleared.
     */
    private RequestQueue requestQueue;

    /**
     * Created from the application context so the queue does not keep an Activity alive. A call
     * made after onCleared creates a new queue.
     */
    private RequestQueue queue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    public final MutableLiveData getArticleDetail(Context context, String id) {
        // Each call gets its own LiveData, so an observer sees only the result of its own request.
        MutableLiveData result = new MutableLiveData();

        RequestQueue requestQueue = queue(context);

        JSONObject params = new JSONObject();

        try {
            params.put("key", PrayerTimeUtils.md5Hex(context.getPackageName()));
        } catch (JSONException err) {
            err.printStackTrace();
        }

        // The id is appended exactly as given, with no URL encoding.
        String url = "https://content.example/kashkol/apis/kashkol_mazmoonDetailWithArg.php?key=" + PrayerTimeUtils.md5Hex(context.getPackageName()) + "&sno=" + id;

        Log.d("Rsponed:", url);

        Request request = new JsonObjectRequest(url, null, new SingleArticleListener(this, result), new ClearOnFailureListenerD(result));
        // Initial timeout is 10000 ms, with up to 3 retries and a multiplier of 3. Volley adds
        // timeout times multiplier before each retry, so the attempts wait 10 s, 40 s, 160 s and
        // 640 s.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 3f));
        requestQueue.add(request);
        return result;
    }

    public final MutableLiveData getArticleData(Context context, String id) {
        MutableLiveData result = new MutableLiveData();

        RequestQueue requestQueue = queue(context);

        JSONObject params = new JSONObject();

        try {
            params.put("key", PrayerTimeUtils.md5Hex(context.getPackageName()));
        } catch (JSONException err) {
            err.printStackTrace();
        }

        // Same key as the detail request, but the list endpoint; here id selects which list to
        // fetch.
        String url = "https://content.example/kashkol/apis/kashkol_mazmoonList.php?key=" + PrayerTimeUtils.md5Hex(context.getPackageName()) + "&sno=" + id;

        Request request = new JsonObjectRequest(url, null, new ArticleListListener(this, result), new ClearOnErrorListener(result));
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 3f));
        requestQueue.add(request);
        return result;
    }

    @Override
    protected void onCleared() {
        // Stopping the queue halts its dispatchers so queued requests stop running. Nulling the
        // field lets queue() build a new one if needed.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }
}
