/*
 * Publishes the response string exactly as received. SubscriptionRepository pairs it with
 * ErrorMessageListener, so the same LiveData carries either the reply or an error text.
 */
package app.data;

import androidx.lifecycle.MutableLiveData;
import com.android.volley.Response;

public final class StringResponseListener implements Response.Listener {

    public final MutableLiveData result;

    public StringResponseListener(MutableLiveData result) {
        this.result = result;
    }

    @Override
    public final void onResponse(Object o) {
        String response = (String) o;
        result.setValue(response);
    }
}
