/*
 * Parcelable that holds an int o, a binder p, a parcelable q and two flags r and s, written as
 * safe-parcel fields 1 to 5 in that order. I() passes the binder to h_2.a_2.g and returns the
 * result, or returns null when there is no binder.
 */
package tb;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class a0_2 extends AbstractSafeParcelable {
    /**
     * Parcelable readers look up this static CREATOR, here a c0_2 instance.
     */
    public static final Parcelable.Creator<a0_2> CREATOR = new c0_2();
    public final int o;
    public IBinder p;
    public qb.b_2 q;
    public boolean r;
    public boolean s;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.g(parcel, 20293);
        int o = this.o;
        SafeParcelWriter.h(parcel, 1, 4);
        parcel.writeInt(o);
        SafeParcelWriter.writeIBinder(parcel, 2, p, false);
        SafeParcelWriter.writeParcelable(parcel, 3, q, flags, false);
        // Each boolean is written as an int, so r set to true writes 1 and false writes 0, and s
        // follows the same rule.
        int r = this.r ? 1 : 0;
        SafeParcelWriter.h(parcel, 4, 4);
        parcel.writeInt(r);
        int s = this.s ? 1 : 0;
        SafeParcelWriter.h(parcel, 5, 4);
        parcel.writeInt(s);
        SafeParcelWriter.j(parcel, headerStart);
    }

    public a0_2(int o, IBinder p, qb.b_2 q, boolean r, boolean s) {
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
    }

    public final h_2 I() {
        IBinder binder = this.p;
        if (binder == null) {
            return null;
        }
        return h_2.a_2.g(binder);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (this == other) {
            return true;
        }
        if (!(other instanceof a0_2)) {
            return false;
        }
        a0_2 that = (a0_2) other;
        // Equality compares only q and the two I() results passed to l_2.a, so o, r and s play no
        // part.
        return q.equals(that.q) && l_2.a(I(), that.I());
    }
}
