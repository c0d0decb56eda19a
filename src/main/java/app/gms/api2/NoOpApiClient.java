/*
 * Client implementation with fixed answers and no connection state. The account-accessor hook b
 * and the callback hook j do nothing, c reports no scopes, e and m report false, f reports zero, h
 * reports no features and k reports null. It also implements ServiceConnection.
 */
package app.gms.api2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

import com.google.android.gms.common.Feature;

import app.gms.api.Api;

import com.google.android.gms.common.internal.BaseGmsClient;

public final class NoOpApiClient implements ServiceConnection, Api.Client {
    @Override
    public final boolean a() {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final void d(@RecentlyNonNull String s) {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final boolean g() {
        Thread.currentThread();
        throw null;
    }

    @Override
    @RecentlyNonNull
    public final String i() {
        Objects.requireNonNull(null, "null reference");
        throw null;
    }

    @Override
    public final void l() {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final void p(@RecentlyNonNull BaseGmsClient.c_2 callbacks) {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final void b(com.google.android.gms.common.internal.IAccountAccessor accountAccessor, Set<Scope> set) {
    }

    @Override
    public final Set<Scope> c() {
        // Collections.emptySet is shared and immutable, so a caller that tries to add a scope gets
        // an UnsupportedOperationException.
        return Collections.emptySet();
    }

    @Override
    public final boolean e() {
        return false;
    }

    @Override
    public final int f() {
        return 0;
    }

    @Override
    @RecentlyNonNull
    public final Feature[] h() {
        // A new zero-length array is returned on each call, so callers can't affect each other's
        // result.
        return new Feature[0];
    }

    @Override
    public final void j(@RecentlyNonNull BaseGmsClient.e_2 callbacks) {
    }

    @Override
    @RecentlyNullable
    public final String k() {
        // Callers must handle the null returned here, as the nullable annotation states.
        return null;
    }

    @Override
    public final boolean m() {
        return false;
    }

    @Override
    public final void onServiceConnected(@RecentlyNonNull ComponentName componentName, @RecentlyNonNull IBinder iBinder) {
        throw null;
    }

    @Override
    public final void onServiceDisconnected(@RecentlyNonNull ComponentName componentName) {
        throw null;
    }
}
