package storage.preferences;

import bh.l_2;

import io.realm.Realm;

import app.model.EventLogEntry;

/**
 * Transaction body holding one entry, which is passed to realm.L when the transaction runs.
 */
public final class DeleteEntityTransaction extends ch.i_2 implements l_2 {
    public final EventLogEntry entity;

    public DeleteEntityTransaction(EventLogEntry eventLogEntry) {
        super(1);
        this.entity = eventLogEntry;
    }

    @Override
    public final Object invoke(Object obj) {
        Realm realm = (Realm) obj;
        realm.L(this.entity);
        return rg.f_2.a;
    }
}
