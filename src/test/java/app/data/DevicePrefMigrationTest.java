/*
 * Writes preferences into a device store at version 1, then reopens the same file at version 3 so
 * that DevicePrefMigration runs. The checks cover four things: AUTH_INFO reads back empty,
 * SERVER_URL is kept, and the SSO domain and portal id now come back through SsoSession's ssoInfo.
 * That ssoInfo must also carry an expiry stamped during the upgrade. openDevice clears only
 * realmConfigs and not configSpecs; the test clears configSpecs once, itself, before the first
 * open.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import app.auth2.AuthService;
import app.auth2.SsoSession;
import app.realm.config.RealmConfigRegistry;

import com.brabelia.horizonapp.core.services.infos.SsoInfo;
import com.fenlanor.platform.data.configs.DeviceConfigItem;

import io.realm.Realm;

import java.time.ZonedDateTime;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import realm.migration.BaseRealmMigration;
import realm.migration.RealmFile;
import realm.migration.RealmRecord;

import storage.preferences.DevicePreferenceStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DevicePrefMigrationTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void closeStores() {
        // The device store lived in this test's folder; later tests of this process open their own.
        RealmConfigRegistry.configSpecs.clear();
        RealmConfigRegistry.realmConfigs.clear();
    }

    private void openDevice(long version) {
        // Both opens use the same device.realm in this test's folder.
        RealmFile file = new RealmFile(Uri.fromFile(folder.getRoot()), "device.realm");
        RealmConfigRegistry.realmConfigs.clear();
        RealmConfigRegistry.registerSpec(new RealmRecord() {
            public RealmFile getState() { return file; }
            public Object getValue() { return new DeviceConfigItem.DefaultDeviceModule(); }
            public Object[] getValues() { return new Object[0]; }
            // Unlike the core test's record, this one reports isActive() as false.
            public boolean isActive() { return false; }
            public long getTimestamp() { return version; }
            public BaseRealmMigration getOwner() { return new DevicePrefMigration(); }
            public String getId() { return "device"; }
        });
        RealmConfigRegistry.initRealms("", false);
    }

    @Test
    public void upgradingAVersion1StoreDropsTheOldAuthInfoAndFoldsTheSsoEntriesIntoSsoInfo() {
        Realm.init(RuntimeEnvironment.getApplication());
        RealmConfigRegistry.configSpecs.clear();
        openDevice(1L);
        // The same store object is used before and after the reopen.
        DevicePreferenceStore store = new DevicePreferenceStore();
        store.setValue("AUTH_INFO", "{\"accessToken\":\"old\"}");
        store.setValue("SSO_DOMAIN", "acme");
        store.setValue("SSO_PORTAL_ID", "42");
        store.setValue("SERVER_URL", "eu.example.com");
        // One second of slack before the upgrade gives a window that the stamped expiry must fall
        // inside.
        ZonedDateTime before = ZonedDateTime.now().minusSeconds(1);

        // Only the version changes, which makes the registry rebuild the config and run the
        // migration.
        openDevice(3L);

        // The old entry reads back as the default "" passed here.
        assertEquals("", store.getValue("AUTH_INFO", ""));
        // AuthService finds no access token either.
        assertEquals("", new AuthService().getAuthInfo().getAccessToken());
        assertEquals("eu.example.com", store.getValue("SERVER_URL", ""));
        SsoInfo sso = new SsoSession().ssoInfo;
        assertEquals("acme", sso.getSsoDomain());
        assertEquals("42", sso.getSsoPortalId());
        // The expiry must lie between before and the moment of this check, so it was set while the
        // upgrade ran.
        assertTrue(!sso.getExpireAt().isBefore(before) && !sso.getExpireAt().isAfter(ZonedDateTime.now()));
    }
}
