/*
 * GmsClient that binds the client telemetry service and turns its binder into a
 * ClientTelemetryService. The start action and the service descriptor identify the service to
 * bind, and getApiFeatures and getMinApkVersion supply values that the base client reads.
 * createServiceInterface yields either the in-process implementation or a ClientTelemetryProxy
 * over the remote binder.
 */
package app.telemetry;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public final class ClientTelemetryConnector extends GmsClient {
    public ClientTelemetryConnector(Context context, Looper looper, ClientSettings clientSettings, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        // Forwards the caller's looper, settings and callbacks unchanged to GmsClient.
        super(context, looper, 270, clientSettings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields no interface.
        if (iBinder == null) {
            return null;
        }
        // In-process callers get the local object directly, and remote binders are wrapped in
        // ClientTelemetryProxy. The descriptor must match the proxy's interface token and getServiceDescriptor().
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return localInterface instanceof ClientTelemetryService ? (ClientTelemetryService) localInterface : new ClientTelemetryProxy(iBinder);
    }

    @Override
    public final int getMinApkVersion() {
        return 203390000;
    }

    @Override
    public final Feature[] getApiFeatures() {
        return ec.d_2.b;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        // Intent action that the base client uses to reach the service when binding.
        return "com.google.android.gms.common.telemetry.service.START";
    }
}
