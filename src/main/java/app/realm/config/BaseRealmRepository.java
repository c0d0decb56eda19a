package app.realm.config;

import kotlin.jvm.functions.Function1;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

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
    public final <T extends RealmModel> RealmQuery<T> createQuery(
            Realm realm,
            Class<T> clazz,
            Function1<? super RealmQuery<T>, ? extends RealmQuery<T>> queryBuilder) {

        RealmQuery<T> query = realm.where(clazz);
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

        if (realm.isInTransaction()) throw new IllegalStateException("Cannot refresh a Realm instance inside a transaction.");

        // Moves this instance to the latest version, so the reads that follow see commits made
        // elsewhere.
        realm.refresh();
    }

    /**
     * Finds the first matching object and returns a detached copy of it.
     */
    public final <T extends RealmModel> T findFirst(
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
    public final <T extends RealmModel> List<T> findAll(
            Class<T> clazz,
            Function1<? super RealmQuery<T>, ? extends RealmQuery<T>> queryBuilder) {

        Realm realm = getRealm();
        refreshIfNeeded(realm);
        RealmQuery<T> query = createQuery(realm, clazz, queryBuilder);

        // Get results before closing the realm
        RealmResults<T> results = query.findAll();

        // Copy to a detached list so it's usable outside the transaction/thread
        List<T> list = new ArrayList<>(results.size());
        Iterator<T> iterator = results.iterator();
        while (iterator.hasNext()) {
            T item = iterator.next();
            list.add(realm.copyFromRealm(item));
        }
        realm.close();
        return list;
    }

    /**
     * Executes [block] inside a write transaction on the realm from [getRealm], then closes it.
     */
    public final void executeTransaction(Function1<? super Realm, Unit> block) {
        Realm aRealm = getRealm();
        aRealm.beginTransaction();

        try {
            block.invoke((Realm) aRealm);

            aRealm.commitTransaction();
        } finally {
            if (aRealm.isInTransaction()) aRealm.cancelTransaction();
            aRealm.close();
        }
    }

    /**
     * Helper to find a single object within an existing transaction (without closing realm).
     */
    public final <T extends RealmModel> T findFirstIn(
            Realm realm,
            Class<T> type,
            Function1<? super RealmQuery<T>, ? extends RealmQuery<T>> queryBuilder) {

        // Neither refreshes nor closes. The result is managed and valid only while the caller's
        // realm is open.
        return createQuery(realm, type, queryBuilder).findFirst();
    }
}
