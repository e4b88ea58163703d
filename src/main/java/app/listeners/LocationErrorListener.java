package app.listeners;

import android.util.Log;

import api.ApiClient;
import connection.ConnectionInfo;

public final class LocationErrorListener implements ApiClient.ConnectionFailedListener {
    @Override
    public void onConnectionFailed(ConnectionInfo connectionResult) {
        // Only logs the error code. Nothing else is signalled.
        Log.d("Location error", "Location error " + connectionResult.errorCode);
    }
}
