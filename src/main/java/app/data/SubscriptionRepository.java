package app.data;

import com.cyberix.rahihijaziurducalender.activities.RemoveAdsActivity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** Sends purchase details to the subscription API. */
public final class SubscriptionRepository extends ViewModel {
    public static MutableLiveData subscribe(RemoveAdsActivity activity, String subsTime, String subsToken, String subsOrderId, String advertisingId) {
        MutableLiveData result = new MutableLiveData();

        c3.q requestQueue = d3.u_2.a(activity);

        c3.o_2 request = new SubscriptionRequest(new StringResponseListener(result), new ErrorMessageListener(result), subsTime, subsToken, subsOrderId, advertisingId);
        request.B = new c3.f_2(3f, 10000, 3);
        requestQueue.a(request);
        return result;
    }
}
