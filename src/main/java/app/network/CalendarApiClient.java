/*
 * Sends Volley requests to a remote API and hands each result to a listener stored in one of this
 * client's public fields. Every call builds a new request queue. The JSON requests add a key made
 * by PrayerTimeUtils.md5Hex from the app's package name and use the same retry policy. On success
 * a listener gets the parsed reply turned back into a string; on a Volley error it gets null.
 * Listeners read these fields when the reply arrives, not when the request is made, so a field
 * must be set before its request completes.
 */
package app.network;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import app.callbacks.AppVersionListener;
import app.callbacks.ConnectivityCallback;
import app.callbacks.HafazulAzamListener;
import app.callbacks.ParaLoadCallback;
import app.callbacks.StringErrorListener;
import app.callbacks.SurahResponseListener;
import app.format.PrayerTimeUtils;

import com.android.volley.DefaultRetryPolicy;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.cyberix.rahihijaziurducalender.fragment.CustomCalendarFragment;

import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class CalendarApiClient {
    /**
     * Receives the result of loadSurahs, as a JSON string or null.
     */
    public SurahResponseListener surahView;

    /**
     * Read by HafazulAzamResponseListener and HafazulAzamErrorListener, which cast it to
     * HafazulAzamFragment, so it must hold one before loadHafazulAzam replies.
     */
    public HafazulAzamListener hafazulAzamFragment;

    /**
     * Receives fetchQuranPara results with the para number, and is also the target of
     * QuranResponseListener and QuranErrorListener.
     */
    public ParaLoadCallback quranView;

    /**
     * Shared target of downloadCalendar and getDailyAyat; attachView is the only write shown here
     * that takes the instance lock.
     */
    public ConnectivityCallback calendarView;
    /**
     * Read by SplashResponseListener and SplashErrorListener, which cast it to SplashActivity.
     */
    public AppVersionListener splashActivity;
    /**
     * Read by the CustomCalendar listener pair, which casts it to CustomCalendarFragment.
     */
    public StringErrorListener customCalendarFragment;

    public final void loadSurahs(Context context) {
        Objects.requireNonNull(context);
        RequestQueue queue = Volley.newRequestQueue(context);

        JSONObject jSONObject1 = new JSONObject();
        try {
            jSONObject1.put("key", PrayerTimeUtils.md5Hex(context.getPackageName()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request str = new JsonObjectRequest("https://api.example/apis/getSurah.php?key=".concat(PrayerTimeUtils.md5Hex(context.getPackageName())), new Response.Listener() {
            @Override
            public void onResponse(Object jsonObject) {
                JSONObject response = (JSONObject) jsonObject;
                // The listener gets the JSONObject serialized again, so spacing and key order may
                // differ from the raw reply.
                surahView.onSurahsLoaded(response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Null is the failure signal, so onSurahsLoaded must accept null.
                surahView.onSurahsLoaded(null);
            }
        });
        // Every JSON request in this class gets the same retry policy; keep them matched when
        // adding a request.
        str.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 3.0f));
        // Volley's default delivery posts both callbacks to the main thread.
        queue.add(str);
    }

    /**
     * zipFileName is appended straight to the API base, so it must be a path relative to that
     * base. Despite the name, the reply is parsed as JSON, and a reply that is not JSON reaches
     * the error listener as a parse error and delivers null.
     */
    public final void downloadCalendar(Context context, String zipFileName) {
        Objects.requireNonNull(context);
        RequestQueue queue = Volley.newRequestQueue(context);
        System.out.println("Calendar Download Link: https://api.example/".concat(zipFileName));
        Request str = new JsonObjectRequest("https://api.example/".concat(zipFileName), new Response.Listener() {
            @Override
            public void onResponse(Object jsonObject) {
                JSONObject response = (JSONObject) jsonObject;
                Log.d("", response.toString());
                calendarView.onDataLoaded(response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                calendarView.onDataLoaded(null);
            }
        });
        str.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 3.0f));
        queue.add(str);

    }

    /**
     * Unlike the other fetches, this one uses the named listener classes, which route the reply to
     * hafazulAzamFragment.
     */
    public final void loadHafazulAzam(FragmentActivity activity) {
        Objects.requireNonNull(activity);
        RequestQueue queue = Volley.newRequestQueue(activity);

        JSONObject jSONObject1 = new JSONObject();
        try {
            jSONObject1.put("key", PrayerTimeUtils.md5Hex(activity.getPackageName()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("Rsponed:", "https://api.example/apis/getHazabulAzam_New.php?key=".concat(PrayerTimeUtils.md5Hex(activity.getPackageName())));

        Request str = new JsonObjectRequest("https://api.example/apis/getHazabulAzam_New.php?key=".concat(PrayerTimeUtils.md5Hex(activity.getPackageName())),
                new HafazulAzamResponseListener(this),
               new HafazulAzamErrorListener(this));

        str.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 3.0f));
        queue.add(str);
    }

    /**
     * paraNo is sent as the parano query value and is also handed back with the result, so the
     * view can tell which para a reply belongs to.
     */
    public final void fetchQuranPara(Context context, int paraNo) {
        if (context != null) {
            RequestQueue queue = Volley.newRequestQueue(context);
            Request str = new JsonObjectRequest("https://api.example/apis/quraan_getPara.php?key=" + PrayerTimeUtils.md5Hex(context.getPackageName()) + "&parano=" + paraNo,
                    new Response.Listener() {
                        @Override
                        public void onResponse(Object response) {
                            JSONObject jSONObject = (JSONObject) response;
                            Log.d("", jSONObject.toString());
                            quranView.onParaLoaded(jSONObject.toString(), paraNo);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.d("", "Error Message : " + error.getMessage());
                            quranView.onParaLoaded(null, paraNo);
                        }
                    });
            str.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 3.0f));
            queue.add(str);
        } else {
            // A null context sends no request; the failure is reported at once on the calling
            // thread instead of later through Volley.
            quranView.onParaLoaded(null, paraNo);
        }
    }

    /**
     * Static and needs no listener field. No retry policy is set, so Volley's default applies.
     * Both arguments are inserted into the query as given, and the reply and any error are
     * discarded.
     */
    public static void logActivity(Context context, String activity, String error) {
        Objects.requireNonNull(context);
        RequestQueue queue = Volley.newRequestQueue(context);

        StringRequest str = new StringRequest(
                Request.Method.GET,
                "https://api.example/apis/log.php?activity=" + activity + "&error=" + error,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        String str = (String) response;
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        );
        queue.add(str);
    }

    /**
     * Today's Quran ayat for the home card: the JSON body goes to calendarView.onDataLoaded, a
     * failure delivers null there.
     */
    public final void getDailyAyat(Context context) {
        // This and downloadCalendar both deliver to calendarView.onDataLoaded, so a view running
        // both gets the two replies through one callback, in whatever order they complete.
        Objects.requireNonNull(context);
        RequestQueue queue = Volley.newRequestQueue(context);
        Request str = new JsonObjectRequest("https://api.example/apis/daily_ayat.php?key=".concat(PrayerTimeUtils.md5Hex(context.getPackageName())),
                new ForwardingResponseListener(this),
                new ForwardingErrorListener(this));
        str.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 3.0f));
        queue.add(str);
    }

    /**
     * The assignment compiles, so CustomCalendarFragment is a ConnectivityCallback and starts
     * getting downloadCalendar and getDailyAyat results.
     */
    public final void attachView(CustomCalendarFragment fragment) {
        synchronized (this) {
            this.calendarView = fragment;
        }
    }
}
