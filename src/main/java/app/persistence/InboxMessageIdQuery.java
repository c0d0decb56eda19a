/*
 * Behaves the same as InboxKeyQuery: bound to a repository and a message id, it adds an equality
 * condition on id through InboxRepository.whereId and returns the same query.
 */
package app.persistence;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.realm.RealmQuery;
import kotlin.jvm.internal.Intrinsics;

public final class InboxMessageIdQuery extends Lambda implements Function1 {
    public final InboxRepository repository;
    public final String id;

    public InboxMessageIdQuery(InboxRepository inboxRepository, String id) {
        super(1);
        this.repository = inboxRepository;
        this.id = id;
    }

    @Override
    public Object invoke(Object arg) {
        RealmQuery query = (RealmQuery) arg;
        Intrinsics.checkNotNullParameter(query, "it");
        InboxRepository.whereId(this.repository, query, id);
        return query;
    }
}
