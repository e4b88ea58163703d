/*
 * Shows prayer times for a named place on the salat screen, or, when the update is null, hides the
 * spinner and names the place in a long toast.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.cyberix.rahihijaziurducalender.activities.SalatActivity;

import app.model.PrayerTimes;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Observes prayer times for a named location. The place name shown on failure is read from
 * location.element, cast to String.
 */
public final class SalatLocationObserver implements Observer {
    public final SalatActivity activity;

    /**
     * The place name is read from this holder when the update arrives, not at construction, so any
     * change to element before then shows up in the toast.
     */
    public final Ref.ObjectRef location;

    @Override
    public final void onChanged(Object o) {
        PrayerTimes prayerTimes = (PrayerTimes) o;
        SalatActivity salatActivity = this.activity;
        Intrinsics.checkNotNullParameter(salatActivity, "this$0");
        Ref.ObjectRef locationName = this.location;
        Intrinsics.checkNotNullParameter(locationName, "$locationName");
        if (prayerTimes != null) {
            salatActivity.showSalatTimes(prayerTimes);
            return;
        }
        View view = salatActivity.progressBar;
        Intrinsics.checkNotNull(view);
        view.setVisibility(8);
        // Throws ClassCastException if element is not a String; a null element is printed as the
        // text null.
        Toast.makeText(salatActivity, "Unable to fetch Namaz times for " + ((String) locationName.element), 1).show();
    }

    public SalatLocationObserver(SalatActivity salatActivity, Ref.ObjectRef location) {
        this.activity  = salatActivity;
        this.location = location;
    }
}
