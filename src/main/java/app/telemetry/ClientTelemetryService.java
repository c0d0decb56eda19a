package app.telemetry;

import android.os.IInterface;

import app.auth.o_2;

/**
 * Implemented by the binder proxy, or by a local object when the service is in-process.
 */
public interface ClientTelemetryService extends IInterface {
    void uploadData(o_2 telemetryData);
}
