package app.telemetry;

import android.content.Context;
import android.os.Looper;

public final class ClientTelemetryClientFactory extends rb.a_2.a_3 {
    @Override
    public final rb.a_2.f_2 b(Context context, Looper looper, tb.c_2 clientSettings, Object options, sb.c_2 connectionCallbacks, sb.h_2 connectionFailedListener) {
        return new ClientTelemetryConnector(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
