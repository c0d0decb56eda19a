package app.telemetry;

import android.content.Context;

import qc.i_2;

import app.gms.api2.s_2;

import app.auth.o_2;
import app.auth.p_2;

public final class ClientTelemetryClient extends rb.c_2<rb.a_2.d_2.c_2> implements p_2 {
    /**
     * Keyed by a fresh client key. ClientTelemetryClientFactory builds the connector for this API.
     */
    public static final rb.a_2<rb.a_2.d_2.c_2> API;

    static {
        rb.a_2.g_2 clientKey = new rb.a_2.g_2();
        API = new rb.a_2<>("ClientTelemetry.API", new ClientTelemetryClientFactory(), clientKey);
    }

    public ClientTelemetryClient(Context context) {
        super(context, API, rb.a_2.d_2.a, rb.c_2.a_2.b);
    }

    public final i_2<Void> uploadData(o_2 telemetryData) {
        // The same features array is set on the builder and passed again into the request.
        qb.d_2[] features = {ec.d_2.a};
        sb.i_2.a_2 builder = new sb.i_2.a_2(null);
        builder.c = features;
        builder.b = false;
        builder.a = new kf.d_2(telemetryData);
        return b(2, new s_2(builder, features, false, 0));
    }
}
