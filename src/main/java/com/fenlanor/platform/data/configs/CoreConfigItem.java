/*
 * Describes the core Realm store to the migration layer. Its id and realmConfig name are both
 * core, it reports itself active, and its Realm module limits the schema to KeyValueEntry.
 */
package com.fenlanor.platform.data.configs;

import app.model.KeyValueEntry;

import app.platform.AppFolders;

import io.realm.annotations.RealmModule;

import realm.migration.RealmRecord;

import realm.migration.RealmFile;

public abstract class CoreConfigItem implements RealmRecord {
    public final RealmFile settings;

    @Override
    public String getId() {
        return "core";
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public Object getValue() {
        return new DefaultCoreModule();
    }

    @Override
    public RealmFile getState() {
        return this.settings;
    }

    public CoreConfigItem(AppFolders pathService) {
        // The name is the same literal that getId returns, so the two must change together.
        this.settings = pathService.realmConfig("core");
    }

    @RealmModule(
            classes = {KeyValueEntry.class},
            library = true
    )
    public static final class DefaultCoreModule {
    }
}
