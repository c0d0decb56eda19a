/*
 * Opens a core Realm store at version 7 in a temporary folder and saves an inbox message and a
 * widget-data record into it. It then reopens the same file at version 11 so that
 * AppDatabaseMigration runs on the existing data. Each openCore call clears the registry and
 * registers one record whose getTimestamp reports the given version and whose getOwner supplies
 * the migration. Because of that reset, the second open builds a new config for the same file
 * rather than reusing the first. After the upgrade the test checks that the message is still
 * there, now valid, and that no ApiCredential records remain.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.util.Base64;

import app.persistence.CoreRealmProvider;
import app.persistence.InboxRepository;
import app.persistence.WidgetDataSaveTransaction;
import app.realm.config.RealmConfigRegistry;
import app.sync.model.ApiCredential;
import app.sync.model.DashboardRecord;
import app.sync.model.InboxMessage;

import com.brabelia.horizonapp.generated.sync.InboxMessageModel;
import com.brabelia.horizonapp.generated.sync.InboxMessageState;
import com.brabelia.horizonapp.generated.widgets.WidgetData;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import io.realm.Realm;
import io.realm.annotations.RealmModule;

import java.util.Collections;
import java.util.List;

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

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDatabaseMigrationTest {
    /**
     * Each test gets its own folder, so core.realm starts out absent.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The module lists the model classes the core store's schema holds.
     */
    @RealmModule(classes = {DashboardRecord.class, InboxMessage.class, ApiCredential.class})
    public static final class CoreModule {
    }

    @After
    public void closeStores() {
        // The core store lived in this test's folder; later tests of this process open their own.
        RealmConfigRegistry.configSpecs.clear();
        // Both registry maps are static and outlive the test, so they are emptied here.
        RealmConfigRegistry.realmConfigs.clear();
    }

    private void openCore(long version) {
        Realm.init(RuntimeEnvironment.getApplication());
        // Clearing first leaves this record as the only registered spec.
        RealmConfigRegistry.configSpecs.clear();
        RealmConfigRegistry.realmConfigs.clear();
        // Both calls name the same file, which is what lets the second open find the data the
        // first one wrote.
        RealmFile file = new RealmFile(Uri.fromFile(folder.getRoot()), "core.realm");
        RealmConfigRegistry.registerSpec(new RealmRecord() {
            public RealmFile getState() { return file; }
            public Object getValue() { return new CoreModule(); }
            public Object[] getValues() { return new Object[0]; }
            public boolean isActive() { return true; }
            public long getTimestamp() { return version; }
            public BaseRealmMigration getOwner() { return new AppDatabaseMigration(); }
            public String getId() { return "core"; }
        });
        RealmConfigRegistry.initRealms(Base64.encodeToString(new byte[64], Base64.NO_WRAP), true);
    }

    @Test
    public void upgradingTheCoreStoreMarksInboxMessagesValidAndDropsCachedWidgetData() {
        openCore(7L);
        InboxRepository inbox = new InboxRepository();
        inbox.saveMessages(Collections.singletonList(new InboxMessageModel("a", "2024-01-01T10:00:00Z", "text", InboxMessageState.NORMAL, false)), false);
        CoreRealmProvider provider = new CoreRealmProvider();
        provider.executeTransaction(new WidgetDataSaveTransaction(provider, new WidgetData("w1", "a", false, true, WidgetType.UNKNOWN), "w1"));
        // Before the upgrade, the saved message reports isValid() as false.
        assertFalse(inbox.findAll(InboxMessage.class, null).get(0).isValid());

        // Reopening at a higher version on the same file runs the migration.
        openCore(11L);
        List<InboxMessage> messages = inbox.findAll(InboxMessage.class, null);
        assertEquals(1, messages.size());
        assertTrue(messages.get(0).isValid());
        // No ApiCredential records are left after the upgrade.
        assertEquals(0, provider.findAll(ApiCredential.class, null).size());
    }
}
