package app.data;

import org.json.JSONObject;

import androidx.lifecycle.MutableLiveData;
import prayertime.PrayerDatabase;
import models.PrayerTimes;

public final class CalendarListener implements c3.r_2.b_2 {

    public final PrayerTimesRepository owner;
    public final MutableLiveData result;

    public CalendarListener(PrayerTimesRepository owner, MutableLiveData result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void a(Object o) {
        JSONObject response = (JSONObject) o;
        if (response == null) {
            return;
        }

        PrayerDatabase.parseYearlyTimetable(response.toString());
        PrayerTimesRepository.todayPrayerTimes();
        PrayerTimes todayTimes = PrayerTimesRepository.todayPrayerTimes();
        result.j(todayTimes);
    }
}
