/*
 * Rebuilds a BinderHolder by reading one strong binder from the parcel and wrapping it, and
 * allocates typed BinderHolder arrays for the Parcelable machinery.
 */
package app.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/** Companion to BinderHolder object. */
public final class BinderHolderCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        final IBinder strongBinder = parcel.readStrongBinder();
        return new BinderHolder(strongBinder);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BinderHolder[size];
    }
}
