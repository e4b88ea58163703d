/*
 * When the calendar request fails, publishes today's times from PrayerDatabase through
 * PrayerTimesRepository.todayPrayerTimes, so observers get the locally stored entry instead of
 * nothing.
 */
package app.data;

import androidx.lifecycle.MutableLiveData;
import app.model.PrayerTimes;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class CalendarErrorListener implements Response.ErrorListener {

    public final PrayerTimesRepository owner;
    public final MutableLiveData result;

    public CalendarErrorListener(PrayerTimesRepository owner, MutableLiveData result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        PrayerTimes todayTimes = PrayerTimesRepository.todayPrayerTimes();
        result.setValue(todayTimes);
    }
}
