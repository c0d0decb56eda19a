package app.telemetry;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class ClientTelemetryConnector extends tb.f_2 {
    public ClientTelemetryConnector(Context context, Looper looper, tb.c_2 clientSettings, sb.c_2 connectionCallbacks, sb.h_2 connectionFailedListener) {
        super(context, looper, 270, clientSettings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    public final IInterface r(IBinder iBinder) {
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        // In-process callers get the local object directly, and remote binders are wrapped in
        // ClientTelemetryProxy. The descriptor must match the proxy's interface token and x().
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return localInterface instanceof ClientTelemetryService ? (ClientTelemetryService) localInterface : new ClientTelemetryProxy(iBinder);
    }

    @Override
    public final int f() {
        return 203390000;
    }

    @Override
    public final qb.d_2[] t() {
        return ec.d_2.b;
    }

    @Override
    public final String x() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String y() {
        // Intent action used to bind the service.
        return "com.google.android.gms.common.telemetry.service.START";
    }
}
