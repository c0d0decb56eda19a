/*
 * Exception that carries a Status and builds its message from the status code and message.
 */
package app.gms.api;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Status;


public class ApiException extends Exception {
    @Deprecated
    @RecentlyNonNull
    public final Status status;

    public ApiException(@RecentlyNonNull Status status) {
        super(buildMessage(status));
        this.status = status;
    }

    /**
     * Builds "code: message", using an empty message when the status has none.
     */
    private static String buildMessage(Status status) {
        int i = status.getStatusCode();
        String str = status.getStatusMessage();
        // A null status message becomes empty, so the result is still "code: ".
        if (str == null) {
            str = "";
        }
        // The extra 13 covers the longest int in decimal, 11 characters such as -2147483648, plus
        // the two-character separator.
        int capacity = str.length() + 13;
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(i);
        sb.append(": ");
        sb.append(str);
        return sb.toString();
    }
}
