/*
 * Volley error callback that ignores every failure.
 */
package app.data;

import com.android.volley.VolleyError;
import com.android.volley.Response;

public final class SilentErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
