// Stand-in for the io.realm library (README, "Stand-ins"): Realm's Android library loads native code
// built for Android devices only, so on the JVM the objects are kept in memory, one store per
// realm file. Only the members that the project calls are here.
package io.realm;

import android.content.Context;

import java.io.Closeable;

/** What Realm and DynamicRealm share: the store of one file, transactions and closing. */
abstract class BaseRealm implements Closeable {
    static volatile Context applicationContext;

    final RealmConfiguration configuration;
    final RealmStore store;
    private boolean closed;
    private boolean began;

    BaseRealm(RealmConfiguration configuration, RealmStore store) {
        this.configuration = configuration;
        this.store = store;
    }

    public void beginTransaction() {
        checkIfValid();
        store.begin();
        began = true;
    }

    public void commitTransaction() {
        checkIfValid();
        store.commit();
        began = false;
    }

    public void cancelTransaction() {
        checkIfValid();
        store.rollback();
        began = false;
    }

    public boolean isInTransaction() {
        checkIfValid();
        return store.inTransaction();
    }

    /** Every instance reads the one store, so there is no older version to move from. */
    public void refresh() {
        checkIfValid();
        if (isInTransaction()) {
            throw new IllegalStateException("Cannot refresh a Realm instance inside a transaction.");
        }
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public String getPath() {
        return configuration.getPath();
    }

    public long getVersion() {
        return store.version;
    }

    public abstract RealmSchema getSchema();

    /** Closing the instance that began a transaction cancels it. */
    @Override
    public void close() {
        if (closed) return;
        if (began && store.inTransaction()) {
            cancelTransaction();
        }
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Checks only for closing; Realm also throws when an instance is used from a thread other than
     * the one that opened it.
     */
    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkIfValidAndInTransaction() {
        checkIfValid();
        store.checkInTransaction();
    }
}
