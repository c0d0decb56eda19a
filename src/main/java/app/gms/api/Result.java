package app.gms.api;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Status;

/**
 * A result that carries a {@link Status}.
 */
public interface Result {
    /**
     * Implementations must return a non-null Status.
     */
    @RecentlyNonNull
    Status getStatus();
}
