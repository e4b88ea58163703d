/*
 * Reports a Volley failure to quranView.onParaListError with the error's message, which can be
 * null. If that call throws, it is made once more with null, and an exception from the second call
 * propagates.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class QuranErrorListener implements Response.ErrorListener {
    public final CalendarApiClient client;

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        try {
            client.quranView.onParaListError(volleyError.getMessage());
        } catch (Exception e) {
            this.client.quranView.onParaListError(null);
        }
    }

    public QuranErrorListener(CalendarApiClient client) {
        this.client = client;
    }
}
