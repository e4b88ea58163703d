/*
 * Publishes the VolleyError's message on the LiveData. The same LiveData therefore carries either
 * the server's reply or an error text, and the message may be null.
 */
package app.data;

import androidx.lifecycle.MutableLiveData;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorMessageListener implements Response.ErrorListener {

    public final MutableLiveData result;

    public ErrorMessageListener(MutableLiveData result) {
        this.result = result;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        result.setValue(error.getMessage());
    }
}
