package app.data;

import com.cyberix.rahihijaziurducalender.activities.MainActivity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** Checks the subscription API and keeps premium state in sync with it. */
public final class SubscriptionChecker extends ViewModel {
    public final MutableLiveData checkSubscription(MainActivity activity, String advertisingId) {
        MutableLiveData result = new MutableLiveData();

        c3.q requestQueue = d3.u_2.a(activity);

        String parameters = "advertisingId=" + advertisingId;

        String url = "https://content.example/kashkol/apis/kashkol_isSubscribed.php?" + parameters;

        c3.o_2 request = new d3.o_2(url, new SubscriptionStatusListener(this, result, advertisingId), new ClearOnFailureListenerH(result));
        request.B = new c3.f_2(3f, 10000, 3);
        requestQueue.a(request);
        return result;
    }
}
