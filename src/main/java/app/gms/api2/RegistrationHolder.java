/*
 * Immutable record that ties a RegisterListenerMethod to a GoogleApi and an int; the constructor
 * takes the int between the other two.
 */
package app.gms.api2;

import com.google.android.gms.common.api.internal.RegisterListenerMethod;

import com.google.android.gms.common.api.GoogleApi;

public final class RegistrationHolder {
    public final RegisterListenerMethod call;
    public final GoogleApi<?> api;
    public final int resId;

    public RegistrationHolder(RegisterListenerMethod call, int i, GoogleApi<?> googleApi) {
        this.call = call;
        this.resId = i;
        this.api = googleApi;
    }
}
