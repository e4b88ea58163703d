/*
 * Volley error callback that resets the held LiveData to null whenever a request fails.
 */
package app.data;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ResetErrorListener implements Response.ErrorListener {
    public final MutableLiveData liveData;

    public ResetErrorListener(MutableLiveData mutableLiveData) {
        this.liveData = mutableLiveData;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.liveData.setValue(null);
    }
}
