/*
 * Parcelable creator that rebuilds a ResultData from a SafeParcel stream. It reads field headers
 * until the object's end offset, stores each known field id in a local and skips unknown ids. The
 * eight values then go to the ResultData constructor in a fixed order that does not follow the
 * field ids.
 */
package app.data2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
            // Reads the object header and returns the parcel position where this object's data
            // ends, which bounds the loop below.
            int end = SafeParcelReader.validateObjectHeader(parcel);
            // Defaults stay in place for any field missing from the parcel: null for the strings
            // and bundle, 0 for the longs, false for the flag.
            Bundle bundle = null;
            long secondLong = 0;
            long firstLong = 0;
            String firstString = null;
            String secondString = null;
            String thirdString = null;
            String fourthString = null;
            boolean flag = false;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // Masking with 65535 keeps the low 16 bits of the header, which SafeParcel uses as
                // the field id; the full header is still passed to each reader.
                switch (65535 & header) {
                    case 1:
                        firstLong = SafeParcelReader.readLong(parcel, header);
                        break;
                    case 2:
                        secondLong = SafeParcelReader.readLong(parcel, header);
                        break;
                    case 3:
                        flag = SafeParcelReader.readBoolean(parcel, header);
                        break;
                    case 4:
                        firstString = SafeParcelReader.createString(parcel, header);
                        break;
                    case 5:
                        secondString = SafeParcelReader.createString(parcel, header);
                        break;
                    case 6:
                        thirdString = SafeParcelReader.createString(parcel, header);
                        break;
                    case 7:
                        bundle = SafeParcelReader.createBundle(parcel, header);
                        break;
                    case 8:
                        fourthString = SafeParcelReader.createString(parcel, header);
                        break;
                    default:
                        // Unknown ids are skipped by their encoded size, so a parcel written with
                        // extra fields still reads correctly.
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            // Throws if the reads did not stop exactly at the end offset, which catches a corrupt
            // or mismatched parcel.
            SafeParcelReader.ensureAtEnd(parcel, end);
            // Field 3 (the flag) is passed third and field 8 (the fourth string) last, so this
            // argument order must match the constructor, not the ids.
            return new ResultData(firstLong, secondLong, flag, firstString, secondString, thirdString, bundle, fourthString);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResultData[size];
    }
}
