/*
 * Turns any Volley failure into showAd(null) on the client's customCalendarFragment, which is cast
 * to CustomCalendarFragment when the error arrives.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyberix.rahihijaziurducalender.fragment.CustomCalendarFragment;

public final class CustomCalendarErrorListener implements Response.ErrorListener {
    public final CalendarApiClient client;

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        ((CustomCalendarFragment) client.customCalendarFragment).showAd(null);
    }

    public CustomCalendarErrorListener(CalendarApiClient client) {
        this.client = client;
    }
}
