/*
 * Callback that receives one non-null result of type R.
 */
package app.gms.api;

import androidx.annotation.RecentlyNonNull;

public interface ResultCallback<R extends Result> {
    void onResult(@RecentlyNonNull R result);
}
