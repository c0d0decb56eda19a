/*
 * Google API client that uploads TelemetryData through the client telemetry service. The static
 * API ties its name and a fresh client key to ClientTelemetryClientFactory, which creates the
 * connector that binds the service. uploadData wraps the upload in a TaskApiCall and returns the
 * resulting Task.
 */
package app.telemetry;

import android.content.Context;

import com.google.android.gms.tasks.Task;

import app.gms.api2.s_2;

import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingClient;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;

public final class ClientTelemetryClient extends GoogleApi<Api.ApiOptions.NoOptions> implements TelemetryLoggingClient {
    public static final Api<Api.ApiOptions.NoOptions> API;

    static {
        Api.ClientKey clientKey = new Api.ClientKey();
        API = new Api<>("ClientTelemetry.API", new ClientTelemetryClientFactory(), clientKey);
    }

    public ClientTelemetryClient(Context context) {
        super(context, API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    /**
     * Declares the required feature array with auto-resolution of missing features turned off,
     * then passes the builder and that same array on to b.
     */
    public final Task<Void> uploadData(TelemetryData telemetryData) {
        Feature[] features = {ec.d_2.a};
        TaskApiCall.Builder builder = new TaskApiCall.Builder(null);
        builder.setFeatures(features);
        builder.setAutoResolveMissingFeatures(false);
        builder.run(new kf.d_2(telemetryData));
        return b(2, new s_2(builder, features, false, 0));
    }
}
