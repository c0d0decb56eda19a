package app.realm.config;

import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import app.logging.Logging;

import io.realm.RealmConfiguration;

import net.brimeza.AppContextHolder;

import kotlin.jvm.internal.Intrinsics;

import realm.migration.BaseRealmMigration;
import realm.migration.RealmFile;
import realm.migration.RealmRecord;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A registry for [RealmConfiguration] instances.
 * <p>
 * It holds the registered specifications ([RealmRecord]) and the
 * [RealmConfiguration] instances built from them.
 * </p>
 */
public final class RealmConfigRegistry {
    public static final RealmConfigRegistry instance = null;

    /**
     * Keyed by spec id in registration order, so initRealms visits specs in the order they were
     * registered. Registering an id again replaces the earlier spec.
     */
    public static final Map<String, RealmRecord> configSpecs = new LinkedHashMap<>();

    /**
     * Holds the built configurations. Having an entry for an id is what makes isReady true for it.
     */
    public static final Map<String, RealmConfiguration> realmConfigs = new LinkedHashMap<>();


    /**
     * Initializes all registered Realm configurations.
     * <p>
     * This method iterates through all previously registered [RealmRecord] specifications that are
     * not ready yet, handles encryption key setup, creates directories if needed, and populates the
     * [realmConfigs] map with ready-to-use [RealmConfiguration] instances.
     *
     * @param secureToken Base64 encoded encryption key. Required only by specifications that need it.
     * @param secureOnly If true, only specifications that need the secure token are initialized.
     */
    public static final void initRealms(String secureToken, boolean secureOnly) {
        Iterator<Map.Entry<String, RealmRecord>> iterator = configSpecs.entrySet().iterator();

        // This loop runs once. When the inner loop has gone through every spec, the method
        // returns.
        while(true) {
            while(iterator.hasNext()) {
                Map.Entry<String, RealmRecord> entry = iterator.next();
                RealmRecord spec = entry.getValue();
                String id = spec.getId();
                // Ids that already have a config are skipped. A later call, for example once the
                // token is available, builds only the missing ones.
                if (!isReady(id)) {
                    byte[] keyData = null;
                    // With secureOnly, inactive specs are left alone. Without it, every spec that
                    // isn't ready is built, but only active ones get a key.
                    if (!secureOnly || spec.isActive()) {
                        if (spec.isActive()) {
                            // An active spec without a token is skipped and stays not ready, so a
                            // later call can still build it. A null token throws
                            // NullPointerException here.
                            if (secureToken.length() == 0) {
                                if (AppContextHolder.initialized) {
                                    Log.e("PlatformLib", "‼️ Secure token is not available", (Throwable)null);
                                }
                                continue;
                            }

                            // Flag 0 is Base64.DEFAULT. A malformed token throws
                            // IllegalArgumentException, which ends the whole loop.
                            keyData = Base64.decode(secureToken, 0);
                            // A 64-byte key is 88 Base64 characters including padding. A key of
                            // the wrong length skips this spec instead of throwing.
                            if (keyData.length != 64) {
                                if (AppContextHolder.initialized) {
                                    Log.e("PlatformLib", "‼️ Invalid secure token - must be 64 bytes", (Throwable)null);
                                }
                                continue;
                            }
                        }

                        // state.directoryUri gives the directory path and state.fileName the file name.
                        // state.fileUri is only logged.
                        RealmFile state = spec.getState();
                        Logging.Logger logger = Logging.instance;
                        StringBuilder message = new StringBuilder();
                        logger.logInfo(message.append("Initializing ").append(id).append(" DB: ").append(state.fileUri).toString());
                        logger.logInfo(Intrinsics.stringPlus("TEMP: ", state.directoryUri.getPath()));
                        logger.logInfo(Intrinsics.stringPlus("TEMP2: ", state.fileName));
                        RealmConfiguration.Builder configBuilder = new RealmConfiguration.Builder();
                        long schemaVersion = spec.getTimestamp();
                        // The builder fields are assigned directly, so these checks run here. Any
                        // throw leaves the rest of the specs unbuilt, while configs already stored
                        // stay in realmConfigs.
                        if (schemaVersion < 0L) {
                            throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
                        }

                        configBuilder.schemaVersion(schemaVersion);
                        BaseRealmMigration migration = spec.getOwner();
                        if (migration == null) {
                            throw new IllegalArgumentException("A non-null migration must be provided");
                        }

                        configBuilder.migration(migration);
                        Object module = spec.getValue();
                        Object[] modules = spec.getValues();
                        Object[] additionalModules = Arrays.copyOf(modules, modules.length);
                        // Clearing first means the configuration holds only the spec's module plus
                        // its extra modules.
                        configBuilder.modules(module);
                        if (additionalModules != null) {
                            for(int i = 0; i < additionalModules.length; ++i) {
                                configBuilder.addModule(additionalModules[i]);
                            }
                        }

                        // An existing file at this path is rejected. Missing directories, parents
                        // included, are created, and the directory must be writable.
                        File directory = new File(state.directoryUri.getPath());
                        if (directory.isFile()) {
                            throw new IllegalArgumentException("'dir' is a file, not a directory: " + directory.getAbsolutePath() + ".");
                        }

                        if (!directory.exists() && !directory.mkdirs()) {
                            throw new IllegalArgumentException("Could not create the specified directory: " + directory.getAbsolutePath() + ".");
                        }

                        if (!directory.canWrite()) {
                            throw new IllegalArgumentException("Realm directory is not writable: " + directory.getAbsolutePath() + ".");
                        }

                        configBuilder.directory(directory);
                        String fileName = state.fileName;
                        // The directory is created before the file name is checked, so a spec that
                        // fails here can still leave a new directory behind.
                        if (fileName != null && !fileName.isEmpty()) {
                            configBuilder.name(fileName);
                            // keyData is set only for active specs. Inactive specs get a
                            // configuration without a key.
                            if (keyData != null) {
                                if (keyData.length != 64) {
                                    throw new IllegalArgumentException(String.format(Locale.US, "The provided key must be %s bytes. Yours was: %s", Arrays.copyOf(new Object[]{64, keyData.length}, 2)));
                                }

                                configBuilder.encryptionKey(keyData);
                            }

                            RealmConfiguration config = configBuilder.build();
                            // The id is marked ready only after build succeeds.
                            realmConfigs.put(id, config);
                            continue;
                        }

                        throw new IllegalArgumentException("A non-empty filename must be provided");
                    }
                }
            }

            return;
        }
    }

    /**
     * Registers a new Realm configuration specification.
     * @param spec The specification record to register.
     */
    public static final void registerSpec(RealmRecord spec) {
        // If a config was already built under this id, it stays, so initRealms will skip the new
        // spec.
        configSpecs.put(spec.getId(), spec);
    }

    /**
     * Checks if a configuration for the specified database ID exists and is ready.
     *
     * @param id The unique identifier of the database.
     * @return True if the configuration is initialized, false otherwise.
     */
    public static final boolean isReady(String id) {
        return realmConfigs.get(id) != null;
    }

    /**
     * Retrieves the initialized [RealmConfiguration] for the specified ID.
     *
     * @param id The unique identifier of the database.
     * @return The [RealmConfiguration] instance.
     * @throws Exception If the config has not been initialized yet.
     */
    public static final RealmConfiguration getConfig(String id) {
        // A missing config is thrown as a checked Exception and rethrown unchecked, so callers
        // don't have to declare it.
        try {
            RealmConfiguration config = realmConfigs.get(id);
            if (config == null) {
                String errorMessage = Intrinsics.stringPlus("Config is not ready: ", id);
                throw new Exception("☠️" + ' ' + errorMessage);
            } else {
                return config;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any throwable, checked or not, without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown unchanged. The return
        // type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
