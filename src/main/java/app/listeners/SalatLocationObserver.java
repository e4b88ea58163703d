package app.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.cyberix.rahihijaziurducalender.activities.SalatActivity;

import app.model.PrayerTimes;
import yb.Intrinsics;
import yb.r_2;

/**
 * Observes prayer times for a named location. The place name shown on failure is read from
 * location.q, cast to String.
 */
public final class SalatLocationObserver implements Observer {
    public final SalatActivity activity;

    public final r_2 location;

    @Override
    public final void onChanged(Object o) {
        PrayerTimes prayerTimes = (PrayerTimes) o;
        int salatDefault = SalatActivity.DEFAULT_VALUE;
        SalatActivity salatActivity = this.activity;
        Intrinsics.f("this$0", salatActivity);
        r_2 locationName = this.location;
        Intrinsics.f("$locationName", locationName);
        if (prayerTimes != null) {
            salatActivity.showSalatTimes(prayerTimes);
            return;
        }
        View view = salatActivity.progressBar;
        Intrinsics.c(view);
        view.setVisibility(8);
        // A null result hides the bar and names the place whose times could not be fetched.
        Toast.makeText(salatActivity, "Unable to fetch Namaz times for " + ((String) locationName.q), 1).show();
    }

    public SalatLocationObserver(SalatActivity salatActivity, r_2 location) {
        this.activity  = salatActivity;
        this.location = location;
    }
}
