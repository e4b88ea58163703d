/*
 * Turns any Volley failure into checkAppVersion(null) on the client's splashActivity, which is
 * cast to SplashActivity.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyberix.rahihijaziurducalender.activities.SplashActivity;

public final class SplashErrorListener implements Response.ErrorListener {
    public final CalendarApiClient client;

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        ((SplashActivity) client.splashActivity).checkAppVersion(null);
    }

    public SplashErrorListener(CalendarApiClient client) {
        this.client = client;
    }
}
