/*
 * A repository whose Realm comes from the "eventlog" configuration; PurgeOldEvents and
 * EntityUpdateTransaction use it to build their queries.
 */
package storage.preferences;

import app.realm.config.BaseRealmRepository;
import app.realm.config.RealmConfigRegistry;

import io.realm.Realm;

public final class EventLogStore extends BaseRealmRepository {
    @Override
    public Realm getRealm() {
        Realm instance = Realm.getInstance(RealmConfigRegistry.instance.getConfig("eventlog"));
        return instance;
    }
}
