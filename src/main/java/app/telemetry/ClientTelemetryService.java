package app.telemetry;

import android.os.IInterface;

import com.google.android.gms.common.internal.TelemetryData;

/**
 * Implemented by the binder proxy, or by a local object when the service is in-process.
 */
public interface ClientTelemetryService extends IInterface {
    void uploadData(TelemetryData telemetryData);
}
