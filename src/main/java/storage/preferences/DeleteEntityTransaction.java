/*
 * A transaction body that writes one EventLogEntry into the Realm it receives with
 * copyToRealmOrUpdate, inserting it or overwriting the stored copy, and returns Unit.
 */
package storage.preferences;

import kotlin.jvm.functions.Function1;

import io.realm.Realm;

import app.model.EventLogEntry;

public final class DeleteEntityTransaction extends kotlin.jvm.internal.Lambda implements Function1 {
    public final EventLogEntry entity;

    public DeleteEntityTransaction(EventLogEntry eventLogEntry) {
        super(1);
        this.entity = eventLogEntry;
    }

    @Override
    public final Object invoke(Object obj) {
        Realm realm = (Realm) obj;
        realm.copyToRealmOrUpdate(this.entity);
        return kotlin.Unit.INSTANCE;
    }
}
