/*
 * Rebuilds a Scope from a safe-parcel: it validates the object header, reads each field header
 * until the object's end, keeps field 1 as an int and field 2 as a string, and passes both to the
 * Scope constructor.
 */
package app.gms.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ScopeCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the parcel position where this object ends, which bounds the loop.
        int beginObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        String str = null;
        while (parcel.dataPosition() < beginObjectHeader) {
            int readInt = parcel.readInt();
            // the low 16 bits of the header hold the field id
            int i2 = 65535 & readInt;
            // Field order does not matter and unknown ids are skipped; absent fields stay 0 and
            // null.
            if (i2 != 1) {
                switch (i2) {
                    case 2:
                        str = SafeParcelReader.createString(parcel, readInt);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, readInt);
                        break;
                }
            } else {
                i = SafeParcelReader.readInt(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, beginObjectHeader);
        return new Scope(i, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Scope[i];
    }
}
