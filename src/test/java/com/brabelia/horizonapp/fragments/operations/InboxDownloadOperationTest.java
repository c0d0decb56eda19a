package com.brabelia.horizonapp.fragments.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.work.Data;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.data.TestRealms;
import app.api.ApiResponse2;
import app.api.RequestLambda;
import app.inbox.MessageListState;
import app.persistence.InboxRepository;
import app.persistence.MarkInboxMessageReadAction;
import app.persistence.PendingInboxQuery;
import app.platform.PlatformStores;
import app.sync.InboxProvider;
import app.sync.model.InboxMessage;
import app.util.AndroidHelpers;

import com.brabelia.horizonapp.generated.sync.InboxBatchReqBody;
import com.brabelia.horizonapp.generated.sync.InboxInfoModel;
import com.brabelia.horizonapp.generated.sync.InboxMessageModel;
import com.brabelia.horizonapp.generated.sync.InboxMessageState;

import dashboard.state.InboxAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import messaging.MessageEvent;
import messaging.MessageHub;
import messaging.ObserverRegistry;

import net.brimeza.AppContextHolder;
import net.brimeza.ConnectionUnavailableException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Response;
import services.NetworkService;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InboxDownloadOperationTest {
    /** The server: answers each inbox call from the fields below and keeps the batch it was sent. */
    static final class Server implements InboxProvider {
        String list = "{\"messages\":[],\"info\":{\"enabled\":true,\"total\":0,\"unread\":0}}";
        Response<String> message;
        Exception failure;
        InboxBatchReqBody batch;

        @SuppressWarnings("unchecked")
        static <T extends Throwable> void rethrow(Throwable t) throws T {
            throw (T) t;
        }

        public Object postInboxBatch(InboxBatchReqBody body, Continuation<? super ApiResponse2> c) {
            batch = body;
            return new app.response.ApiResponse2<>(Response.success(""));
        }

        public Object getInboxMessage(String id, Continuation<? super ApiResponse2> c) {
            return new app.response.ApiResponse2<>(message);
        }

        public Object getInboxMessages(int skip, int take, Continuation<? super ApiResponse2> c) {
            if (failure != null) Server.<RuntimeException>rethrow(failure);
            return new app.response.ApiResponse2<>(Response.success(list));
        }
    }

    final Server server = new Server();
    final List<MessageListState> posted = new ArrayList<>();
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = app;
        AppContextHolder.initialized = true;
        TestRealms.open(app);
        AndroidHelpers.getInboxInfo(PlatformStores.instance).setValue(new InboxInfoModel(true, 1, 1));
        RequestLambda.instance.register(NetworkService.class, correlationId -> server);
        MessageHub hub = new MessageHub(0);
        hub.register(MessageEvent.of("INBOX_UPDATED"), e -> { posted.add((MessageListState) e); return kotlin.Unit.INSTANCE; });
        hub.register(MessageEvent.of("INBOX_MESSAGE_UPDATED"), e -> { posted.add((MessageListState) e); return kotlin.Unit.INSTANCE; });
    }

    @After
    public void tearDown() {
        ObserverRegistry.listeners.clear();
        AppContextHolder.initialized = false;
    }

    private MessageListState run(InboxAction type) throws Exception {
        Data input = new Data.Builder().putString("type", type.name()).putString("messageId", "m1").build();
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(), null, 0, 0,
                Runnable::run, new WorkManagerTaskExecutor(Runnable::run), null, null, null);
        InboxDownloadOperation worker = new InboxDownloadOperation(app, params);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> worker.doWork(c));
        return posted.get(posted.size() - 1);
    }

    @Test
    public void loadingTheInboxPushesPendingReadsThenStoresThePageAndPostsIt() throws Exception {
        InboxRepository repository = new InboxRepository();
        repository.saveMessages(Collections.singletonList(new InboxMessageModel("a", "2024-01-01T10:00:00Z", "old", InboxMessageState.NORMAL, true)), false);
        repository.executeTransaction(new MarkInboxMessageReadAction(repository, true, "a"));
        server.list = "{\"messages\":[{\"id\":\"b\",\"created\":\"2024-02-01T10:00:00Z\",\"message\":\"new\",\"state\":\"0\",\"isValid\":true}],"
                + "\"info\":{\"enabled\":true,\"total\":1,\"unread\":1}}";

        MessageListState state = run(InboxAction.LOAD_INBOX);

        assertEquals(Collections.singletonList("a"), server.batch.getReadIds());
        assertTrue(repository.findAll(InboxMessage.class, PendingInboxQuery.INSTANCE).isEmpty());
        assertEquals("NONE", state.placeholderItem.type);
        assertEquals("b", state.newMessages.get(0).getId());
        assertEquals(1, repository.countActive());
    }

    @Test
    public void failuresAndEmptyAnswersBecomeThePlaceholderStatus() throws Exception {
        assertEquals("INBOX_NO_RESULTS", run(InboxAction.LOAD_INBOX).placeholderItem.type);

        server.failure = new ConnectionUnavailableException("offline");
        assertEquals("NO_CONNECTION", run(InboxAction.LOAD_INBOX).placeholderItem.type);

        server.message = Response.error(404, ResponseBody.create(MediaType.get("application/json"), "{}"));
        MessageListState state = run(InboxAction.LOAD_INBOX_MESSAGE);
        assertEquals("INBOX_MESSAGE_NOT_EXIST", state.placeholderItem.type);
        assertTrue(state.newMessages.isEmpty());
    }
}
