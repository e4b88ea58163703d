package app.data;

import android.content.Context;

import java.util.Calendar;
import java.util.GregorianCalendar;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import prayertime.PrayerDatabase;
import models.PrayerTimes;

/** Wraps prayer-time API calls and local prayer-database lookups. */
public final class PrayerTimesRepository extends ViewModel {

    public final MutableLiveData loadPrayerTimes(Context context, String latitude, String longitude, String school, String method) {
        MutableLiveData result = new MutableLiveData();

        c3.q requestQueue = d3.u_2.a(context);
        String parameters = "latitude=" + latitude + "&longitude=" + longitude + "&school=" + school + "&method=" + method + "&annual=true&year=2020";

        String url = "https://api.aladhan.com/v1/calendar?" + parameters;
        c3.o_2 request = new d3.o_2(url, new CalendarListener(this, result), new CalendarErrorListener(this, result));
        request.B = new c3.f_2(3f, 10000, 3);
        requestQueue.a(request);
        return result;
    }

    public static PrayerTimes todayPrayerTimes() {
        PrayerTimes myPrayerTimes;
        GregorianCalendar calendar = new GregorianCalendar();
        int month = (calendar.get(Calendar.MONTH) + 1);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        myPrayerTimes = PrayerDatabase.getSalatTime(String.format("%02d", month), String.format("%02d", mDay));


        return myPrayerTimes;
    }
}
