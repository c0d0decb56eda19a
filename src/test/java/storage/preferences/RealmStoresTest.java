/*
 * Opens Realm stores in a temporary folder through RealmConfigRegistry and checks the preference
 * and event-log stores built on them. Each store is described by a RealmRecord made in spec: its
 * file, its RealmModule, whether it is active, its schema version and its migration. registerSpec
 * records the spec, and initRealms builds the configurations, opening active stores only when it
 * is given a token. The registry's maps are static, so setUp and closeStores clear them around
 * each test. Each test module limits its Realm to the one model class that Realm stores.
 */
package storage.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.util.Base64;

import app.model.EventLogEntry;
import app.model.KeyValueEntry;
import app.model.KeyValueRecord;
import app.realm.config.RealmConfigRegistry;

import com.fenlanor.platform.generated.core.EventLogType;

import io.realm.Realm;
import io.realm.annotations.RealmModule;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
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
public class RealmStoresTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @RealmModule(classes = {KeyValueRecord.class})
    public static final class DeviceModule {
    }

    @RealmModule(classes = {KeyValueEntry.class})
    public static final class CoreModule {
    }

    @RealmModule(classes = {EventLogEntry.class})
    public static final class EventLogModule {
    }

    @Before
    public void setUp() {
        // Realm.init runs before any configuration is built.
        Realm.init(RuntimeEnvironment.getApplication());
        RealmConfigRegistry.configSpecs.clear();
        RealmConfigRegistry.realmConfigs.clear();
    }

    @After
    public void closeStores() {
        // The stores lived in this test's folder; later tests of this process open their own.
        RealmConfigRegistry.configSpecs.clear();
        RealmConfigRegistry.realmConfigs.clear();
    }

    private RealmRecord spec(String id, boolean active, Object module, long version, BaseRealmMigration migration) {
        // The file sits in this test's temporary folder under id + ".realm"; getTimestamp supplies
        // the schema version and getOwner the migration for it.
        RealmFile file = new RealmFile(Uri.fromFile(folder.getRoot()), id + ".realm");
        return new RealmRecord() {
            public RealmFile getState() { return file; }
            public Object getValue() { return module; }
            public Object[] getValues() { return new Object[0]; }
            public boolean isActive() { return active; }
            public long getTimestamp() { return version; }
            public BaseRealmMigration getOwner() { return migration; }
            public String getId() { return id; }
        };
    }

    private void openEventLog(long version) {
        // Only the built configurations are cleared, so initRealms builds the eventlog
        // configuration again with the new version.
        RealmConfigRegistry.realmConfigs.clear();
        RealmConfigRegistry.registerSpec(spec("eventlog", false, new EventLogModule(), version, new EventLogEntityMigration(version)));
        RealmConfigRegistry.initRealms("", false);
    }

    private EventLogEntry event(int daysAgo, EventLogType type) {
        EventLogEntry entry = new EventLogEntry();
        // daysAgo * 86_400_000L is a long product, so 40 days, which is 3 456 000 000 ms, does not
        // overflow int.
        entry.setTimestamp(new Date(System.currentTimeMillis() - daysAgo * 86_400_000L));
        entry.setLevel(type.getRaw());
        // Each call leaves the entry in the event log, as the counts in the tests show.
        new EventLogStore().executeTransaction(new DeleteEntityTransaction(entry));
        return entry;
    }

    @Test
    public void devicePreferencesReadBackWhatWasWrittenOnePerKey() {
        RealmConfigRegistry.registerSpec(spec("device", false, new DeviceModule(), 3L, new EventLogEntityMigration(3L)));
        RealmConfigRegistry.initRealms("", false);
        DevicePreferenceStore store = new DevicePreferenceStore();

        assertEquals("fallback", store.getValue("server", "fallback"));
        store.setValue("server", 5);
        store.setValue("server", 7);
        // Values come back as strings, and the second write to "server" replaces the first.
        assertEquals("7", store.getValue("server", "fallback"));
        store.setValue("token", null);
        // A null value is stored as the text "null" rather than as a missing key, so the fallback
        // is not returned.
        assertEquals("null", store.getValue("token", "fallback"));
        // Two keys give two records, even though "server" was written twice.
        assertEquals(2, store.findAll(KeyValueRecord.class, null).size());
    }

    @Test
    public void corePreferencesWaitForTheCoreStore() {
        RealmConfigRegistry.registerSpec(spec("core", true, new CoreModule(), 1L, new EventLogEntityMigration(1L)));
        CorePreferenceStore store = new CorePreferenceStore();
        store.setValue("user", "ann");
        // Before initRealms the active core store is not open, so the write is lost and the
        // default comes back.
        assertEquals("none", store.getValue("user", "none"));

        // A 64-byte token opens the active store; the write is repeated because the first one did
        // not persist.
        RealmConfigRegistry.initRealms(Base64.encodeToString(new byte[64], Base64.NO_WRAP), true);
        store.setValue("user", "ann");
        assertEquals("ann", store.getValue("user", "none"));
    }

    @Test
    public void activeStoresOpenOnlyWithA64ByteToken() {
        RealmConfigRegistry.registerSpec(spec("core", true, new DeviceModule(), 1L, new EventLogEntityMigration(1L)));
        RealmConfigRegistry.registerSpec(spec("device", false, new DeviceModule(), 1L, new EventLogEntityMigration(1L)));

        // With an empty token and false, only the store not marked active opens.
        RealmConfigRegistry.initRealms("", false);
        assertFalse(RealmConfigRegistry.isReady("core"));
        assertTrue(RealmConfigRegistry.isReady("device"));
        assertThrows(Exception.class, () -> RealmConfigRegistry.getConfig("core"));

        RealmConfigRegistry.initRealms(Base64.encodeToString(new byte[32], Base64.NO_WRAP), true);
        // A 32-byte token leaves the active store closed.
        assertFalse(RealmConfigRegistry.isReady("core"));
        RealmConfigRegistry.initRealms(Base64.encodeToString(new byte[64], Base64.NO_WRAP), true);
        // The token's 64 bytes set the length of the configuration's encryption key.
        assertEquals(64, RealmConfigRegistry.getConfig("core").getEncryptionKey().length);
    }

    @Test
    public void purgeDropsOldEventsButErrorsAndUploadDeletesTheBatch() {
        openEventLog(2L);
        event(40, EventLogType.INFO);
        EventLogEntry oldError = event(40, EventLogType.ERROR);
        EventLogEntry recent = event(1, EventLogType.INFO);
        EventLogStore store = new EventLogStore();

        // Of the three entries, only the 40-day-old INFO entry is removed; the 40-day-old ERROR
        // stays, as does the entry from one day ago.
        store.executeTransaction(new PurgeOldEvents(store));
        List<EventLogEntry> left = store.findAll(EventLogEntry.class, SortByCreatedQuery.INSTANCE);
        assertEquals(2, left.size());
        // Sorted by creation, the older error comes first.
        assertEquals(oldError.getUuid(), left.get(0).getUuid());
        assertEquals(recent.getUuid(), left.get(1).getUuid());

        List<EventLogEntry> batch = new ArrayList<>(left.subList(0, 1));
        // Running this transaction on a batch removes those entries and leaves only the recent
        // one.
        store.executeTransaction(new EntityUpdateTransaction(batch, store));
        List<EventLogEntry> rest = store.findAll(EventLogEntry.class, IdentityQuery.INSTANCE);
        assertEquals(1, rest.size());
        assertEquals(recent.getUuid(), rest.get(0).getUuid());
    }

    @Test
    public void upgradingTheEventLogSchemaClearsItsEntries() {
        openEventLog(1L);
        event(0, EventLogType.INFO);
        assertEquals(1, new EventLogStore().findAll(EventLogEntry.class, null).size());

        openEventLog(2L);
        // Opening the same file at version 2 leaves the log empty and the file at schema version
        // 2.
        assertEquals(0, new EventLogStore().findAll(EventLogEntry.class, null).size());
        Realm realm = Realm.getInstance(RealmConfigRegistry.getConfig("eventlog"));
        assertEquals(2L, realm.getVersion());
        // Instances returned by Realm.getInstance are reference counted and must be closed.
        realm.close();
    }
}
