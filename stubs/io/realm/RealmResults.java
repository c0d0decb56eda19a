// Stand-in for the io.realm library (README, "Stand-ins"): Realm's Android library loads native code
// built for Android devices only, so on the JVM the objects are kept in memory, one store per
// realm file. Only the members that the project calls are here.
package io.realm;

import java.util.AbstractList;
import java.util.List;

/** The managed objects a query matched, in its order. */
public class RealmResults<E> extends AbstractList<E> {
    private final BaseRealm realm;
    /**
     * Fixed when the query runs; Realm's RealmResults are live and follow later changes to the
     * data.
     */
    private final List<Object> rows;
    private final boolean dynamic;

    RealmResults(BaseRealm realm, List<Object> rows, boolean dynamic) {
        this.realm = realm;
        this.rows = rows;
        this.dynamic = dynamic;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int location) {
        realm.checkIfValid();
        Object row = rows.get(location);
        return (E) (dynamic ? new DynamicRealmObject(row) : row);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** Deletes every object in the results from the realm; false when there were none. */
    public boolean deleteAllFromRealm() {
        realm.checkIfValidAndInTransaction();
        if (rows.isEmpty()) return false;
        for (Object row : rows) {
            realm.store.remove(row);
        }
        rows.clear();
        return true;
    }
}
