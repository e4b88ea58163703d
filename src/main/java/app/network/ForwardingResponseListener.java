/*
 * Success half of the getDailyAyat pair: logs the JSON reply and forwards its string form to the
 * client's calendarView.onDataLoaded, reading the field at delivery time.
 */
package app.network;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

public final class ForwardingResponseListener implements Response.Listener {
    public final CalendarApiClient client;

    @Override
    public final void onResponse(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        Log.d("", jSONObject.toString());
        this.client.calendarView.onDataLoaded(jSONObject.toString());
    }

    public ForwardingResponseListener(CalendarApiClient client) {
        this.client = client;
    }
}
