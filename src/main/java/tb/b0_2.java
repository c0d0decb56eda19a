/*
 * Parcelable creator that builds a z_2 from a safe parcel. It reads field headers until the data
 * position reaches the end value that SafeParcelReader.n returns. Fields 1 to 4 go into version,
 * account, extra and the sign-in account, and any other field id is handed to SafeParcelReader.m.
 */
package tb;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class b0_2 implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int wholeArray = SafeParcelReader.n(parcel);
        // Any field missing from the parcel keeps its default here, 0 or null, in the built
        // object.
        int version = 0;
        Account account = null;
        int extra = 0;
        GoogleSignInAccount signInAccount = null;

        while (parcel.dataPosition() < wholeArray) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id
            switch (header & 65535) {
                case 1:
                    version = SafeParcelReader.j(parcel, header);
                    break;
                case 2:
                    account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    break;
                // A header whose low 16 bits equal 3 fills extra, whatever its high bits hold.
                case 3:
                    extra = SafeParcelReader.j(parcel, header);
                    break;
                case 4:
                    signInAccount = SafeParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                    break;
                default:
                    SafeParcelReader.m(parcel, header);
            }
        }

        SafeParcelReader.g(parcel, wholeArray);
        return new z_2(version, account, extra, signInAccount);
    }

    @Override
    public final Object[] newArray(int size) {
        // The array is typed as z_2, which matches the objects that createFromParcel returns.
        return new z_2[size];
    }
}
