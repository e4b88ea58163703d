package app.data;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import app.format.PrayerTimeUtils;

/** Loads azkaar collections from the backend. */
public final class AzkaarRepository extends ViewModel {

    public final MutableLiveData loadAzkaar(Context context) {
        MutableLiveData result = new MutableLiveData();

        c3.q requestQueue = d3.u_2.a(context);

        JSONObject params = new JSONObject();

        try {
            params.put("key", PrayerTimeUtils.md5Hex(context.getPackageName()));
        } catch (JSONException err) {
            err.printStackTrace();
        }

        String url = "https://content.example/kashkol/apis/kashkol_azkaar.php?key=".concat(PrayerTimeUtils.md5Hex(context.getPackageName()));
        c3.o_2 request = new d3.o_2(url, new AzkaarListListener(this, result), new ClearOnFailureListenerJ(result));
        request.B = new c3.f_2(3f, 10000, 3);
        requestQueue.a(request);
        return result;
    }

}
