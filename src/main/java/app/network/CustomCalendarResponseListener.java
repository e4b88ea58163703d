/*
 * Logs a JSON reply and passes its string form to showAd on the client's customCalendarFragment.
 * The field is cast to CustomCalendarFragment at delivery time, so it must be set by then.
 */
package app.network;

import android.util.Log;

import com.android.volley.Response;
import com.cyberix.rahihijaziurducalender.fragment.CustomCalendarFragment;

import org.json.JSONObject;

public final class CustomCalendarResponseListener implements Response.Listener {
    public final CalendarApiClient client;

    @Override
    public final void onResponse(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        Log.d("", jSONObject.toString());
        ((CustomCalendarFragment) client.customCalendarFragment).showAd(jSONObject.toString());
    }

    public CustomCalendarResponseListener(CalendarApiClient client) {
        this.client = client;
    }
}
