/*
 * Error half of the getDailyAyat pair: any Volley failure becomes onDataLoaded(null) on the
 * client's calendarView.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ForwardingErrorListener implements Response.ErrorListener {
    public final CalendarApiClient client;

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.client.calendarView.onDataLoaded(null);
    }

    public ForwardingErrorListener(CalendarApiClient client) {
        this.client = client;
    }
}
