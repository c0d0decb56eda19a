/*
 * Configuration entry that passes the folders to CoreConfigItem and supplies the Realm setup: a
 * module limited to three model classes, a timestamp value and the migration that owns the schema.
 * Each getter builds new objects on every call.
 */
package com.brabelia.horizonapp.data.configs;

import com.fenlanor.platform.data.configs.CoreConfigItem;

import app.data.AppDatabaseMigration;

import io.realm.annotations.RealmModule;

import realm.migration.BaseRealmMigration;

import app.sync.model.ApiCredential;
import app.sync.model.DashboardRecord;
import app.sync.model.InboxMessage;

import app.platform.AppFolders;

public final class AppCoreConfigItem extends CoreConfigItem {

    /**
     * Limits this Realm module to the three listed model classes. Any other model class is outside
     * the module until it is added here.
     */
    @RealmModule(classes = {
            DashboardRecord.class,
            ApiCredential.class,
            InboxMessage.class
    })
    public static final class CoreModule {
    }

    public AppCoreConfigItem(AppFolders folders) {
        super(folders);
    }

    /**
     * Returns a new array holding a single new CoreModule instance on each call.
     */
    @Override
    public Object[] getValues() {
        return new Object[]{
                new AppCoreConfigItem.CoreModule()
        };
    }

    @Override
    public long getTimestamp() {
        return 11;
    }

    @Override
    public BaseRealmMigration getOwner() {
        return new AppDatabaseMigration();
    }
}
