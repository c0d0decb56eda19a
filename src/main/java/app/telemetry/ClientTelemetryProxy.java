/*
 * Client-side binder proxy that sends TelemetryData to the remote telemetry service as a one-way
 * transaction.
 */
package app.telemetry;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ec.b_2;
import ec.c_2;

import com.google.android.gms.common.internal.TelemetryData;

public final class ClientTelemetryProxy extends b_2 implements ClientTelemetryService {
    public ClientTelemetryProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 0);
    }

    @Override // app.telemetry.ClientTelemetryService
    public final void uploadData(TelemetryData telemetryData) {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.c);
        int i = c_2.a;
        // A leading int flag tells the receiver whether data follows: 0 for null, or 1 followed by
        // the fields of the TelemetryData.
        if (telemetryData == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            telemetryData.writeToParcel(parcel, 0);
        }
        try {
            // Flag 1 is FLAG_ONEWAY, so no reply parcel is given and the call does not wait for
            // the service. The parcel is recycled whether or not transact throws.
            this.b.transact(1, parcel, null, 1);
        } catch (RemoteException e) {
            throw sneakyThrow(e);
        } finally {
            parcel.recycle();
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
