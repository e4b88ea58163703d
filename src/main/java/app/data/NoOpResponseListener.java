/*
 * Volley error handler whose method body is empty, so errors passed to it have no effect.
 */
package app.data;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class NoOpResponseListener implements Response.ErrorListener {
    @Override // network.RequestHelper.ResultCallback
    public final void onErrorResponse(VolleyError apiResult) {
        // Errors are ignored.
    }
}
