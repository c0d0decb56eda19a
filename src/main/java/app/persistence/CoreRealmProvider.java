/*
 * Gives repository code the Realm database registered under the "core" configuration id. Each
 * getRealm call asks Realm.getInstance for it and throws if the result is null.
 */
package app.persistence;

import app.realm.config.BaseRealmRepository;
import app.realm.config.RealmConfigRegistry;

import io.realm.Realm;

import kotlin.jvm.internal.Intrinsics;

public final class CoreRealmProvider extends BaseRealmRepository {
    @Override
    public Realm getRealm() {
        RealmConfigRegistry realmConfigRegistry = RealmConfigRegistry.instance;
        Realm instance = Realm.getInstance(RealmConfigRegistry.getConfig("core"));
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(DbContext.getConfig(DbConfigId.CORE))");
        return instance;
    }
}
