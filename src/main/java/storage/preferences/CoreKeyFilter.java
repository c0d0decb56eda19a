/*
 * A one-argument query function that narrows a RealmQuery to records whose "key" field equals the
 * key given at construction, and returns that same query.
 */
package storage.preferences;

import kotlin.jvm.functions.Function1;

import io.realm.RealmQuery;

public final class CoreKeyFilter extends kotlin.jvm.internal.Lambda implements Function1 {
    public final String key;

    public CoreKeyFilter(String str) {
        super(1);
        this.key = str;
    }

    @Override
    public Object invoke(Object obj) {
        RealmQuery realmQuery = (RealmQuery) obj;
        realmQuery.equalTo("key", this.key);
        return realmQuery;
    }
}
