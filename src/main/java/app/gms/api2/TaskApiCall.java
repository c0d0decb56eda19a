/*
 * Abstract API call that carries the features it needs, a feature-check flag and an int version,
 * and leaves doExecute to run the work against a client and report through a TaskCompletionSource.
 */
package app.gms.api2;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.Feature;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.gms.api.Api;

import util.ViewUtil;

public abstract class TaskApiCall<A extends Api.AnyClient, ResultT> {
    public final boolean featureCheckEnabled;
    public final Feature[] features;
    public final int minVersion;

    public abstract void doExecute(@RecentlyNonNull A a, @RecentlyNonNull TaskCompletionSource<ResultT> taskCompletionSource);

    public TaskApiCall(@RecentlyNonNull Feature[] featureArr, boolean z, int i) {
        this.features = featureArr;
        // A null features array disables the check whatever z is; for example, null with z true
        // gives false.
        this.featureCheckEnabled = featureArr != null && z;
        this.minVersion = i;
    }

    public static class Builder<A extends Api.AnyClient, ResultT> {
        public Feature[] features;
        /**
         * autoResolve starts true and call starts null until a caller sets them.
         */
        public boolean autoResolve = true;
        public kf.d_2 call = null;

        public Builder(ViewUtil viewUtil) {
        }
    }
}
