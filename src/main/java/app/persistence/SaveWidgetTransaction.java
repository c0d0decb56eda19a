/*
 * Realm write step that finds the first InboxMessage matching the captured widget id through
 * InboxKeyQuery and updates it. When a match exists, its archived flag takes the enabled value, it
 * is pinned, and it is written back with copyToRealmOrUpdate. When there is no match, nothing is
 * created. Realm only allows that write call inside a write transaction.
 */
package app.persistence;

import app.sync.model.InboxMessage;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import io.realm.Realm;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class SaveWidgetTransaction extends Lambda<Unit> implements Function1<Realm, Unit> {
    public final InboxRepository repository;
    public final boolean enabled;
    public final String widgetId;

    public SaveWidgetTransaction(InboxRepository inboxRepository, boolean z, String str) {
        super(1);
        this.repository = inboxRepository;
        this.enabled = z;
        this.widgetId = str;
    }

    @Override
    public Unit invoke(Realm obj) {
        Realm realm = (Realm) obj;
        Intrinsics.checkNotNullParameter(realm, "realm");
        boolean z = this.enabled;
        InboxMessage findFirstIn = this.repository.findFirstIn(realm, InboxMessage.class, new InboxKeyQuery(this.repository, this.widgetId));
        if (findFirstIn != null) {
            findFirstIn.setArchived(z);
            // Pinned is always set to true, whatever the enabled flag holds.
            findFirstIn.setPinned(true);
            realm.copyToRealmOrUpdate(findFirstIn);
        }
        return Unit.INSTANCE;
    }
}
