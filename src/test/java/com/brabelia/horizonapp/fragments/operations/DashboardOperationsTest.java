/*
 * Runs the dashboard request worker twice against the test's Server to check what happens when a
 * stored dashboard disappears on the server. setUp opens the test realms, selects dashboard 7,
 * registers the services the worker and its event log need, points DisplayService at the Server
 * and records every dashboardFinished event. run stashes a view state, hands its key to a
 * DashboardRequestOperation, drives doWork to completion on the test thread and returns the last
 * event posted.
 */
package com.brabelia.horizonapp.fragments.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.work.Data;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.data.TestRealms;
import app.api.ApiResponse2;
import app.api.RequestLambda;
import app.dashboard.tasks.DashboardMainViewModel;
import app.dashboard.tasks.DashboardRequestResult;
import app.dashboard.tasks.LoadTrigger;
import app.persistence.DashboardRepository;
import app.platform.DeviceInfo;
import app.platform.NetworkMonitor;
import app.platform.ValueSource;
import app.platform.PlatformStores;
import app.sync.UnansweredDashboardProvider;
import app.util.AndroidHelpers;
import app.work2.WorkStash;

import com.brabelia.horizonapp.generated.widgets.WidgetCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import dashboard.state.DashboardViewState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import json.adapter.AdapterRegistry;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import messaging.MessageEvent;
import messaging.MessageHub;
import messaging.ObserverRegistry;

import net.brimeza.AppContextHolder;
import net.brimeza.ServiceRegistry;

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
import services.DisplayService;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DashboardOperationsTest {
    /**
     * Dashboard 7 as the server returns it. renderModelText is itself JSON held in a string,
     * escaped twice, with one page p1 and no widgets.
     */
    static final String DASHBOARD = "{\"id\":7,\"revisionId\":3,\"hubId\":5,\"name\":\"Sales\",\"number\":2,"
            + "\"created\":\"2024-01-01T10:00:00Z\",\"serverVersion\":\"1.2.0\",\"runtimeModelText\":\"{}\","
            + "\"renderModelText\":\"{\\\"pageActiveIndex\\\":[\\\"p1\\\"],\\\"pages\\\":{\\\"p1\\\":{\\\"entityId\\\":\\\"p1\\\","
            + "\\\"name\\\":\\\"Overview\\\",\\\"widgetIndex\\\":[]}},\\\"widgets\\\":{}}\"}";

    /** The server: answers the dashboard call from the field below. */
    static final class Server extends UnansweredDashboardProvider {
        /**
         * Mutable so that a test can switch the answer between runs; it starts as a success
         * carrying DASHBOARD.
         */
        Response<String> dashboard = Response.success(DASHBOARD);

        /**
         * Every argument is ignored; each call wraps whatever dashboard holds at that moment.
         */
        public Object getDashboard(long id, int userVersionNumber, String module, boolean viewAsEnumerator, String tag, Continuation<? super ApiResponse2> c) {
            return new app.response.ApiResponse2<>(dashboard);
        }
    }

    final Server server = new Server();
    final List<Object> posted = new ArrayList<>();
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Set before the realms are opened so that code reading the global context finds this
        // application.
        AppContextHolder.appContext = app;
        AppContextHolder.initialized = true;
        TestRealms.open(app);
        // The dashboard's render model is parsed with these, the same registrations the app makes
        // at start.
        AdapterRegistry.registerDeserializer(WidgetCdl.class, new WidgetCdl.WidgetCdlDeserializer());
        AdapterRegistry.registerDeserializer(WidgetType.class, new WidgetType.WidgetTypeEnumDeserializer());
        // The id matches the one in DASHBOARD, so the worker loads this dashboard and later
        // removes it.
        AndroidHelpers.getSelectedDashboard(PlatformStores.instance).setValue(7L);
        // The worker writes its start to the event log, which reads the device and network.
        ServiceRegistry.INSTANCE.register(DeviceInfo.class, new DeviceInfo(app, "Horizon"));
        ServiceRegistry.INSTANCE.register(NetworkMonitor.class, new NetworkMonitor(app));
        ServiceRegistry.INSTANCE.register(ValueSource.class, Collections::emptyMap);
        // Every correlation id gets the same Server.
        RequestLambda.instance.register(DisplayService.class, correlationId -> server);
        MessageHub hub = new MessageHub(0);
        hub.register(MessageEvent.dashboardFinished, e -> { posted.add(e); return kotlin.Unit.INSTANCE; });
    }

    @After
    public void tearDown() {
        // The listener lists are static, so without clearing them the next test's events would
        // also reach this test's posted list.
        ObserverRegistry.listeners.clear();
        AppContextHolder.initialized = false;
    }

    private WorkerParameters params(Data input) {
        // Using Runnable::run as both executors makes the worker's scheduling run on the calling
        // thread; the remaining arguments are not needed here.
        return new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(), null, 0, 0,
                Runnable::run, new WorkManagerTaskExecutor(Runnable::run), null, null, null);
    }

    private DashboardRequestResult run(DashboardMainViewModel viewModel) throws Exception {
        // The worker receives only the stash key under parameterKey and looks the view state up by
        // it.
        String key = WorkStash.stash(new DashboardViewState(viewModel, LoadTrigger.GENERAL, "", false));
        DashboardRequestOperation worker = new DashboardRequestOperation(app, params(new Data.Builder().putString("parameterKey", key).build()));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> worker.doWork(c));
        // When nothing was posted, the index is -1 and get throws.
        return (DashboardRequestResult) posted.get(posted.size() - 1);
    }

    @Test
    public void aDashboardNoLongerThereIsRemovedAndTheSelectionCleared() throws Exception {
        // The first run, answered with DASHBOARD, stores dashboard 7 so that the 404 below has a
        // stored copy to remove.
        run(new DashboardMainViewModel());
        // Only the status matters here; the body is an empty JSON object.
        server.dashboard = Response.error(404, ResponseBody.create(MediaType.get("application/json"), "{}"));

        DashboardRequestResult result = run(new DashboardMainViewModel());

        assertFalse(result.isNewDashboard);
        assertEquals("DASHBOARD_NOT_EXIST", result.placeholderItem.type);
        // After the 404, the stored dashboard is gone and the selection holds -1 instead of 7.
        assertNull(new DashboardRepository().getDashboard(7L));
        assertEquals(-1L, (long) AndroidHelpers.getSelectedDashboard(PlatformStores.instance).getValue());
    }
}
