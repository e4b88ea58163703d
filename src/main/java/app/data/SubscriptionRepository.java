/*
 * Sends purchase details through a SubscriptionRequest on a new queue and returns a LiveData. That
 * LiveData receives the server's raw reply string on success or the error's message on failure, so
 * both outcomes arrive as strings.
 */
package app.data;

import com.cyberix.rahihijaziurducalender.activities.RemoveAdsActivity;

import androidx.lifecycle.MutableLiveData;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import androidx.lifecycle.ViewModel;

/** Sends purchase details to the subscription API. */
public final class SubscriptionRepository extends ViewModel {
    /**
     * Static, so it can be called without a ViewModel instance; the activity serves only as the
     * queue's context.
     */
    public static MutableLiveData subscribe(RemoveAdsActivity activity, String subsTime, String subsToken, String subsOrderId, String advertisingId) {
        MutableLiveData result = new MutableLiveData();

        RequestQueue requestQueue = Volley.newRequestQueue(activity);

        Request request = new SubscriptionRequest(new StringResponseListener(result), new ErrorMessageListener(result), subsTime, subsToken, subsOrderId, advertisingId);
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 3f));
        requestQueue.add(request);
        return result;
    }
}
