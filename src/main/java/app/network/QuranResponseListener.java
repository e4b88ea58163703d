/*
 * Logs a JSON reply and forwards its string form to the client's quranView.onParaListLoaded, the
 * list counterpart of the per-para onParaLoaded used by fetchQuranPara.
 */
package app.network;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

public final class QuranResponseListener implements Response.Listener {
    public final CalendarApiClient client;

    @Override
    public final void onResponse(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        Log.d("Quraan Para List: ", jSONObject.toString());
        this.client.quranView.onParaListLoaded(jSONObject.toString());
    }

    public QuranResponseListener(CalendarApiClient client) {
        this.client = client;
    }
}
