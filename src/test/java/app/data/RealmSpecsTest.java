/*
 * Opens the three start stores through TestRealms and checks that each reports ready under its id.
 * It then writes and reads one device preference and saves and finds one inbox message, showing
 * that the device and core stores accept data once opened.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.persistence.InboxRepository;
import app.realm.config.RealmConfigRegistry;
import app.sync.model.InboxMessage;

import com.brabelia.horizonapp.generated.sync.InboxMessageModel;
import com.brabelia.horizonapp.generated.sync.InboxMessageState;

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
        TestRealms.open(app);
        // All three ids must be ready, not just one of them.
        assertTrue(RealmConfigRegistry.isReady("eventlog") && RealmConfigRegistry.isReady("device") && RealmConfigRegistry.isReady("core"));

        DevicePreferenceStore device = new DevicePreferenceStore();
        device.setValue("SERVER", "uk");
        // The value is read back through the same store it was written to.
        assertEquals("uk", device.getValue("SERVER", ""));
        InboxRepository inbox = new InboxRepository();
        inbox.saveMessages(Collections.singletonList(new InboxMessageModel("a", "2024-01-01T10:00:00Z", "text", InboxMessageState.NORMAL, true)), false);
        // findAll with a null second argument returns the one saved message.
        assertEquals(1, inbox.findAll(InboxMessage.class, null).size());
    }
}
