/*
 * Connection and failure listener for a sign-in client that forwards the client's events. A
 * connection makes the client's n run with this handler, a suspension calls the client's l, and a
 * failure passes the ConnectionResult to b on handlerCallbacks. The constructor stores the
 * context, handler and settings, takes the scopes from the settings' b field and captures the
 * static defaultBuilder. client and handlerCallbacks are assigned outside this class and must be
 * set before any of these callbacks runs.
 */
package app.gms.api2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

import com.google.android.gms.signin.SignInOptions;

import com.google.android.gms.common.ConnectionResult;

import app.gms.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import com.google.android.gms.common.internal.ClientSettings;

public final class SignInHandler extends oc.c_2 implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public static Api.AbstractClientBuilder<? extends nc.d_2, SignInOptions> defaultBuilder = nc.c_2.a;
    public nc.d_2 client;
    public final Context context;
    public SignInCallbacks handlerCallbacks;
    public final Handler handler;
    public ClientSettings handlerClientSettings;
    public final Api.AbstractClientBuilder<? extends nc.d_2, SignInOptions> handlerSignInBuilder;
    public Set<Scope> scopes;

    public SignInHandler(Context context, Handler handler, ClientSettings clientSettings) {
        // Read at construction, so reassigning defaultBuilder later affects only handlers built
        // after that.
        Api.AbstractClientBuilder clientBuilder = defaultBuilder;
        this.context = context;
        this.handler = handler;
        this.handlerClientSettings = clientSettings;
        this.scopes = clientSettings.b;
        this.handlerSignInBuilder = clientBuilder;
    }

    @Override
    public final void onConnectionSuspended(int i) {
        this.client.l();
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        ((com.google.android.gms.common.api.internal.b_2.c_2) this.handlerCallbacks).b(connectionResult);
    }

    @Override
    public final void onConnected(Bundle bundle) {
        this.client.n(this);
    }
}
