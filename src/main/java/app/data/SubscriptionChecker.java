/*
 * ViewModel that asks the subscription status endpoint about an advertising id. Each call builds a
 * new RequestQueue from the activity and queues a GET. SubscriptionStatusListener updates the
 * stored premium state on success, and ClearOnFailureListenerH publishes null on failure.
 */
package app.data;

import com.cyberix.rahihijaziurducalender.activities.MainActivity;

import androidx.lifecycle.MutableLiveData;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import androidx.lifecycle.ViewModel;

/** Checks the subscription API and keeps premium state in sync with it. */
public final class SubscriptionChecker extends ViewModel {
    public final MutableLiveData fetchByAdvertisingId(MainActivity activity, String advertisingId) {
        MutableLiveData result = new MutableLiveData();

        RequestQueue requestQueue = Volley.newRequestQueue(activity);

        // The advertising id goes into the query string without URL encoding.
        String parameters = "advertisingId=" + advertisingId;

        String url = "https://content.example/kashkol/apis/kashkol_isSubscribed.php?" + parameters;

        Request request = new JsonObjectRequest(url, null, new SubscriptionStatusListener(this, result, advertisingId), new ClearOnFailureListenerH(result));
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 3f));
        requestQueue.add(request);
        return result;
    }
}
