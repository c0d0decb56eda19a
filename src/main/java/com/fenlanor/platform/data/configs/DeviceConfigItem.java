package com.fenlanor.platform.data.configs;

import app.model.KeyValueRecord;

import app.platform.AppFolders;

import io.realm.annotations.RealmModule;

import realm.migration.RealmRecord;

import app.ui.fragments.MultiStateHolder;

/**
 * Realm record for the "device" store. It reports inactive and declares only KeyValueRecord.
 */
public class DeviceConfigItem implements RealmRecord {
    public final MultiStateHolder settings;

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
    public Object[] getAdditionalModules() {
        // Empty array: no schema modules beyond DefaultDeviceModule.
        return new Object[0];
    }

    @Override
    public MultiStateHolder getState() {
        return this.settings;
    }

    public DeviceConfigItem(AppFolders pathService) {
        // Uses the same "device" name that getId returns.
        this.settings = pathService.realmConfig("device");
    }

    @RealmModule(
            classes = {KeyValueRecord.class},
            library = true
    )
    public static final class DefaultDeviceModule {
    }
}
