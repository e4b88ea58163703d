/*
 * Volley error callback that posts null to the held MutableLiveData on any request failure, so
 * observers can treat null as a failed load.
 */
package app.data;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.VolleyError;
import com.android.volley.Response;

public final class ClearErrorListener implements Response.ErrorListener {
    public final MutableLiveData liveData;

    public ClearErrorListener(MutableLiveData mutableLiveData) {
        this.liveData = mutableLiveData;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.liveData.setValue(null);
    }
}
