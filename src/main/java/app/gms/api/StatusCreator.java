/*
 * Rebuilds a Status from a safe-parcel by reading field headers until the object's end and
 * dispatching on each field id; the collected values then go to the Status constructor.
 */
package app.gms.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.ConnectionResult;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int beginObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        // Each value keeps its default of 0 or null when its field is absent from the parcel, and
        // a repeated id overwrites the earlier value.
        int i2 = 0;
        String str = null;
        PendingIntent pendingIntent = null;
        ConnectionResult connectionResult = null;
        while (parcel.dataPosition() < beginObjectHeader) {
            int readInt = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (65535 & readInt) {
                case 1:
                    i2 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    pendingIntent = SafeParcelReader.createParcelable(parcel, readInt,
                            PendingIntent.CREATOR);
                    break;
                case 4:
                    connectionResult = SafeParcelReader.createParcelable(parcel,
                            readInt, ConnectionResult.CREATOR);
                    break;
                // Field 1000 feeds the first constructor argument and field 1 the second, so a
                // parcel with 1000=1 and 1=7 yields Status(1, 7, ...).
                case 1000:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                default:
                    // Unknown ids are skipped using the size in their header, so the loop stays
                    // aligned on the next header.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Checks that reading stopped exactly at the recorded end position.
        SafeParcelReader.ensureAtEnd(parcel, beginObjectHeader);
        return new Status(i, i2, str, pendingIntent, connectionResult);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Status[i];
    }
}
