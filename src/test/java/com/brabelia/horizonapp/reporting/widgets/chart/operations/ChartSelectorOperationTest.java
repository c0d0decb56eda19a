package com.brabelia.horizonapp.reporting.widgets.chart.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.work.CoroutineWorker;
import androidx.work.Data;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.api.ApiResponse2;
import app.api.RequestLambda;
import app.data.TestRealms;
import app.realm.config.RealmConfigRegistry;
import app.sync.UnansweredDashboardProvider;
import app.sync.model.DashboardRecord;
import app.widgets.load.ChartSelectorRequest;
import app.widgets.load.WidgetLoadResult;
import app.work2.WorkStash;

import com.brabelia.horizonapp.generated.charts.ChartWidgetData;
import com.brabelia.horizonapp.generated.core.SerializationRegistration;
import com.brabelia.horizonapp.generated.dashboards.RuntimeSetCdl;
import com.brabelia.horizonapp.generated.sync.DashboardDataBatchReqBody;
import com.brabelia.horizonapp.generated.widgets.WidgetRequest;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import net.brimeza.AppContextHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Response;
import services.DisplayService;

/** The chart widget's selector (job: pick another chart option): its data is loaded and handed back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChartSelectorOperationTest {
    /** The server: answers the widget data batch with the body set here and keeps what it was sent. */
    static final class Server extends UnansweredDashboardProvider {
        Response<String> answer;
        long dashboardId;
        DashboardDataBatchReqBody sent;

        public Object getDataBatch(long id, DashboardDataBatchReqBody body, String tag, Continuation<? super ApiResponse2> c) {
            dashboardId = id;
            sent = body;
            return new app.response.ApiResponse2<>(answer);
        }
    }

    final Server server = new Server();
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = app;
        AppContextHolder.initialized = true;
        TestRealms.open(app);
        Realm realm = Realm.getInstance(RealmConfigRegistry.getConfig("core"));
        DashboardRecord dashboard = new DashboardRecord();
        dashboard.setId(7L);
        realm.beginTransaction();
        realm.copyToRealm(dashboard);
        realm.commitTransaction();
        realm.close();
        RequestLambda.instance.register(DisplayService.class, correlationId -> server);
        // The widget payloads are parsed through the adapters the application registers at start.
        new SerializationRegistration().load();
    }

    @After
    public void tearDown() {
        AppContextHolder.initialized = false;
    }

    @Test
    public void aPickedOptionIsLoadedWithItsRuntimeSetAndHandedBackWithItsIndex() throws Exception {
        server.answer = Response.success("{\"items\":[{\"widgetId\":\"c1\",\"type\":\"chart\",\"success\":true}]}");
        RuntimeSetCdl runtimeSet = new RuntimeSetCdl();
        List<WidgetRequest> widgets = new ArrayList<>();
        widgets.add(new WidgetRequest("c1", new ArrayList<>(), "sel", new ArrayList<>(), WidgetType.CHART));
        List<WidgetLoadResult> results = new ArrayList<>();
        ChartSelectorRequest request = new ChartSelectorRequest(results::add, 7L, 2, widgets, runtimeSet);
        Data input = new Data.Builder().putString("parameterKey", WorkStash.stash(request)).build();

        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(), null, 0, 0,
                Runnable::run, new WorkManagerTaskExecutor(Runnable::run), null, null, null);
        CoroutineWorker worker = new ChartSelectorOperation(app, params);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> worker.doWork(c));

        assertEquals(7L, server.dashboardId);
        assertSame(runtimeSet, server.sent.getRuntimeSet());
        assertEquals("c1", server.sent.getRequests().get(0).getWidgetId());
        assertEquals(1, results.size());
        WidgetLoadResult result = results.get(0);
        assertEquals(2, result.page);
        assertNull(result.error);
        assertSame(runtimeSet, result.runtimeSet);
        assertTrue(result.widgetData.get("c1") instanceof ChartWidgetData);
    }
}
