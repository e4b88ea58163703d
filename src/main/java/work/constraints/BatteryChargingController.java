/*
 * Constraint controller for work specs whose constraints set requiresCharging. The tracked Boolean
 * state holds that work back whenever it is false.
 */
package work.constraints;

import kotlin.jvm.internal.Intrinsics;

import model.WorkSpec;

import trackers.StateTracker;

public final class BatteryChargingController extends ConstraintController {

    public BatteryChargingController(StateTracker tracker) {
        super(tracker);
        Intrinsics.f("tracker", tracker);
    }

    @Override
    public final boolean isConstrained(WorkSpec workSpec) {
        Intrinsics.f("workSpec", workSpec);
        return workSpec.constraints.requiresCharging;
    }

    /**
     * A non-Boolean state throws ClassCastException. A null state never gets here, because
     * notifyListener checks for null first.
     */
    @Override
    public final boolean isValueConstrained(Object obj) {
        // Boolean value is inverted
        return !((Boolean) obj).booleanValue();
    }
}
