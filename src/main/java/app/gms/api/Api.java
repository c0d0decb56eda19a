/*
 * Describes an API by a name and the builder that makes its clients, and declares the option, key
 * and client types that builders and callers share. A caller hands a Context, Looper,
 * ClientSettings, options and callbacks to a ClientBuilder, whose buildClient must be overridden
 * to return a client; the legacy entry point routes to that same method. The options types range
 * from the shared NO_OPTIONS instance to account-bearing options, and the Client interface lists
 * the connection lifecycle and capability queries a built client must answer.
 */
package app.gms.api;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import com.google.android.gms.common.Feature;

import app.gms.api2.ConnectionCallbacks;
import app.gms.api2.ConnectionFailureListener;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Set;

/**
 * An API, identified by name, together with the builder that creates its client.
 */
public final class Api<O extends Api.ApiOptions> {
    public final String name;

    /**
     * Stored with a wildcard client type because the constructor, not the class, carries the
     * client type parameter C.
     */
    public final ClientBuilder<?, O> clientBuilder;

    /**
     * The shared type parameter C makes the compiler require that the builder and the key refer to
     * the same client type.
     */
    public <C extends Api.Client> Api(
            @RecentlyNonNull String name,
            @RecentlyNonNull ClientBuilder<C, O> clientBuilder,
            @RecentlyNonNull ClientKey<C> clientKey
    ) {
        this.name = name;
        this.clientBuilder = clientBuilder;
    }

    /**
     * An empty base that only fixes the type parameters; ClientBuilder narrows T to Client.
     */
    public static class BaseClientBuilder<T extends ClientBase, O> {
    }

    /**
     * Builder for the clients of an API.
     *
     * @param <C> the concrete type of the client.
     */
    public static class ClientBuilder<C extends Api.Client, O> extends Api.BaseClientBuilder<C, O> {
        /**
         * Builds a client from legacy callbacks by delegating to
         * {@link #buildClient(Context, Looper, ClientSettings, Object,
         * ConnectionCallbacks, ConnectionFailureListener)}.
         */
        @Deprecated
        @RecentlyNonNull
        public C buildClientLegacy(
                @RecentlyNonNull Context context,
                @RecentlyNonNull Looper looper,
                @RecentlyNonNull ClientSettings clientSettings,
                @RecentlyNonNull O options,
                @RecentlyNonNull LegacyApi.LegacyClientCallback legacyClientCallback,
                @RecentlyNonNull LegacyApi.LegacyResultCallback legacyResultCallback
        ) {
            // Passing the legacy callbacks straight through compiles because LegacyClientCallback
            // extends ConnectionCallbacks and LegacyResultCallback extends
            // ConnectionFailureListener; a builder that does not override buildClient throws here
            // as well.
            return this.buildClient(context, looper, clientSettings, options,
                    legacyClientCallback, legacyResultCallback);
        }

        /**
         * Builds a client. Subclasses must override this; the default implementation throws.
         *
         * @return a newly instantiated client
         */
        @RecentlyNonNull
        public C buildClient(
                @RecentlyNonNull Context context,
                @RecentlyNonNull Looper looper,
                @RecentlyNonNull ClientSettings clientSettings,
                @RecentlyNonNull O options,
                @RecentlyNonNull ConnectionCallbacks connectionCallbacks,
                @RecentlyNonNull ConnectionFailureListener connectionFailureListener
        ) {
            // Any ClientBuilder subclass that does not override this fails on its first build with
            // UnsupportedOperationException.
            throw new UnsupportedOperationException("buildClient must be implemented");
        }
    }

    /**
     * Options used to configure an {@link Api}.
     */
    public interface ApiOptions {
        final class NoOptions implements ApiOptions {

            public NoOptions() {
            }

            /**
             * The marker argument is ignored, so NO_OPTIONS can be created by passing null.
             */
            public NoOptions(DefaultConstructorMarker marker) {
            }
        }

        /**
         * Options that carry an account.
         */
        interface HasAccountOptions extends ApiOptions {
            @RecentlyNonNull
            Account getAccount();
        }

        /**
         * Unlike HasAccountOptions, the account here is annotated nullable, so callers must handle
         * a missing sign-in account.
         */
        interface GoogleSignInOptions extends ApiOptions {
            @RecentlyNullable
            GoogleSignInAccount getGoogleSignInAccount();
        }

        /**
         * As an interface field this is implicitly public, static and final, so every use shares
         * this one instance.
         */
        @RecentlyNonNull
        NoOptions NO_OPTIONS = new NoOptions(null);

    }

    public static class ClientKeyBase<C extends ClientBase> {
    }

    /**
     * Holds no fields, so a key is told apart only by its client type at compile time and by
     * object identity at run time.
     */
    public static final class ClientKey<C extends Client> extends ClientKeyBase<C> {
    }

    /**
     * Base type of all API clients.
     */
    public interface ClientBase {
    }

    /**
     * A client connection to an API.
     */
    public interface Client extends ClientBase {

        int getMinApkVersion();

        boolean isConnecting();

        boolean isConnected();

        boolean requiresSignIn();

        boolean requiresGooglePlayServices();

        @RecentlyNonNull
        Feature[] getRequiredFeatures();

        void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes);

        void disconnect();

        void connect(@RecentlyNonNull BaseGmsClient.ConnectionProgressReportCallbacks connectCallbacks);

        void checkAvailability(@RecentlyNonNull BaseGmsClient.SignOutCallbacks availabilityCallbacks);

        @RecentlyNullable
        String getLastDisconnectMessage();

        @RecentlyNonNull
        String getEndpointPackageName();

        void setAttributionTag(@RecentlyNonNull String str);

        Set<Scope> getScopesRequired();
    }

}
