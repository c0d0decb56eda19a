package com.brabelia.horizonapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;

import app.background.SettingsDrawerPage;
import app.persistence.InboxRepository;
import app.platform.DevicePrefs;
import app.push.PushMessagingService;
import app.sync.model.InboxMessage;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dashboard.HomeFragment;

import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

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
import org.robolectric.android.controller.ServiceController;

/**
 * The app's push service as Firebase hosts it, against the backend's stand-in (stubs/backend): a new
 * token registers the device, which the server screen unregisters after the logout; an inbox data
 * message has the inbox downloaded.
 */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {
    /**
     * Built and created anew for every test in signIn, and destroyed first thing in logout.
     */
    private ServiceController<PushMessagingService> host;
    /**
     * Only the drawer test opens the activity, so this stays null in the other test and logout
     * checks for that.
     */
    private ActivityController<MainActivity> controller;

    @BeforeClass
    public static void deviceKeyStore() {
        TestKeyStoreProvider.install();
    }

    @Before
    public void signIn() throws Exception {
        // The startup provider initialises WorkManager; the check keeps a later test in the same
        // process from setting it up a second time.
        if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider.class, "com.brabelia.horizonapp.androidx-startup");
        TestSession.signIn();
        // create() runs the service's onCreate, so tests can call its callbacks through
        // host.get().
        host = Robolectric.buildService(PushMessagingService.class).create();
    }

    @After
    public void logout() throws Exception {
        host.destroy();
        if (controller != null) controller.pause().stop().destroy();
        // Waiting on the cancellation's result keeps a worker from this test from running into the
        // next one's sign-in.
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork().getResult().get();
        ServiceRegistry.INSTANCE.authService().logout();
        // Both tokens are emptied so the next test's wait for a non-empty device token cannot pass
        // on a leftover value.
        DevicePrefs.pushToken.setValue("");
        DevicePrefs.deviceToken.setValue("");
    }

    /** The stand-in's device table. */
    private static JsonObject devices() throws Exception {
        return JsonParser.parseString(Files.readString(TestBackend.state("devices.json").toPath())).getAsJsonObject();
    }

    @Test
    public void aNewTokenRegistersTheDeviceWhichTheServerScreenUnregistersAfterTheLogout() throws Exception {
        // The device registers with the stand-in through the app's own provider, which keeps it by the token it answers.
        host.get().onNewToken("t1");
        // The push token is checked right away, while the device token only arrives after the
        // asynchronous registration, hence the wait below.
        assertEquals("t1", DevicePrefs.pushToken.getValue());
        waitFor(() -> !DevicePrefs.deviceToken.getValue().isEmpty());
        String device = DevicePrefs.deviceToken.getValue();
        assertEquals("t1", devices().getAsJsonObject(device).get("pushId").getAsString());
        assertEquals(7L, devices().getAsJsonObject(device).get("userId").getAsLong());

        // The user logs out from the drawer's settings page.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFragment home = (HomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.activityContent);
        ((DrawerLayout) home.requireView().findViewById(R.id.layDrawer)).openDrawer(GravityCompat.START, false);
        ViewGroup ribbon = home.homeDrawer.getNavRibbon().topContainer;
        // Every ribbon child tagged with the Integer 3 has its first child clicked, and the next
        // line waits for that click to show the settings page.
        for (int i = 0; i < ribbon.getChildCount(); i++) {
            if (Integer.valueOf(3).equals(ribbon.getChildAt(i).getTag())) ((ViewGroup) ribbon.getChildAt(i)).getChildAt(0).performClick();
        }
        // page returns null until a page is shown, and null fails instanceof, so the wait keeps
        // polling.
        waitFor(() -> page(home) instanceof SettingsDrawerPage);
        ((ViewGroup) ((SettingsDrawerPage) page(home)).binding.second).getChildAt(3).performClick();
        waitFor(() -> !devices().has(device) && DevicePrefs.deviceToken.getValue().isEmpty());
    }

    private static Fragment page(HomeFragment home) {
        // The shown page is whatever fragment home's child manager holds in the drawer's content
        // layout.
        return home.getChildFragmentManager().findFragmentById(home.homeDrawer.getContentLayout().getId());
    }

    @Test
    public void anInboxDataMessageHasTheInboxDownloaded() throws Exception {
        // An empty message list is saved through the repository before the push, so the test
        // passes only if a message keyed m3 is found after it.
        new InboxRepository().saveMessages(Collections.emptyList(), true);
        // The data keys carry the message type and the id, which the later search looks for as the
        // message key.
        host.get().onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("__messageType", "studio.inbox").addData("inboxMessageId", "m3").build());
        // The query function returns q unchanged, so findAll lists every stored message for the
        // search.
        waitFor(() -> new InboxRepository().findAll(InboxMessage.class, q -> q).stream().anyMatch(m -> m.getMessageKey().equals("m3")));
    }

    /** Something to wait for, which may read the stand-in's state. */
    private interface Condition {
        /**
         * May throw, so conditions can read the state folder without wrapping checked exceptions.
         */
        boolean holds() throws Exception;
    }

    /** Runs the main thread while the workers run, until the condition holds. */
    private static void waitFor(Condition condition) throws Exception {
        // Up to 100 rounds, each advancing the main looper's clock by 100 ms and sleeping 50 ms of
        // real time so workers on other threads progress: about 5 seconds of real waiting.
        for (int i = 0; i < 100 && !condition.holds(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // The condition is checked once more after the loop, so one that holds only after the last
        // round still passes.
        assertTrue(condition.holds());
    }
}
