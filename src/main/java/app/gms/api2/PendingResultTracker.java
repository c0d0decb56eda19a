/*
 * Tracks outstanding pending results and task sources in weak-keyed synchronized maps, so an entry
 * disappears once its key is garbage-collected. cancelPendingResults fails every tracked entry
 * when z is true, or otherwise only entries flagged true. A pending result is forced to fail with
 * the status unless it is already ready, and a task source gets an ApiException that wraps the
 * status.
 */
package app.gms.api2;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.gms.api.ApiException;

public final class PendingResultTracker {
    public final Map<BasePendingResult<?>, Boolean> pendingResults = Collections.synchronizedMap(new WeakHashMap());
    public final Map<TaskCompletionSource<?>, Boolean> tasks = Collections.synchronizedMap(new WeakHashMap());

    public final void cancelPendingResults(boolean z, Status status) {
        HashMap hashMap;
        HashMap hashMap2;
        // Each map is copied while its own lock is held, because iterating a synchronized map
        // needs that lock; the copy lets the failure callbacks run with no lock held.
        synchronized (this.pendingResults) {
            hashMap = new HashMap(this.pendingResults);
        }
        synchronized (this.tasks) {
            hashMap2 = new HashMap(this.tasks);
        }
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            if (z || ((Boolean) entry.getValue()).booleanValue()) {
                ((BasePendingResult) entry.getKey()).forceFailureUnlessReady(status);
            }
        }
        for (Map.Entry entry2 : (Set<Map.Entry>) hashMap2.entrySet()) {
            if (z || ((Boolean) entry2.getValue()).booleanValue()) {
                ((TaskCompletionSource) entry2.getKey()).trySetException(new ApiException(status));
            }
        }
    }
}
