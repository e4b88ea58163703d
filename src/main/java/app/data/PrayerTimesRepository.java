/*
 * ViewModel that asks the yearly prayer calendar API for the given coordinates, school and method.
 * It also offers static todayPrayerTimes, which looks up today's entry in PrayerDatabase by
 * zero-padded month and day. On success CalendarListener stores the year first; on failure
 * CalendarErrorListener uses whatever is already stored. Either way the LiveData receives today's
 * times, except when the success response is null.
 */
package app.data;

import android.content.Context;

import java.util.Calendar;
import java.util.GregorianCalendar;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import prayertime.PrayerDatabase;
import app.model.PrayerTimes;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

/** Wraps prayer-time API calls and local prayer-database lookups. */
public final class PrayerTimesRepository extends ViewModel {

    public final MutableLiveData loadPrayerTimes(Context context, String latitude, String longitude, String school, String method) {
        MutableLiveData result = new MutableLiveData();

        // A new RequestQueue is created from the given context on every call rather than shared.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        // Values are concatenated without URL encoding. annual=true with a fixed year requests the
        // whole year in one response.
        String parameters = "latitude=" + latitude + "&longitude=" + longitude + "&school=" + school + "&method=" + method + "&annual=true&year=2020";

        String url = "https://api.aladhan.com/v1/calendar?" + parameters;
        // This constructor form sends a GET with no body.
        Request request = new JsonObjectRequest(url, new CalendarListener(this, result), new CalendarErrorListener(this, result));
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 3f));
        requestQueue.add(request);
        return result;
    }

    public static PrayerTimes todayPrayerTimes() {
        PrayerTimes myPrayerTimes;
        GregorianCalendar calendar = new GregorianCalendar();
        // Calendar.MONTH is zero-based, hence the +1. Example: 5 March gives month 3 and day 5,
        // looked up as "03" and "05".
        int month = (calendar.get(Calendar.MONTH) + 1);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        myPrayerTimes = PrayerDatabase.getSalatTime(String.format("%02d", month), String.format("%02d", mDay));


        return myPrayerTimes;
    }
}
