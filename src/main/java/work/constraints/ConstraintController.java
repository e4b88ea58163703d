/*
 * Decides whether a set of work specs is currently held back by one device condition.
 * replaceWorkSpecs keeps the specs whose constraints need that condition and subscribes to or
 * unsubscribes from the tracker. It then reports the current value, and later tracker changes
 * arrive through onStateChanged. notifyListener passes the whole matching list to the listener,
 * through onConstrained or onUnconstrained. Subclasses supply isConstrained to pick specs and
 * isValueConstrained to judge a state.
 */
package work.constraints;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import logging.WorkLogger;

import model.WorkSpec;

import state.StateListener;

import trackers.StateTracker;
import trackers.TrackerTags;

public abstract class ConstraintController<T> implements StateListener<T> {
    /**
     * Last value seen from the tracker. It is null until the first update, and notifyListener
     * treats null as constrained.
     */
    public T currentValue;
    public final ArrayList matchingWorkSpecIds;
    public final ArrayList matchingWorkSpecs;
    public ConstraintListener listener;
    public final StateTracker<T> tracker;

    public abstract boolean isConstrained(WorkSpec workSpec);

    public abstract boolean isValueConstrained(T value);

    public ConstraintController(StateTracker<T> tracker) {
        Intrinsics.f("tracker", tracker);
        this.tracker = tracker;
        this.matchingWorkSpecs = new ArrayList();
        this.matchingWorkSpecIds = new ArrayList();
    }

    @Override
    public final void onStateChanged(T t) {
        this.currentValue = t;
        this.notifyListener(this.listener, t);
    }

    /**
     * Reports nothing when no spec matches or no listener is set. Example: a value of true with
     * isValueConstrained false gives onUnconstrained, while a null value gives onConstrained
     * without calling isValueConstrained.
     */
    public final void notifyListener(ConstraintListener constraintListener, T t) {
        if (this.matchingWorkSpecs.isEmpty() || constraintListener == null) {
            return;
        }
        else if ((Object) t != null && !this.isValueConstrained(t)) {
            constraintListener.onUnconstrained(this.matchingWorkSpecs);
        }
        else {
            constraintListener.onConstrained(this.matchingWorkSpecs);
        }
    }

    public final void replaceWorkSpecs(Iterable<WorkSpec> iterable) {
        Intrinsics.f("workSpecs", iterable);
        // Both lists are rebuilt each call, and matchingWorkSpecIds stays parallel to
        // matchingWorkSpecs, one id per matching spec in the same order.
        this.matchingWorkSpecs.clear();
        this.matchingWorkSpecIds.clear();
        ArrayList arrayList = this.matchingWorkSpecs;
        for (Object next : iterable) {
            if (this.isConstrained((WorkSpec) next)) {
                arrayList.add(next);
            }
        }
        final ArrayList matchingWorkSpecIds = this.matchingWorkSpecIds;
        for (Object next : this.matchingWorkSpecs) {
            matchingWorkSpecIds.add(((WorkSpec) next).id);
        }
        if (this.matchingWorkSpecs.isEmpty()) {
            // With nothing matching, the controller stops listening so that tracker changes no
            // longer reach it.
            this.tracker.removeListener(this);
        }
        else {
            // Register with the tracker; the first listener reads the initial state and starts tracking
            final StateTracker<T> tracker = this.tracker;
            synchronized (tracker.lock) {
                if (tracker.listeners.add(this)) {
                    if (tracker.listeners.size() == 1) {
                        tracker.currentState = tracker.readSystemState();
                        WorkLogger.get().debug(TrackerTags.TAG, tracker.getClass().getSimpleName() + ": initial state = " + tracker.currentState);
                        tracker.startTracking();
                    }
                    // Stores the tracker's current state as currentValue and notifies the listener
                    // right away.
                    this.onStateChanged(tracker.currentState);
                }
            }
        }
        // Runs on every call. If the list has just become empty, notifyListener returns without
        // reporting.
        this.notifyListener(this.listener, this.currentValue);
    }

    public interface ConstraintListener
    {
        void onConstrained(ArrayList workSpecs);

        void onUnconstrained(ArrayList workSpecs);
    }
}
