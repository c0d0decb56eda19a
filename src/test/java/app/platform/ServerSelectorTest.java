/*
 * Checks that ServerSelector applies, stores and restores a custom server address through
 * DevicePrefs, and which hosts it accepts afterwards. A second selector is built after the change
 * and must still see it, so the choice is kept outside the first instance. The test realm is
 * opened before each test.
 */
package app.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.data.TestRealms;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerSelectorTest {
    @Before
    public void openDeviceStore() {
        TestRealms.open(RuntimeEnvironment.getApplication());
    }

    @Test
    public void customUrlIsAppliedKeptAndRestored() {
        ServerSelector selector = new ServerSelector();
        selector.setServers(selector.buildServerList(true));
        selector.setServerUrl(selector.getServers().get(0).getUrl());
        // The first server in the built list is api-eu.example.
        assertEquals("api-eu.example", DevicePrefs.serverUrl.getHost());

        selector.selectServer(8);
        selector.setSelectedUrl(" my.example/ ");
        selector.applyUrl(selector.resolveUrl());

        ServerSelector restarted = new ServerSelector();
        restarted.setServers(restarted.buildServerList(true));
        // A fresh selector loads the custom server, so the choice outlives the selector that made
        // it.
        assertTrue(restarted.loadSavedServer().isCustom());
        assertEquals("https://my.example", DevicePrefs.lastCustomUrl.read());
        assertEquals("my.example", DevicePrefs.serverUrl.getHost());
        // A known server's host is accepted whatever the path, while a host not in the list is
        // refused.
        assertTrue(restarted.checkHost("https://api-us.example/share").isValid());
        assertFalse(restarted.checkHost("https://elsewhere.example").isValid());
    }
}
