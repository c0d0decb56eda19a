/*
 * Unsupported-operation exception that holds a Feature and reports it in its message.
 */
package app.gms.api;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.Feature;

public final class MissingFeatureException extends UnsupportedOperationException {

    public final Feature feature;

    public MissingFeatureException(@RecentlyNonNull Feature feature) {
        this.feature = feature;
    }

    @RecentlyNonNull
    @Override
    public final String getMessage() {
        // The message is rebuilt on each call; 8 is the length of "Missing ", and a null feature
        // prints as "Missing null".
        String obj = String.valueOf(feature);
        StringBuilder sb = new StringBuilder(8 + obj.length());
        sb.append("Missing ");
        sb.append(obj);
        return sb.toString();
    }

}
