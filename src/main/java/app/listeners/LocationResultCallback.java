/*
 * Handles the result of a location settings check for the salat screen. When the status asks for a
 * resolution, it launches the resolution with startIntentSenderForResult and the activity's
 * request code, so the outcome returns to that activity. Other status codes are ignored here.
 */
package app.listeners;

import android.app.PendingIntent;
import android.content.IntentSender;
import android.view.View;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.internal.Preconditions;
import com.cyberix.rahihijaziurducalender.activities.SalatActivity;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;

public final class LocationResultCallback implements ResultCallback<LocationSettingsResult> {
    public final SalatActivity activity;

    public LocationResultCallback(SalatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(LocationSettingsResult result) {
        SalatActivity salat = activity;
        Status status = result.getStatus();
        int statusCode = status.getStatusCode();
        // 6: resolution required, so let the user change the location settings
        if (statusCode == 6) {
            try {
                int locationSettingsRequestCode = salat.locationSettingsRequestCode;
                PendingIntent resolutionIntent = status.getResolution();
                // Without a resolution intent, nothing is launched and the progress bar stays as
                // it was.
                if (resolutionIntent != null) {
                    Preconditions.checkNotNull(resolutionIntent);
                    // The call passes no fill-in intent and zero flag masks, so the resolution
                    // intent is sent unchanged.
                    salat.startIntentSenderForResult(resolutionIntent.getIntentSender(), locationSettingsRequestCode, null, 0, 0, 0);
                }
            } catch (IntentSender.SendIntentException e) {
                // Only a failed send hides the progress bar; a launched resolution leaves it
                // visible.
                salat.progressBar.setVisibility(View.GONE);
            }
        }
    }
}
