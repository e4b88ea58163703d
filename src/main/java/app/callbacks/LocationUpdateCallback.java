/*
 * A single-method callback that LocationHelper drives, and LocationHelper only calls it with a
 * non-null fix.
 */
package app.callbacks;

import android.location.Location;

/**
 * Receives each device location fix that app.core.LocationHelper obtains.
 */
public interface LocationUpdateCallback {
    void onLocationChanged(Location location);
}
