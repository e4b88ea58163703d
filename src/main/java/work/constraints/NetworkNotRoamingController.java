/*
 * Constraint controller that picks work specs by network type, with the matching types depending
 * on the Android version. It holds them back while the reported NetworkStatus is disconnected or
 * roaming.
 */
package work.constraints;

import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

import model.WorkSpec;

import state.NetworkStatus;

import trackers.StateTracker;

public final class NetworkNotRoamingController extends ConstraintController {

    public NetworkNotRoamingController(StateTracker tracker) {
        super(tracker);
        Intrinsics.f("tracker", tracker);
    }

    @Override
    public final boolean isConstrained(WorkSpec workSpec) {
        Intrinsics.f("workSpec", workSpec);
        int networkType = workSpec.constraints.networkType;
        boolean shouldConstrain = false;
        // On API 30 and above, types 3 and 6 both match. Below 30 only type 3 matches, so type 6
        // work is not tracked by this controller on older devices.
        if (Build.VERSION.SDK_INT >= 30) {
            if (networkType == 3 || networkType == 6) {
                shouldConstrain = true;
            }
        } else {
            shouldConstrain = (networkType == 3);
        }
        return shouldConstrain;
    }

    @Override
    public final boolean isValueConstrained(Object obj) {
        // A null status never gets here, because notifyListener checks for null first.
        NetworkStatus value = (NetworkStatus) obj;
        Intrinsics.f("value", value);
        return !value.isConnected || value.isRoaming;
    }
}
