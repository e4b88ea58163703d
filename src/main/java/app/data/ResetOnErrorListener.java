/*
 * Volley error listener that drops the error and publishes null on its LiveData, so observers read
 * a failed request as null.
 */
package app.data;

import androidx.lifecycle.MutableLiveData;

public final class ResetOnErrorListener implements com.android.volley.Response.ErrorListener {

    public final MutableLiveData result;

    public ResetOnErrorListener(MutableLiveData result) {
        this.result = result;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        result.setValue(null);
    }
}
