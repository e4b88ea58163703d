/*
 * Volley error handler that publishes null to the LiveData it was given.
 */
package app.data;

import androidx.lifecycle.MutableLiveData;
import com.android.volley.VolleyError;
import com.android.volley.Response;

public final class NullResultErrorListener2 implements Response.ErrorListener {
    public final MutableLiveData result;

    public NullResultErrorListener2(MutableLiveData mutableLiveData) {
        this.result = mutableLiveData;
    }

    @Override // network.RequestHelper.ResultCallback
    public final void onErrorResponse(VolleyError apiResult) {
        // Observers must treat a null value as a failed request.
        this.result.setValue(null);
    }
}
