package app.gms.api2;

import com.google.android.gms.common.api.internal.c_2;

import app.gms.api.GoogleApi;

/**
 * Immutable grouping of a call, an int id and the API it belongs to.
 */
public final class RegistrationHolder {
    public final c_2 call;
    public final GoogleApi<?> api;
    public final int resId;

    public RegistrationHolder(c_2 call, int i, GoogleApi<?> googleApi) {
        this.call = call;
        this.resId = i;
        this.api = googleApi;
    }
}
