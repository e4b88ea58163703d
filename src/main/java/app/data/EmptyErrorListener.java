/*
 * Volley error callback that does nothing, so failures reach no observer.
 */
package app.data;

import com.android.volley.VolleyError;
import com.android.volley.Response;

public final class EmptyErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
