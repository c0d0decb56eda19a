package com.brabelia.horizonapp.fragments.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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

import dashboard.state.DashboardEntriesLoaded;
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
    static final String DASHBOARD = "{\"id\":7,\"revisionId\":3,\"hubId\":5,\"name\":\"Sales\",\"number\":2,"
            + "\"created\":\"2024-01-01T10:00:00Z\",\"serverVersion\":\"1.2.0\",\"runtimeModelText\":\"{}\","
            + "\"renderModelText\":\"{\\\"pageActiveIndex\\\":[\\\"p1\\\"],\\\"pages\\\":{\\\"p1\\\":{\\\"entityId\\\":\\\"p1\\\","
            + "\\\"name\\\":\\\"Overview\\\",\\\"widgetIndex\\\":[]}},\\\"widgets\\\":{}}\"}";

    /** The server: answers the dashboard and search calls from the fields below and keeps what it was asked. */
    static final class Server extends UnansweredDashboardProvider {
        Response<String> dashboard = Response.success(DASHBOARD);
        String entries = "{\"items\":[{\"id\":7,\"name\":\"Sales\"},{\"id\":8,\"name\":\"Sales EMEA\"}]}";
        final List<Object> asked = new ArrayList<>();

        public Object getDashboard(long id, int userVersionNumber, String module, boolean viewAsEnumerator, String tag, Continuation<? super ApiResponse2> c) {
            asked.add(id);
            asked.add(userVersionNumber);
            asked.add(module);
            return new app.response.ApiResponse2<>(dashboard);
        }

        public Object getDashboards(String filterName, int type, Continuation<? super ApiResponse2> c) {
            asked.add(filterName);
            return new app.response.ApiResponse2<>(Response.success(entries));
        }
    }

    final Server server = new Server();
    final List<Object> posted = new ArrayList<>();
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = app;
        AppContextHolder.initialized = true;
        TestRealms.open(app);
        AdapterRegistry.registerDeserializer(WidgetCdl.class, new WidgetCdl.WidgetCdlDeserializer());
        AdapterRegistry.registerDeserializer(WidgetType.class, new WidgetType.WidgetTypeEnumDeserializer());
        AndroidHelpers.getSelectedDashboard(PlatformStores.instance).setValue(7L);
        // The worker writes its start to the event log, which reads the device and network.
        ServiceRegistry.INSTANCE.register(DeviceInfo.class, new DeviceInfo(app, "Horizon"));
        ServiceRegistry.INSTANCE.register(NetworkMonitor.class, new NetworkMonitor(app));
        ServiceRegistry.INSTANCE.register(ValueSource.class, Collections::emptyMap);
        RequestLambda.instance.register(DisplayService.class, correlationId -> server);
        MessageHub hub = new MessageHub(0);
        hub.register(MessageEvent.dashboardFinished, e -> { posted.add(e); return kotlin.Unit.INSTANCE; });
        hub.register(MessageEvent.of("DASHBOARD_SEARCH_FINISHED"), e -> { posted.add(e); return kotlin.Unit.INSTANCE; });
    }

    @After
    public void tearDown() {
        ObserverRegistry.listeners.clear();
        AppContextHolder.initialized = false;
    }

    private WorkerParameters params(Data input) {
        return new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(), null, 0, 0,
                Runnable::run, new WorkManagerTaskExecutor(Runnable::run), null, null, null);
    }

    private DashboardRequestResult run(DashboardMainViewModel viewModel) throws Exception {
        String key = WorkStash.stash(new DashboardViewState(viewModel, LoadTrigger.GENERAL, "", false));
        DashboardRequestOperation worker = new DashboardRequestOperation(app, params(new Data.Builder().putString("parameterKey", key).build()));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> worker.doWork(c));
        return (DashboardRequestResult) posted.get(posted.size() - 1);
    }

    @Test
    public void theSelectedDashboardIsDownloadedStoredAndLoaded() throws Exception {
        DashboardMainViewModel viewModel = new DashboardMainViewModel();

        DashboardRequestResult result = run(viewModel);

        assertEquals(List.of(7L, 0, "0.0.0"), server.asked);
        assertTrue(result.isNewDashboard);
        // Its one page has no widget of a known type.
        assertEquals("DASHBOARD_UNSUPPORTED", result.placeholderItem.type);
        assertEquals("Overview", viewModel.dashboard.getPages().get("p1").getName());
        assertEquals("Sales", new DashboardRepository().getDashboard(7L).getLabel());
    }

    @Test
    public void aDashboardNoLongerThereIsRemovedAndTheSelectionCleared() throws Exception {
        run(new DashboardMainViewModel());
        server.dashboard = Response.error(404, ResponseBody.create(MediaType.get("application/json"), "{}"));

        DashboardRequestResult result = run(new DashboardMainViewModel());

        assertFalse(result.isNewDashboard);
        assertEquals("DASHBOARD_NOT_EXIST", result.placeholderItem.type);
        assertNull(new DashboardRepository().getDashboard(7L));
        assertEquals(-1L, (long) AndroidHelpers.getSelectedDashboard(PlatformStores.instance).getValue());
    }

    @Test
    public void aSearchPostsTheMatchingDashboards() throws Exception {
        DashboardSearchOperation worker = new DashboardSearchOperation(app, params(new Data.Builder().putString("searchTerm", "Sales").build()));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> worker.doWork(c));

        DashboardEntriesLoaded loaded = (DashboardEntriesLoaded) posted.get(posted.size() - 1);
        assertEquals(List.of("Sales"), server.asked);
        assertEquals("NONE", loaded.status.type);
        assertEquals("Sales", loaded.text);
        assertEquals("Sales EMEA", loaded.entries.get(1).getName());
    }
}
