package app.data;

import com.android.volley.VolleyError;
import com.android.volley.Response;

/**
 * Swallows request errors, so callers see no change on failure.
 */
public final class IgnoreErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
