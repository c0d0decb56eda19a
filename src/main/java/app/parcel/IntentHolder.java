package app.parcel;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable holder for an Intent. */
public final class IntentHolder extends ub.a_2 {

    public Intent intent;

    public IntentHolder(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ub.c_2.g(parcel, 20293);
        // Field id 1 must match the id IntentHolderCreator looks for, or the intent is skipped on
        // read.
        ub.c_2.c(parcel, 1, intent, flags, false);
        // Pairs with the call that returned start.
        ub.c_2.j(parcel, start);
    }

    /** Creator object for Android parcelable interface. */
    public static final Parcelable.Creator<IntentHolder> CREATOR =
            new IntentHolderCreator();
}
