package app.data;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import app.format.PrayerTimeUtils;

/** Loads article listings and detail data from the backend. */
public final class ArticleRepository extends ViewModel {
    public final MutableLiveData loadArticle(Context context, String id) {
        MutableLiveData result = new MutableLiveData();

        c3.q requestQueue = d3.u_2.a(context);

        JSONObject params = new JSONObject();

        try {
            params.put("key", PrayerTimeUtils.md5Hex(context.getPackageName()));
        } catch (JSONException err) {
            err.printStackTrace();
        }

        String url = "https://content.example/kashkol/apis/kashkol_mazmoonDetailWithArg.php?key=" + PrayerTimeUtils.md5Hex(context.getPackageName()) + "&sno=" + id;

        Log.d("Rsponed:", url);

        c3.o_2 request = new d3.o_2(url, new SingleArticleListener(this, result), new ClearOnFailureListenerD(result));
        request.B = new c3.f_2(3f, 10000, 3);
        requestQueue.a(request);
        return result;
    }

    public final MutableLiveData loadArticleList(Context context, String id) {
        MutableLiveData result = new MutableLiveData();

        c3.q requestQueue = d3.u_2.a(context);

        JSONObject params = new JSONObject();

        try {
            params.put("key", PrayerTimeUtils.md5Hex(context.getPackageName()));
        } catch (JSONException err) {
            err.printStackTrace();
        }

        String url = "https://content.example/kashkol/apis/kashkol_mazmoonList.php?key=" + PrayerTimeUtils.md5Hex(context.getPackageName()) + "&sno=" + id;

        c3.o_2 request = new d3.o_2(url, new ArticleListListener(this, result), new ClearOnErrorListener(result));
        request.B = new c3.f_2(3f, 10000, 3);
        requestQueue.a(request);
        return result;
    }
}
