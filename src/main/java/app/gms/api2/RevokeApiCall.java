/*
 * TaskApiCall that keeps the Builder it came from. doExecute casts the client to vb.d_2, reads the
 * builder call's o field as TelemetryData, passes it to u on the object the client's w returns,
 * then calls r with null on the completion source's a.
 */
package app.gms.api2;

import com.google.android.gms.common.Feature;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.gms.api.Api;

import com.google.android.gms.common.internal.BaseGmsClient;

public final class RevokeApiCall extends TaskApiCall {
    public final TaskApiCall.Builder builder;

    public RevokeApiCall(TaskApiCall.Builder builder, Feature[] featureArr, boolean z, int i) {
        super(featureArr, z, i);
        this.builder = builder;
    }

    @Override
    public final void doExecute(Api.AnyClient client, TaskCompletionSource taskCompletionSource) {
        com.google.android.gms.common.internal.TelemetryData data = (com.google.android.gms.common.internal.TelemetryData) this.builder.call.o;
        BaseGmsClient gmsClient = (vb.d_2) client;
        Api<Api.ApiOptions.NoOptions> api = vb.c_2.i;
        ((vb.b_2) gmsClient.w()).u(data);
        taskCompletionSource.a.r(null);
    }
}
