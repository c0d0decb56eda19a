package com.brabelia.horizonapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;

import app.api.ApiResponse2;
import app.api.RequestLambda;
import app.persistence.InboxRepository;
import app.platform.ConnectionChangeInfo;
import app.platform.DevicePrefs;
import app.push.PushMessagingService;
import app.sync.InboxProvider;
import app.sync.model.InboxMessage;

import com.brabelia.horizonapp.generated.sync.InboxBatchReqBody;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.Continuation;

import net.brimeza.ServiceRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import retrofit2.Response;
import services.NetworkService;

/**
 * The app's push service as Firebase hosts it: a new token is kept and registered with the backend's
 * stand-in (stubs/backend), an inbox data message has the inbox downloaded.
 */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {
    /** The inbox API: lists one message. */
    static final class Server implements InboxProvider {
        public Object getInboxMessages(int skip, int take, Continuation<? super ApiResponse2> c) {
            return new app.response.ApiResponse2<>(Response.success("{\"messages\":[{\"id\":\"pushed\",\"created\":\"2024-03-01T10:00:00Z\","
                    + "\"message\":\"Case assigned\",\"state\":\"0\",\"isValid\":true}],\"info\":{\"enabled\":true,\"total\":1,\"unread\":1}}"));
        }

        public Object postInboxBatch(InboxBatchReqBody body, Continuation<? super ApiResponse2> c) { throw new UnsupportedOperationException(); }
        public Object getInboxMessage(String id, Continuation<? super ApiResponse2> c) { throw new UnsupportedOperationException(); }
    }

    final Server server = new Server();

    @BeforeClass
    public static void deviceKeyStore() {
        TestKeyStoreProvider.install();
    }

    @Before
    public void signIn() throws Exception {
        if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider.class, "com.brabelia.horizonapp.androidx-startup");
        TestSession.signIn();
        ServiceRegistry.INSTANCE.getStorageService().networkState = new ConnectionChangeInfo(true, false);
        RequestLambda.instance.register(NetworkService.class, correlationId -> server);
    }

    @After
    public void logout() throws Exception {
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork().getResult().get();
        ServiceRegistry.INSTANCE.authService().logout();
        DevicePrefs.pushToken.setValue("");
        DevicePrefs.deviceToken.setValue("");
    }

    @Test
    public void aNewTokenIsKeptAndRegisteredAndAnInboxMessageHasTheInboxDownloaded() throws Exception {
        ServiceController<PushMessagingService> host = Robolectric.buildService(PushMessagingService.class).create();

        // The device registers with the backend's stand-in through the app's own provider, which keeps it by the token it answers.
        host.get().onNewToken("t1");
        assertEquals("t1", DevicePrefs.pushToken.getValue());
        waitFor(() -> !DevicePrefs.deviceToken.getValue().isEmpty());
        File kept = new File(new File(System.getProperty("javax.net.ssl.trustStore")).getParentFile(), "devices.json");
        JsonObject device = JsonParser.parseString(Files.readString(kept.toPath())).getAsJsonObject()
                .getAsJsonObject(DevicePrefs.deviceToken.getValue());
        assertEquals("t1", device.get("pushId").getAsString());
        assertEquals(7L, device.get("userId").getAsLong());

        host.get().onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("__messageType", "studio.inbox").addData("inboxMessageId", "pushed").build());
        waitFor(() -> new InboxRepository().findAll(InboxMessage.class, q -> q).stream().anyMatch(m -> m.getMessageKey().equals("pushed")));
        host.destroy();
    }

    /** Runs the main thread while the workers run, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
