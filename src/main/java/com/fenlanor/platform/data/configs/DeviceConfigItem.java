/*
 * Describes the device Realm store in the same shape as the core item. It reports itself inactive,
 * returns an empty values array, and uses a module that limits the schema to KeyValueRecord; its
 * file comes from realmConfig under the id device.
 */
package com.fenlanor.platform.data.configs;

import app.model.KeyValueRecord;

import app.platform.AppFolders;

import io.realm.annotations.RealmModule;

import realm.migration.RealmRecord;

import realm.migration.RealmFile;

public abstract class DeviceConfigItem implements RealmRecord {
    public final RealmFile settings;

    @Override
    public String getId() {
        return "device";
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public Object getValue() {
        return new DefaultDeviceModule();
    }

    @Override
    public Object[] getValues() {
        // Returns a new empty array on every call, never null.
        return new Object[0];
    }

    @Override
    public RealmFile getState() {
        return this.settings;
    }

    public DeviceConfigItem(AppFolders pathService) {
        this.settings = pathService.realmConfig("device");
    }

    @RealmModule(
            classes = {KeyValueRecord.class},
            library = true
    )
    public static final class DefaultDeviceModule {
    }
}
