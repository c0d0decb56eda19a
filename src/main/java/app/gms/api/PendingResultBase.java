/*
 * Typed by a Result kind, it nests the callback interface that receives a Status.
 */
package app.gms.api;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Status;

public abstract class PendingResultBase<R extends Result> {
    public interface StatusCallback {
        void onStatus(@RecentlyNonNull Status status);
    }
}
