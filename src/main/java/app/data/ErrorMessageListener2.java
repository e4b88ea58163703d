/*
 * Volley error callback that publishes the failure's message string on the held LiveData;
 * getMessage can return null, in which case observers receive null.
 */
package app.data;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.VolleyError;
import com.android.volley.Response;

public final class ErrorMessageListener2 implements Response.ErrorListener {
    public final MutableLiveData liveData;

    public ErrorMessageListener2(MutableLiveData mutableLiveData) {
        this.liveData = mutableLiveData;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.liveData.setValue(error.getMessage());
    }
}
