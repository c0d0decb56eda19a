/*
 * Checks that leaving the main screen uploads the app's event log. The test points the app at a
 * server URL unrelated to the test backend, signs in, writes one uniquely worded info entry and
 * pauses the activity. It then polls the eventlogs.json file that the test backend keeps beside
 * the SSL trust store until that entry appears. Setup and teardown both cancel all WorkManager
 * work; teardown also restores the server URL, destroys any built activity and logs out.
 */
package com.brabelia.horizonapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;

import app.logging.EventLogger;
import app.platform.ConnectionChangeInfo;
import app.platform.DevicePrefs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.UUID;

import net.brimeza.ServiceRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The event log from the started app to the event-log service of the backend's stand-in
 * (stubs/backend, started by its start.sh), through the app's own worker and provider.
 */
@RunWith(RobolectricTestRunner.class)
public class EventLogUploadTest {
    private ActivityController<MainActivity> controller;
    /**
     * Read when JUnit builds the instance, a new one per test, so teardown writes back the URL
     * that held before the test changed it.
     */
    private final String serverUrl = DevicePrefs.serverUrl.get();

    @BeforeClass
    public static void deviceKeyStore() {
        TestKeyStoreProvider.install();
    }

    @Before
    public void processStart() throws Exception {
        // WorkManager is set up through the startup provider only once per process, since a second
        // initialization throws.
        if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider.class, "com.brabelia.horizonapp.androidx-startup");
        // An upload that an earlier test's screen left queued would hold this one behind it.
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork().getResult().get();
    }

    @After
    public void logout() throws Exception {
        // controller stays null when a test fails before building the activity, so only a built
        // one is torn down.
        if (controller != null) controller.pause().stop().destroy();
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork().getResult().get();
        DevicePrefs.serverUrl.set(serverUrl);
        ServiceRegistry.INSTANCE.authService().logout();
    }

    @Test
    public void leavingTheAppSendsItsLogToTheEventLogServiceWhateverServerItUses() throws Exception {
        // The user's own reporting server, which has no event-log service (nor is one here).
        DevicePrefs.serverUrl.set("https://reports.customer.example");
        // The URL is written before sign-in and before the activity is built, so both see it.
        TestSession.signIn();
        ServiceRegistry.INSTANCE.getStorageService().networkState = new ConnectionChangeInfo(true, false);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The random UUID makes the message unique, so no entry kept from an earlier run can
        // satisfy the search.
        String message = "Report opened " + UUID.randomUUID();
        EventLogger.INSTANCE.logInfo(message, null);

        // Leaving the screen starts the upload.
        controller.pause();
        // The kept file lies in the trust store's directory, so the javax.net.ssl.trustStore
        // property must be set for this line to work.
        File kept = new File(new File(System.getProperty("javax.net.ssl.trustStore")).getParentFile(), "eventlogs.json");
        JsonObject received = null;
        // Up to 100 rounds of 100 ms looper time plus 100 ms sleep, about 10 s in all; a missing
        // file only means no upload has landed yet.
        for (int i = 0; i < 100 && received == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            if (!kept.exists()) continue;
            for (JsonElement entry : JsonParser.parseString(Files.readString(kept.toPath())).getAsJsonArray()) {
                // Every entry is scanned each round, and each must carry a string message field.
                if (entry.getAsJsonObject().get("message").getAsString().equals(message)) received = entry.getAsJsonObject();
            }
        }

        assertNotNull("the stand-in keeps the entry", received);
        // The platform type is checked on the entry the backend kept, not on what the logger was
        // given.
        assertEquals("Android", received.get("platformType").getAsString());
    }
}
