/*
 * Turns any Volley failure from loadHafazulAzam into handleResponse(null) on the client's
 * hafazulAzamFragment, which is cast to HafazulAzamFragment.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyberix.rahihijaziurducalender.fragment.HafazulAzamFragment;

public final class HafazulAzamErrorListener implements Response.ErrorListener {
    public final CalendarApiClient client;

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        ((HafazulAzamFragment) client.hafazulAzamFragment).handleResponse(null);
    }

    public HafazulAzamErrorListener(CalendarApiClient client) {
        this.client = client;
    }
}
