/*
 * Test helper that resets the realm registry and registers the event-log, device and core specs
 * against a single AppFolders. It then initialises them all in one call and hands back those
 * folders.
 */
package app.data;

import android.app.Application;
import android.util.Base64;

import app.platform.AppFolders;
import app.realm.config.RealmConfigRegistry;
import com.brabelia.horizonapp.data.configs.AppCoreConfigItem;
import com.fenlanor.platform.data.configs.EventLogConfigItem;
import io.realm.Realm;

/** Opens the realms MainApplication opens (event log, device, core), fresh for each test, in the app folders it returns. */
public final class TestRealms {
    private TestRealms() {
    }

    public static AppFolders open(Application app) {
        Realm.init(app);
        RealmConfigRegistry.configSpecs.clear();
        // Both maps are cleared so that no store registered by an earlier test in the process is
        // reused.
        RealmConfigRegistry.realmConfigs.clear();
        AppFolders folders = new AppFolders(app, "horizonsapp");
        RealmConfigRegistry.registerSpec(new EventLogConfigItem(folders));
        // The device store is registered through DeviceConfigV3.
        RealmConfigRegistry.registerSpec(new DeviceConfigV3(folders));
        RealmConfigRegistry.registerSpec(new AppCoreConfigItem(folders));
        RealmConfigRegistry.initRealms(Base64.encodeToString(new byte[64], Base64.NO_WRAP), false);
        return folders;
    }
}
