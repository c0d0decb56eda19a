/*
 * ApiException subtype built from a Status, adding nothing beyond ApiException's message and
 * status field.
 */
package app.gms.api;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Status;

public class StatusException extends ApiException {
    public StatusException(@RecentlyNonNull Status status) {
        super(status);
    }
}
