/*
 * Logs a JSON reply and passes its string form to checkAppVersion on the client's splashActivity.
 * SplashErrorListener passes null to the same method, so null there means failure.
 */
package app.network;

import android.util.Log;

import com.android.volley.Response;
import com.cyberix.rahihijaziurducalender.activities.SplashActivity;

import org.json.JSONObject;

public final class SplashResponseListener implements Response.Listener {
    public final CalendarApiClient client;

    @Override
    public final void onResponse(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        Log.d("", "Error Message : " + jSONObject.toString());
        ((SplashActivity) client.splashActivity).checkAppVersion(jSONObject.toString());
    }

    public SplashResponseListener(CalendarApiClient client) {
        this.client = client;
    }
}
