/*
 * Single callback that receives the non-null ConnectionResult of a failed connection.
 */
package app.gms.api2;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionFailureListener {
    void onConnectionFailed(@RecentlyNonNull ConnectionResult connectionResult);
}
