/*
 * Reads an IntentHolder from a SafeParcel-formatted parcel. It walks the field headers up to the
 * object's end, keeps field 1 as the Intent and skips any other field, then checks that reading
 * stopped exactly at the end.
 */
package app.parcel;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/** Companion to IntentHolder object. */
public final class IntentHolderCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the parcel position where this object's data ends.
        int end = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
        Intent intent = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only field 1 (the intent) is read; others are skipped.
            if ((0xFFFF & header) != 1) {
                com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
                continue;
            }
            // If field 1 appears more than once, the last one wins. If it is absent, the holder
            // gets a null intent.
            intent = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(parcel, header, android.content.Intent.CREATOR);
        }
        // Throws if reading ended anywhere other than the declared end.
        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, end);
        return new IntentHolder(intent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IntentHolder[size];
    }
}
