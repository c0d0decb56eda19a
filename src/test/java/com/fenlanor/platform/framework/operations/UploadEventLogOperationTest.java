/*
 * Runs UploadEventLogOperation against a Server stub registered as the sync request provider, with
 * entries stored in an event-log Realm set up fresh for each test. setUp registers the Realm spec,
 * the device info and the provider before any entry is stored or the worker runs. log stores one
 * entry; upload builds the worker with synchronous executors and blocks until doWork finishes. The
 * tests then read what the stub was sent and what is left in the store.
 */
package com.fenlanor.platform.framework.operations;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.Base64;

import androidx.work.Data;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.api.ApiResponse2;
import app.api.RequestLambda;
import app.model.EventLogEntry;
import app.platform.AppFolders;
import app.platform.DeviceInfo;
import app.realm.config.RealmConfigRegistry;
import app.sync.providers.CorrelationKey;
import app.sync.providers.SyncReqProvider;

import com.fenlanor.platform.data.configs.EventLogConfigItem;
import com.fenlanor.platform.generated.sync.EventLogModel;
import com.fenlanor.platform.generated.sync.EventLogReqBody;

import io.realm.Realm;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import net.brimeza.ServiceRegistry;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Response;
import storage.preferences.DeleteEntityTransaction;
import storage.preferences.EventLogStore;
import storage.preferences.IdentityQuery;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadEventLogOperationTest {
    /** The server: keeps each upload it is sent and answers with the given code. */
    static final class Server implements SyncReqProvider {
        /**
         * Every body is kept in call order, so tests can count batches and look inside them.
         */
        final List<EventLogReqBody> uploads = new ArrayList<>();
        int code = 200;

        public Object uploadEventLogs(EventLogReqBody body, Continuation<? super ApiResponse2> c) {
            uploads.add(body);
            // A code of 200 gives a success response; any other code gives an error response with
            // that code and an empty JSON body.
            return new app.response.ApiResponse2<>(code == 200 ? Response.success("")
                    : Response.error(code, ResponseBody.create(MediaType.get("application/json"), "{}")));
        }
    }

    final Server server = new Server();
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Realm.init(app);
        // Both registries are static, so they are cleared before this test's spec is registered.
        RealmConfigRegistry.configSpecs.clear();
        RealmConfigRegistry.realmConfigs.clear();
        RealmConfigRegistry.registerSpec(new EventLogConfigItem(new AppFolders(app, "horizonsapp")));
        RealmConfigRegistry.initRealms(Base64.encodeToString(new byte[64], Base64.NO_WRAP), false);
        ServiceRegistry.INSTANCE.register(DeviceInfo.class, new DeviceInfo(app, "Horizon"));
        // Every correlation key maps to the same stub, so all upload calls land in server.uploads.
        RequestLambda.instance.register(CorrelationKey.class, correlationId -> server);
    }

    /** An entry as EventLogger stores it, with its properties as JSON. */
    private EventLogEntry log(Date at, String properties) {
        EventLogEntry entry = new EventLogEntry();
        entry.setTimestamp(at);
        entry.setSessionId(properties);
        new EventLogStore().executeTransaction(new DeleteEntityTransaction(entry));
        return entry;
    }

    private void upload() throws Exception {
        // Runnable::run executes work on the calling thread, so nothing is left running after the
        // call.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(), null, 0, 0,
                Runnable::run, new WorkManagerTaskExecutor(Runnable::run), null, null, null);
        UploadEventLogOperation worker = new UploadEventLogOperation(app, params);
        // runBlocking waits for the suspending doWork, so the assertions see the finished upload.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> worker.doWork(c));
    }

    @Test
    public void theLogGoesUpOldestFirstInBatchesOfFiftyAndLeavesTheStore() throws Exception {
        // The time is truncated to whole seconds because the uploaded model's created string is
        // compared with Instant.toString exactly.
        Instant first = Instant.now().minus(1, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS);
        log(Date.from(first), "{\"screen\":\"home\"}");
        // That makes 120 entries in total, sent as batches of 50, 50 and 20; the third batch is
        // checked below.
        for (int i = 0; i < 119; i++) log(new Date(), "{}");

        upload();

        assertEquals(3, server.uploads.size());
        assertEquals(20, server.uploads.get(2).getEventLogs().size());
        EventLogModel model = server.uploads.get(0).getEventLogs().get(0);
        // The day-old entry comes first in the first batch, so uploads go oldest first.
        assertEquals(first.toString(), model.getCreated());
        assertEquals("home", model.getProperties().get("screen"));
        assertEquals(0, new EventLogStore().findAll(EventLogEntry.class, IdentityQuery.INSTANCE).size());
    }

    @Test
    public void aRefusedUploadKeepsTheEntriesForTheNextRun() throws Exception {
        for (int i = 0; i < 60; i++) log(new Date(), "{}");
        // Every upload is now answered with 500.
        server.code = 500;

        upload();

        // The 60 entries make batches of 50 and 10, and both are sent even though the first is
        // refused; no entry is removed.
        assertEquals(2, server.uploads.size());
        assertEquals(60, new EventLogStore().findAll(EventLogEntry.class, IdentityQuery.INSTANCE).size());
    }
}
