/*
 * Volley error callback that sets the held LiveData to null on every failure; PublicPostViewModel
 * pairs it with PublicPostListener.
 */
package app.data;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.VolleyError;
import com.android.volley.Response;

public final class NullResultErrorListener implements Response.ErrorListener {
    public final MutableLiveData liveData;

    public NullResultErrorListener(MutableLiveData mutableLiveData) {
        this.liveData = mutableLiveData;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.liveData.setValue(null);
    }
}
