/*
 * Keeps the ids of work specs that carry one constraint, registers with a ConstraintTracker while
 * any such spec exists, and passes each state change on to a WorkConstraintsTracker. replace
 * rebuilds mMatchingWorkSpecIds and registers or unregisters, the tracker pushes states through a,
 * and both paths end in notifyListener. mListener must be a WorkConstraintsTracker, because
 * notifyListener casts it to one.
 */
package app.constraints;

import androidx.work.impl.model.WorkSpec;

import androidx.work.Logger;

import androidx.work.impl.constraints.WorkConstraintsCallback;
import androidx.work.impl.constraints.WorkConstraintsTracker;

import androidx.work.impl.constraints.trackers.ConstraintTracker;

import java.util.ArrayList;
import java.util.List;

public abstract class ConstraintController<T> implements androidx.work.impl.constraints.trackers.ConstraintListener<T> {
    public ConstraintListener mListener;
    /**
     * Ids from the last replace only; cleared and rebuilt on every call, and while empty
     * notifyListener does nothing.
     */
    public final List<String> mMatchingWorkSpecIds = new ArrayList<>();
    /**
     * Last state received through a; stays null until the first delivery, and null counts as
     * constrained.
     */
    public T mState;
    public ConstraintTracker<T> mTracker;

    public interface ConstraintListener {
    }

    public abstract boolean hasConstraint(WorkSpec spec);

    /**
     * True means the constraint is not met in this state, so every matching id is reported as
     * unmet.
     */
    public abstract boolean isConstrained(T state);

    public ConstraintController(ConstraintTracker<T> tracker) {
        mTracker = tracker;
    }

    public void replace(Iterable<WorkSpec> normalizedSpecs) {
        // Clearing first means specs dropped from the input stop being reported.
        mMatchingWorkSpecIds.clear();
        for (WorkSpec spec : normalizedSpecs) {
            if (hasConstraint(spec)) {
                mMatchingWorkSpecIds.add(spec.a);
            }
        }
        if (mMatchingWorkSpecIds.isEmpty()) {
            mTracker.removeListener(this);
        } else {
            // Register with the tracker; the first listener starts tracking from the initial state
            ConstraintTracker<T> tracker = mTracker;
            synchronized (tracker.c) {
                // Only a new registration does anything here, so the current state is sent only
                // when this controller is added.
                if (tracker.d.add(this)) {
                    if (tracker.d.size() == 1) {
                        tracker.e = tracker.a();
                        Logger.c().a(ConstraintTracker.f,
                                String.format("%s: initial state = %s", tracker.getClass().getSimpleName(), tracker.e));
                        tracker.d();
                    }
                    // Hands the tracker's current state to this controller, which stores it and
                    // notifies the listener before replace notifies again below.
                    a(tracker.e);
                }
            }
        }
        // Runs even after unregistering; with no ids, notifyListener returns at once.
        notifyListener(mListener, mState);
    }

    @Override
    public void a(T newState) {
        mState = newState;
        notifyListener(mListener, mState);
    }

    public final void notifyListener(
            ConstraintListener listener,
            T state) {

        if (mMatchingWorkSpecIds.isEmpty() || listener == null) {
            return;
        }

        // With ids [x, y] and a met state where the tracker's a(x) is true and a(y) is false,
        // callback.e gets [x]; a null or constrained state sends [x, y] to callback.c instead.
        if (state == null || isConstrained(state)) {
            WorkConstraintsTracker workConstraintsTracker = (WorkConstraintsTracker) listener;
            // Both branches hold the tracker's lock c while they read its callback a.
            synchronized (workConstraintsTracker.c) {
                WorkConstraintsCallback callback = workConstraintsTracker.a;
                if (callback != null) {
                    callback.c(mMatchingWorkSpecIds);
                }
            }
        } else {
            WorkConstraintsTracker workConstraintsTracker = (WorkConstraintsTracker) listener;
            synchronized (workConstraintsTracker.c) {
                ArrayList<String> metIds = new ArrayList<>();
                for (String id : mMatchingWorkSpecIds) {
                    if (workConstraintsTracker.a(id)) {
                        Logger.c().a(WorkConstraintsTracker.d, String.format("Constraints met for %s", id));
                        metIds.add(id);
                    }
                }
                WorkConstraintsCallback callback = workConstraintsTracker.a;
                if (callback != null) {
                    callback.e(metIds);
                }
            }
        }
    }
}
