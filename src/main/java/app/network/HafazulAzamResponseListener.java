/*
 * Success listener for loadHafazulAzam: passes the reply's JSON string to handleResponse on the
 * client's hafazulAzamFragment. The cast throws ClassCastException if that field holds any other
 * HafazulAzamListener.
 */
package app.network;

import com.android.volley.Response;
import com.cyberix.rahihijaziurducalender.fragment.HafazulAzamFragment;

import org.json.JSONObject;

public final class HafazulAzamResponseListener implements Response.Listener {
    public final CalendarApiClient client;

    @Override
    public final void onResponse(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        ((HafazulAzamFragment) client.hafazulAzamFragment).handleResponse(jSONObject.toString());
    }

    public HafazulAzamResponseListener(CalendarApiClient client) {
        this.client = client;
    }
}
