/*
 * Drives the inbox download worker while the device reports no network, and checks that a load
 * then posts a NO_CONNECTION status on the INBOX_UPDATED event. The keystore is installed once for
 * the class, and the network state the test changes is put back after each test.
 */
package com.brabelia.horizonapp.fragments.operations;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.work.Data;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.data.TestRealms;
import app.inbox.MessageListState;
import app.platform.ConnectionChangeInfo;

import com.brabelia.horizonapp.TestKeyStoreProvider;

import dashboard.state.InboxAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import messaging.MessageEvent;
import messaging.MessageHub;
import messaging.ObserverRegistry;

import net.brimeza.ServiceRegistry;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The inbox worker's error path that no job test takes: offline, a load posts the no connection status (a message's 404: DrawerPagesTest). */
@RunWith(RobolectricTestRunner.class)
public class InboxDownloadOperationTest {
    @BeforeClass
    public static void deviceKeyStore() {
        // BeforeClass runs before any test instance exists, so the keystore is in place before the
        // field below first reaches the storage service.
        TestKeyStoreProvider.install();
    }

    /**
     * JUnit makes a new instance per test, so this captures the state as it was before each test,
     * for tearDown to restore.
     */
    final ConnectionChangeInfo before = ServiceRegistry.INSTANCE.getStorageService().networkState;

    @After
    public void tearDown() {
        ObserverRegistry.listeners.clear();
        ServiceRegistry.INSTANCE.getStorageService().networkState = before;
    }

    @Test
    public void anOfflineLoadPostsNoConnection() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestRealms.open(app);
        List<MessageListState> posted = new ArrayList<>();
        new MessageHub(0).register(MessageEvent.of("INBOX_UPDATED"), e -> { posted.add((MessageListState) e); return kotlin.Unit.INSTANCE; });
        // With both flags false, the worker takes its offline path.
        ServiceRegistry.INSTANCE.getStorageService().networkState = new ConnectionChangeInfo(false, false);
        // The input only names the action, and Runnable::run keeps the work on this thread.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), new Data.Builder().putString("type", InboxAction.LOAD_INBOX.name()).build(),
                Collections.emptyList(), null, 0, 0, Runnable::run, new WorkManagerTaskExecutor(Runnable::run), null, null, null);
        InboxDownloadOperation worker = new InboxDownloadOperation(app, params);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> worker.doWork(c));

        // The first state posted is the one checked.
        assertEquals("NO_CONNECTION", posted.get(0).placeholderItem.type);
    }
}
