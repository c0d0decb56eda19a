/*
 * Wraps an Intent so it can be sent through a Parcel in the SafeParcel format. writeToParcel opens
 * an object header, writes the intent as field 1 and closes the header, and IntentHolderCreator
 * reads that same layout back.
 */
package app.parcel;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable holder for an Intent. */
public final class IntentHolder extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {

    public Intent intent;

    public IntentHolder(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned start position is needed by finishObjectHeader to fill in the object's
        // length afterward.
        int start = com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader(parcel);
        // Field id 1 must match the id the creator reads. With the final false, a null intent is
        // left out rather than written as null.
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeParcelable(parcel, 1, intent, flags, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    /** Creator object for Android parcelable interface. */
    public static final Parcelable.Creator<IntentHolder> CREATOR =
            new IntentHolderCreator();
}
