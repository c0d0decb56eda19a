// Stand-in for the io.realm library (README, "Stand-ins"): Realm's Android library loads native code
// built for Android devices only, so on the JVM the objects are kept in memory, one store per
// realm file. Only the members that the project calls are here.
package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

/**
 * Conditions on the objects of one class. Conditions join with AND; or() starts another group of
 * them, so "a, b, or(), c" matches (a AND b) OR c.
 */
public class RealmQuery<E> {
    private final BaseRealm realm;
    private final String className;
    private final boolean dynamic;
    private final List<List<Predicate<Object>>> groups = new ArrayList<>();
    private String sortField;
    private Sort sortOrder;

    RealmQuery(BaseRealm realm, String className, boolean dynamic) {
        this.realm = realm;
        this.className = className;
        this.dynamic = dynamic;
        groups.add(new ArrayList<>());
    }

    private RealmQuery<E> add(String fieldName, Predicate<Object> test) {
        realm.checkIfValid();
        Class<?> clazz = realm.store.classes.get(className);
        // The field check runs only for a class that has a model class; for a class that only a
        // migration created, an unknown field passes here and reads as null, while Realm rejects a
        // field missing from the schema with IllegalArgumentException.
        if (clazz != null && RealmStore.field(clazz, fieldName) == null) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + className + "'.");
        }
        groups.get(groups.size() - 1).add(row -> test.test(RealmStore.get(row, fieldName)));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, v -> RealmStore.same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return add(fieldName, v -> RealmStore.same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, v -> RealmStore.same(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return add(fieldName, v -> !RealmStore.same(v, value));
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        return add(fieldName, v -> v != null && RealmStore.compare(v, value) < 0);
    }

    public RealmQuery<E> or() {
        realm.checkIfValid();
        groups.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        add(fieldName, v -> true);
        this.sortField = fieldName;
        this.sortOrder = sortOrder;
        return this;
    }

    private List<Object> rows() {
        realm.checkIfValid();
        List<Object> rows = new ArrayList<>();
        synchronized (realm.store) {
            for (Object row : realm.store.table(className)) {
                if (matches(row)) rows.add(row);
            }
        }
        if (sortField != null) {
            Comparator<Object> order = (a, b) -> RealmStore.compare(RealmStore.get(a, sortField), RealmStore.get(b, sortField));
            rows.sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
        }
        return rows;
    }

    private boolean matches(Object row) {
        for (List<Predicate<Object>> group : groups) {
            boolean all = true;
            for (Predicate<Object> test : group) {
                if (!test.test(row)) {
                    all = false;
                    break;
                }
            }
            if (all) return true;
        }
        return false;
    }

    public long count() {
        return rows().size();
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, rows(), dynamic);
    }

    /** The first match, managed, or null. */
    @SuppressWarnings("unchecked")
    public E findFirst() {
        List<Object> rows = rows();
        if (rows.isEmpty()) return null;
        return (E) (dynamic ? new DynamicRealmObject(rows.get(0)) : rows.get(0));
    }
}
