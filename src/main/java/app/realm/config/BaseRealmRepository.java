package app.realm.config;

import bh.Function1;

import ig.QueryResults;
import ig.RealmDashboard;
import ig.RealmEntity;

import io.realm.BaseRealm;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.internal.OsResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rg.Unit;

/**
 * Base class for implementing repository pattern with Realm.
 * <p>
 * Provides standardized methods for querying, transactions, and result handling.
 * </p>
 */
public abstract class BaseRealmRepository {

    /**
     * Provides the [Realm] instance used by this repository.
     */
    public abstract Realm getRealm();

    /**
     * Helper to create a RealmQuery with a filter.
     */
    public final <T extends RealmDashboard> RealmQuery<T> createQuery(
            Realm realm,
            Class<T> clazz,
            Function1<? super RealmQuery<T>, ? extends RealmQuery<T>> queryBuilder) {

        realm.checkIfValid();
        RealmQuery<T> query = new RealmQuery<>(realm, clazz);
        // A null builder gives an unfiltered query over every object of clazz.
        if (queryBuilder != null)
            query = queryBuilder.invoke(query);
        return query;
    }

    /**
     * Refreshes the realm if it's not inside a transaction.
     * Useful when performing consecutive queries inside a single logic block.
     */
    public final void refreshIfNeeded(Realm realm) {
        // Inside a write transaction the refresh is skipped silently instead of throwing.
        if (realm.isInTransaction()) return;

        realm.checkIfValid();
        realm.a();
        if (realm.isInTransaction()) throw new IllegalStateException("Cannot refresh a Realm instance inside a transaction.");

        // Moves this instance to the latest version, so the reads that follow see commits made
        // elsewhere.
        realm.sharedRealm.refresh();
    }

    /**
     * Finds the first matching object and returns a detached copy of it.
     */
    public final <T extends RealmDashboard> T findFirst(
            Class<T> clazz,
            Function1<? super RealmQuery<T>, ? extends RealmQuery<T>> queryBuilder) {

        Realm realm = getRealm();
        refreshIfNeeded(realm);
        RealmQuery<T> query = createQuery(realm, clazz, queryBuilder);

        T result = query.findFirst();
        // The copy is taken before close because managed objects can't be used once the realm is
        // closed. No match returns null.
        if (result != null) result = realm.copyFromRealm(result);
        realm.close();
        return result;
    }

    /**
     * Finds all matching objects and returns them as a list.
     * The objects are copied from Realm to be used outside the transaction/thread.
     */
    @SuppressWarnings("unchecked")
    public final <T extends RealmDashboard> List<T> findAll(
            Class<T> clazz,
            Function1<? super RealmQuery<T>, ? extends RealmQuery<T>> queryBuilder) {

        Realm realm = getRealm();
        refreshIfNeeded(realm);
        RealmQuery<T> query = createQuery(realm, clazz, queryBuilder);

        // Get results before closing the realm
        QueryResults results = query.findAll();
        // Integer.MAX_VALUE is also the depth given to createDetachedCopy below, so the full
        // object graph is copied.
        realm.checkMaxDepth(Integer.MAX_VALUE);

        // Copy to a detached list so it's usable outside the transaction/thread
        List<T> list = new ArrayList<>(results.size());
        // Shared across items, so an object referenced by several results is copied only once.
        HashMap cache = new HashMap<>();
        OsResults.Iterator iterator = results.new ResultsIterator();
        while (iterator.hasNext()) {
            RealmEntity item = (RealmEntity) iterator.next();
            realm.checkValidObjectForDetach(item);
            realm.checkIfValid();
            list.add((T) realm.configuration.schemaMediator.createDetachedCopy(item, Integer.MAX_VALUE, cache));
        }
        realm.close();
        return list;
    }

    /**
     * Executes [block] inside a write transaction on the realm from [getRealm], then closes it.
     */
    public final void executeTransaction(Function1<? super Realm, Unit> block) {
        BaseRealm aRealm = getRealm();
        aRealm.checkIfValid();
        aRealm.sharedRealm.beginTransaction();

        block.invoke((Realm) aRealm);

        aRealm.checkIfValid();
        aRealm.sharedRealm.commitTransaction();
        aRealm.close();
    }

    /**
     * Helper to find a single object within an existing transaction (without closing realm).
     */
    public final <T extends RealmDashboard> T findFirstIn(
            Realm realm,
            Class<T> type,
            Function1<? super RealmQuery<T>, ? extends RealmQuery<T>> queryBuilder) {

        // Neither refreshes nor closes. The result is managed and valid only while the caller's
        // realm is open.
        return createQuery(realm, type, queryBuilder).findFirst();
    }
}
