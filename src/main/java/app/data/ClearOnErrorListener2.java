/*
 * Volley error callback that sets the held LiveData to null whenever a request fails, whatever the
 * cause of the error.
 */
package app.data;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.VolleyError;
import com.android.volley.Response;

public final class ClearOnErrorListener2 implements Response.ErrorListener {
    public final MutableLiveData liveData;

    public ClearOnErrorListener2(MutableLiveData mutableLiveData) {
        this.liveData = mutableLiveData;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.liveData.setValue(null);
    }
}
