/*
 * Logs Google API client connection failures with their error code under the tag "Location error";
 * nothing else happens.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public final class LocationErrorListener implements GoogleApiClient.OnConnectionFailedListener {
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d("Location error", "Location error " + connectionResult.getErrorCode());
    }
}
