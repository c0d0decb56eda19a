/*
 * Describes the event log Realm store, which is inactive like the device item. Its module holds
 * only EventLogEntry, and it also supplies a timestamp and a migration owner for the migration
 * layer.
 */
package com.fenlanor.platform.data.configs;

import app.model.EventLogEntry;

import app.platform.AppFolders;

import io.realm.annotations.RealmModule;

import realm.migration.BaseRealmMigration;
import realm.migration.EventLogEntityMigration;
import realm.migration.RealmRecord;

import realm.migration.RealmFile;

public final class EventLogConfigItem implements RealmRecord {
    public final RealmFile settings;

    @Override
    public String getId() {
        return "eventlog";
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public Object getValue() {
        return new EventLogConfigItem.EventLogModule();
    }

    @Override
    public Object[] getValues() {
        return new Object[0];
    }

    @Override
    public RealmFile getState() {
        return this.settings;
    }

    @Override
    public long getTimestamp() {
        // The value 2 matches the number given to EventLogEntityMigration in getOwner, so changing
        // one without the other puts them out of step.
        return 2L;
    }

    @Override
    public BaseRealmMigration getOwner() {
        // Builds a new migration object on every call.
        return new EventLogEntityMigration(2L);
    }

    public EventLogConfigItem(AppFolders pathService) {
        // Uses the same name as getId.
        this.settings = pathService.realmConfig("eventlog");
    }

    @RealmModule(
            classes = {EventLogEntry.class},
            library = true
    )
    public static final class EventLogModule {
    }
}
