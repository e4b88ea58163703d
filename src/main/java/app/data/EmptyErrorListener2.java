/*
 * Volley error callback with an empty body; request failures are dropped.
 */
package app.data;

import com.android.volley.VolleyError;
import com.android.volley.Response;

public final class EmptyErrorListener2 implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
