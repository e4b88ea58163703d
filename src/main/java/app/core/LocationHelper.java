/*
 * Wraps two location back ends behind one start/stop pair. initClient picks one back end by
 * checking Google Play services once. requestUpdates then registers either fusedCallback or
 * platformListener on the main looper. Both pass each fix through deliver, which drops nulls and
 * forwards the rest. The order must be initClient, then requestUpdates; requestUpdates without
 * initClient dereferences a null locationManager.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;

import app.callbacks.LocationUpdateCallback;

/**
 * Device location for the prayer-times screen: location updates from Google Play services' fused
 * provider where Play services is present, else from the platform LocationManager (GPS when
 * enabled, else network). Every fix is handed to locationUpdateCallback until stopLocationUpdates.
 */
public final class LocationHelper {
    /**
     * The requested interval between fixes, 10000 ms = 10 s, for both back ends.
     */
    private static final long INTERVAL_MS = 10000;

    public final Context context;
    /**
     * Set by the screen before fixes arrive. While it is null, deliver drops every fix.
     */
    public LocationUpdateCallback locationUpdateCallback;
    private FusedLocationProviderClient fusedClient;
    private LocationManager locationManager;

    /**
     * Kept in a field so that removeLocationUpdates receives the same instance that was
     * registered.
     */
    private final LocationCallback fusedCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult result) {
            // Only the newest fix of a batch is passed on.
            deliver(result.getLastLocation());
        }
    };

    /**
     * This method reference is stored once, so removeUpdates gets the same object that
     * requestLocationUpdates registered.
     */
    private final LocationListener platformListener = this::deliver;

    public LocationHelper(Context context) {
        this.context = context;
    }

    public void initClient() {
        // Exactly one of fusedClient and locationManager ends up set, and that is how
        // requestUpdates and stopLocationUpdates tell the back ends apart.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            fusedClient = LocationServices.getFusedLocationProviderClient(context);
        } else {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
    }

    /** Throws SecurityException without a location permission, IllegalArgumentException without a provider. */
    @SuppressLint("MissingPermission")
    public void requestUpdates() {
        if (fusedClient != null) {
            // Asks for high-accuracy priority at the 10 s interval.
            LocationRequest request = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, INTERVAL_MS).build();
            fusedClient.requestLocationUpdates(request, fusedCallback, Looper.getMainLooper());
        } else {
            // GPS is taken only if it is enabled at the moment of the request. Otherwise the
            // network provider is used, and the choice is not revisited if GPS is switched on
            // later.
            String provider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
            // A minimum distance of 0 means fixes arrive by time alone, whether or not the device
            // moves.
            locationManager.requestLocationUpdates(provider, INTERVAL_MS, 0f, platformListener, Looper.getMainLooper());
        }
    }

    public void stopLocationUpdates() {
        if (fusedClient != null) {
            fusedClient.removeLocationUpdates(fusedCallback);
        }
        // Both removals are guarded, so a call before initClient does nothing.
        if (locationManager != null) {
            locationManager.removeUpdates(platformListener);
        }
    }

    private void deliver(Location location) {
        if (location != null && locationUpdateCallback != null) {
            locationUpdateCallback.onLocationChanged(location);
        }
    }
}
