package app.data;

import androidx.lifecycle.MutableLiveData;
import models.PrayerTimes;

public final class CalendarErrorListener implements c3.r_2.a_2 {

    public final PrayerTimesRepository owner;
    public final MutableLiveData result;

    public CalendarErrorListener(PrayerTimesRepository owner, MutableLiveData result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void a(c3.w_2 error) {
        PrayerTimes todayTimes = PrayerTimesRepository.todayPrayerTimes();
        result.j(todayTimes);
    }
}
