/*
 * One Runnable type that performs one of five deferred tasks, chosen by the constructor that built
 * it. Each constructor stores its argument as target and fixes kind at a value from 0 to 4. run
 * switches on kind and casts target back to the matching type. Any kind outside 0 to 3 takes the
 * final branch, which logs a warning about a slow intent and then calls a on the request.
 */
package app.gms.api2;

import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import if_.l0_2;

import java.util.Objects;

import mc.n5_2;
import mc.v5_2;
import mc.w5_2;

import com.google.android.gms.common.ConnectionResult;

public final class DispatchRunnable implements Runnable {
    // Selects which task this runnable performs on its target.
    public final int kind;
    public final Object target;

    @Override
    public void run() {
        int i = this.kind;
        // Kind 0 reports a ConnectionResult built with code 4 to the sign-in handler's callbacks.
        if (i == 0) {
            SignInCallbacks callbacks = ((SignInHandler) this.target).handlerCallbacks;
            ((com.google.android.gms.common.api.internal.b_2.c_2) callbacks).b(new ConnectionResult(4));
        } else if (i == 1) {
            n5_2 task = (n5_2) this.target;
            task.s = task.x;
        } else if (i != 2) {
            if (i != 3) {
                l0_2.a_2 request = (l0_2.a_2) this.target;
                String action = request.a.getAction();
                // The capacity is the action's length plus 61, the sum of the two fixed text
                // pieces (41 and 20 characters); a null action counts as the four-character
                // "null", giving 65.
                int capacity = String.valueOf(action).length() + 61;
                Log.w("FirebaseMessaging",
                        new StringBuilder(capacity).append("Service took too long to process intent: ").append(action)
                        .append(" App may get closed.").toString());
                // Runs only after the warning is logged, and the branch returns immediately
                // afterward.
                request.a();
                return;
            }
            qc.n_2 holder = (qc.n_2) this.target;
            // r is checked and used under the lock on q, so both steps see the same r as far as
            // any other code that also locks q is concerned.
            synchronized (holder.q) {
                if ((qc.c_2) holder.r != null) {
                    ((qc.c_2) holder.r).c();
                }
            }
        } else {
            w5_2 connection = ((v5_2) this.target).c;
            Context context = ((com.google.android.gms.measurement.internal.d_2) connection.o).o;
            Objects.requireNonNull((com.google.android.gms.measurement.internal.d_2) ((v5_2) this.target).c.o);
            // Builds the component name from the connection's context and the measurement service
            // class name, then hands it to the static q on w5_2.
            w5_2.q(connection, new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
        }
    }

    public DispatchRunnable(l0_2.a_2 request) {
        this.kind = 4;
        this.target = request;
    }

    public DispatchRunnable(n5_2 task) {
        this.kind = 1;
        this.target = task;
    }

    public DispatchRunnable(v5_2 wrapper) {
        this.kind = 2;
        this.target = wrapper;
    }

    public DispatchRunnable(qc.n_2 holder) {
        this.kind = 3;
        this.target = holder;
    }

    public DispatchRunnable(SignInHandler signInHandler) {
        this.kind = 0;
        this.target = signInHandler;
    }
}
