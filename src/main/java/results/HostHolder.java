/*
 * Forwards each result from the activity result API to the activity's older onActivityResult path.
 */
package results;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.cyberix.rahihijaziurducalender.activities.MainActivity;

/**
 * Result callback of MainActivity.updateResultLauncher (screens started from the home tab, e.g.
 * the last-push card's NotificationActivity): hands the result code to MainActivity's own result
 * handling, which switches the bottom tab for 786 (calendar) and 888 (news).
 */
public final class HostHolder implements ActivityResultCallback<ActivityResult> {
    public final MainActivity activity;

    public HostHolder(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * result.getData() is null when the finished screen set no data, and that null is passed on as
     * is.
     */
    @Override
    public final void onActivityResult(ActivityResult result) {
        // Request code 0: this launcher is not the in-app update request (123).
        this.activity.onActivityResult(0, result.getResultCode(), result.getData());
    }
}
