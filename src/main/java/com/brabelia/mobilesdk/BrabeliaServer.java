package com.brabelia.mobilesdk;

import android.net.Uri;

import app.db.DbContext;
import app.services.ServiceHub;
import app.services.PathService;
import app.util.AndroidHelpers;

import com.brabelia.mobilesdk.database.externals.Server;

import java.io.File;
import java.util.List;

/**
 * Access to servers configured in the database
 */
final public class BrabeliaServer {
    /**
     * The private constructor makes this the only instance, but the configured servers sit in
     * static fields, so every caller sees the same values.
     */
    public static final BrabeliaServer INSTANCE = new BrabeliaServer();

    /**
     * Each field stays null until its configure method has returned once, and every later call
     * overwrites it.
     */
    private static Server serverAustralia;
    private static Server serverCanada;
    private static Server serverGermany;
    private static Server serverInsights;
    private static Server serverNordic;
    private static Server serverUk;
    private static Server serverUs;

    private BrabeliaServer() {
    }

    /**
     * @param name name of server
     * @param host base host (without protocol stage and path
     * @param clientId client id used for authorization
     * @param clientSecret client secret used for authorization
     * @return instance of [Server] describing configured server
     * @see Server
     */
    public final Server configure(String name, String host, String clientId, String clientSecret) {
        // Any failure, including the checked CompositeException from the database layer, is
        // rethrown unchanged through sneakyThrow, so callers get the original exception even
        // though none is declared.
        try {
            String key = name;
            DbContext dbContext = DbContext.instance;
            if (dbContext == null)
                throw new Exception("\u2620\ufe0f" + ' ' + "DbContext is not configured. Please configure.");
            // When a record already matches this host and both credentials, its stored name is
            // used as the key instead of the name passed in.
            Server existing = dbContext.getServer().getServer(host, clientId, clientSecret);
            if (existing != null)
                key = existing.getName();

            DbContext dbContextForUpdate = DbContext.instance;
            if (dbContextForUpdate == null)
                throw new Exception("\u2620\ufe0f" + ' ' + "DbContext is not configured. Please configure.");
            // A missing CoreContext is only found after this write, so the server record can be
            // saved even when the directory step below throws.
            Server server = dbContextForUpdate.getServer().createOrUpdate(key, host, clientId, clientSecret);
            ServiceHub coreContext = ServiceHub.instance;
            if (coreContext == null)
                throw new Exception("\u2620\ufe0f" + ' ' + "CoreContext is not configured. Please configure.");
            PathService pathService = coreContext.path();
            Uri serverUri = pathService.getRootChildUri(server.getServerId());
            // The server's directory is created on first configure and left alone when it already
            // exists.
            File pathServer = new File(AndroidHelpers.getPathOrEmpty(serverUri));
            if (!pathServer.exists())
                pathServer.mkdirs();

            return server;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Configure Australia server
     * @param clientId client id used for authorization
     * @param clientSecret client secret used for authorization
     */
    public final void configureAustralia(String clientId, String clientSecret) {
        // Each configure method stores the returned server for its matching getter, for example
        // getAUSTRALIA.
        serverAustralia = configure("Australia", "australia.host.example", clientId, clientSecret);
    }

    /**
     * Configure Canada server
     * @param clientId client id used for authorization
     * @param clientSecret client secret used for authorization
     */
    public final void configureCanada(String clientId, String clientSecret) {
        serverCanada = configure("Canada", "canada.host.example", clientId, clientSecret);
    }

    /**
     * Configure Germany server
     * @param clientId client id used for authorization
     * @param clientSecret client secret used for authorization
     */
    public final void configureGermany(String clientId, String clientSecret) {
        serverGermany = configure("Germany", "germany.host.example", clientId, clientSecret);
    }

    /**
     * Configure Insights server
     * @param clientId client id used for authorization
     * @param clientSecret client secret used for authorization
     */
    public final void configureInsights(String clientId, String clientSecret) {
        serverInsights = configure("Insights", "analytics.host.example", clientId, clientSecret);
    }

    /**
     * Configure Nordic server
     * @param clientId client id used for authorization
     * @param clientSecret client secret used for authorization
     */
    public final void configureNordic(String clientId, String clientSecret) {
        serverNordic = configure("Nordic", "scandinavia.host.example", clientId, clientSecret);
    }

    /**
     * Configure UK server
     * @param clientId client id used for authorization
     * @param clientSecret client secret used for authorization
     */
    public final void configureUK(String clientId, String clientSecret) {
        serverUk = configure("UK", "britain.host.example", clientId, clientSecret);
    }

    /**
     * Configure US server
     * @param clientId client id used for authorization
     * @param clientSecret client secret used for authorization
     */
    public final void configureUS(String clientId, String clientSecret) {
        serverUs = configure("US", "america.host.example", clientId, clientSecret);
    }

    /**
     * @param serverId serverId for resolving a predefined server
     * @return A configured [Server] instance
     * @see Server
     * @throws Exception when the database context is not configured
     */
    public final Server getServer(String serverId) throws Exception {
        // Needs DbContext to be configured first; the result for an unknown id is whatever
        // ServerDb returns.
        DbContext dbContext = DbContext.instance;
        if (dbContext == null)
            throw new Exception("\u2620\ufe0f" + ' ' + "DbContext is not configured. Please configure.");
        return dbContext.getServer().getServer(serverId);
    }

    /**
     * Has the same DbContext precondition as getServer.
     */
    public final List<Server> getServers() throws Exception {
        DbContext dbContext = DbContext.instance;
        if (dbContext == null)
            throw new Exception("\u2620\ufe0f" + ' ' + "DbContext is not configured. Please configure.");
        return dbContext.getServer().getServerList();
    }

    /**
     * Australia Server
     * @see Server
     */
    public final Server getAUSTRALIA() {
        // Returns null until configureAustralia has succeeded; the same holds for each getter
        // below.
        return serverAustralia;
    }

    /**
     * Canada Server
     * @see Server
     */
    public final Server getCANADA() {
        return serverCanada;
    }

    /**
     * Germany Server
     * @see Server
     */
    public final Server getGERMANY() {
        return serverGermany;
    }

    /**
     * Insights Server
     * @see Server
     */
    public final Server getINSIGHTS() {
        return serverInsights;
    }

    /**
     * Nordic Server
     * @see Server
     */
    public final Server getNORDIC() {
        return serverNordic;
    }

    /**
     * UK Server
     * @see Server
     */
    public final Server getUK() {
        return serverUk;
    }

    /**
     * US Server
     * @see Server
     */
    public final Server getUS() {
        return serverUs;
    }

    /**
     * Rethrows any throwable without declaring it as checked
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the throwable leaves as is. The RuntimeException
        // return type only lets callers write "throw sneakyThrow(...)" so the compiler sees the
        // path end.
        throw (T) thrown;
    }
}
