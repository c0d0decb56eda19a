package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import app.persistence.InboxRepository;
import app.platform.AppFolders;
import app.realm.config.RealmConfigRegistry;
import app.sync.model.InboxMessage;

import com.brabelia.horizonapp.data.configs.AppCoreConfigItem;
import com.brabelia.horizonapp.generated.sync.InboxMessageModel;
import com.brabelia.horizonapp.generated.sync.InboxMessageState;
import com.fenlanor.platform.data.configs.EventLogConfigItem;

import io.realm.Realm;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import storage.preferences.DevicePreferenceStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RealmSpecsTest {
    @Test
    public void theStartSpecsOpenTheEventLogDeviceAndCoreStores() {
        Application app = RuntimeEnvironment.getApplication();
        Realm.init(app);
        RealmConfigRegistry.configSpecs.clear();
        RealmConfigRegistry.realmConfigs.clear();
        AppFolders folders = new AppFolders(app, "horizonsapp");
        RealmConfigRegistry.registerSpec(new EventLogConfigItem(folders));
        RealmConfigRegistry.registerSpec(new DeviceConfigV3(folders));
        RealmConfigRegistry.registerSpec(new AppCoreConfigItem(folders));
        RealmConfigRegistry.initRealms(Base64.encodeToString(new byte[64], Base64.NO_WRAP), false);
        assertTrue(RealmConfigRegistry.isReady("eventlog") && RealmConfigRegistry.isReady("device") && RealmConfigRegistry.isReady("core"));

        DevicePreferenceStore device = new DevicePreferenceStore();
        device.setValue("SERVER", "uk");
        assertEquals("uk", device.getValue("SERVER", ""));
        InboxRepository inbox = new InboxRepository();
        inbox.saveMessages(Collections.singletonList(new InboxMessageModel("a", "2024-01-01T10:00:00Z", "text", InboxMessageState.NORMAL, true)), false);
        assertEquals(1, inbox.findAll(InboxMessage.class, null).size());
    }
}
