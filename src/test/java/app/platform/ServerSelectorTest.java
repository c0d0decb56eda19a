package app.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import app.model.KeyValueRecord;
import app.realm.config.RealmConfigRegistry;

import io.realm.Realm;
import io.realm.annotations.RealmModule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import realm.migration.BaseRealmMigration;
import realm.migration.EventLogEntityMigration;
import realm.migration.RealmFile;
import realm.migration.RealmRecord;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerSelectorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @RealmModule(classes = {KeyValueRecord.class})
    public static final class DeviceModule {
    }

    @Before
    public void openDeviceStore() {
        Realm.init(RuntimeEnvironment.getApplication());
        RealmConfigRegistry.configSpecs.clear();
        RealmConfigRegistry.realmConfigs.clear();
        RealmFile file = new RealmFile(Uri.fromFile(folder.getRoot()), "device.realm");
        BaseRealmMigration migration = new EventLogEntityMigration(3L);
        RealmConfigRegistry.registerSpec(new RealmRecord() {
            public RealmFile getState() { return file; }
            public Object getValue() { return new DeviceModule(); }
            public Object[] getValues() { return new Object[0]; }
            public boolean isActive() { return false; }
            public long getTimestamp() { return 3L; }
            public BaseRealmMigration getOwner() { return migration; }
            public String getId() { return "device"; }
        });
        RealmConfigRegistry.initRealms("", false);
    }

    @Test
    public void customUrlIsAppliedKeptAndRestored() {
        ServerSelector selector = new ServerSelector();
        selector.setServers(selector.buildServerList(true));
        selector.setServerUrl(selector.getServers().get(0).getUrl());
        assertEquals("api-eu.example", DevicePrefs.serverUrl.getHost());

        selector.selectServer(8);
        selector.setSelectedUrl(" my.example/ ");
        selector.applyUrl(selector.resolveUrl());

        ServerSelector restarted = new ServerSelector();
        restarted.setServers(restarted.buildServerList(true));
        assertTrue(restarted.loadSavedServer().isCustom());
        assertEquals("https://my.example", DevicePrefs.lastCustomUrl.read());
        assertEquals("my.example", DevicePrefs.serverUrl.getHost());
        assertTrue(restarted.checkHost("https://api-us.example/share").isValid());
        assertFalse(restarted.checkHost("https://elsewhere.example").isValid());
    }
}
