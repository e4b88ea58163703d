/*
 * Passes the yearly calendar JSON text to PrayerDatabase.parseYearlyTimetable, then publishes
 * today's entry read back through PrayerTimesRepository.todayPrayerTimes. Parsing comes first so
 * the lookup can see the new data. A null response publishes nothing.
 */
package app.data;

import org.json.JSONObject;

import androidx.lifecycle.MutableLiveData;
import prayertime.PrayerDatabase;
import app.model.PrayerTimes;
import com.android.volley.Response;

public final class CalendarListener implements Response.Listener {

    public final PrayerTimesRepository owner;
    public final MutableLiveData result;

    public CalendarListener(PrayerTimesRepository owner, MutableLiveData result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void onResponse(Object o) {
        JSONObject response = (JSONObject) o;
        if (response == null) {
            return;
        }

        PrayerDatabase.parseYearlyTimetable(response.toString());
        PrayerTimesRepository.todayPrayerTimes();
        PrayerTimes todayTimes = PrayerTimesRepository.todayPrayerTimes();
        result.setValue(todayTimes);
    }
}
