/*
 * Constraint controller for work specs with network type 2, held back according to the reported
 * NetworkStatus.
 */
package work.constraints;

import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

import model.WorkSpec;

import state.NetworkStatus;

import trackers.StateTracker;

public final class NetworkUnmeteredController extends ConstraintController {

    public NetworkUnmeteredController(StateTracker tracker) {
        super(tracker);
        Intrinsics.f("tracker", tracker);
    }

    @Override
    public final boolean isConstrained(WorkSpec workSpec) {
        Intrinsics.f("workSpec", workSpec);
        return workSpec.constraints.networkType == 2;
    }

    @Override
    public final boolean isValueConstrained(Object obj) {
        NetworkStatus value = (NetworkStatus) obj;
        Intrinsics.f("value", value);
        // Below API 26 only connectivity counts, so a connected metered network still lets the
        // work run. From 26 on, the network must be both connected and unmetered.
        return (Build.VERSION.SDK_INT < 26) ? (!value.isConnected) : (!value.isConnected || !value.isUnmetered);
    }
}
