/*
 * Runs the hierarchy options worker against the test's Server to check its error paths: a search
 * refused with 401, and a run with no input. setUp registers the services the worker and its event
 * log read, points DisplayService at the Server and records both the download and search finished
 * events in one list. run builds the worker, drives doWork on the test thread and returns the last
 * event posted.
 */
package com.brabelia.horizonapp.reporting.filters;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.work.Data;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.data.TestRealms;
import app.api.ApiResponse2;
import app.api.RequestLambda;
import app.hierarchy.filter.DalteNiaItem;
import app.hierarchy.filter.FilterRequestType;
import app.hierarchy.filter.HierarchySearchFilterItem;
import app.platform.DeviceInfo;
import app.platform.NetworkMonitor;
import app.platform.ValueSource;
import app.status.ErrorStatus;
import app.sync.UnansweredDashboardProvider;

import com.brabelia.horizonapp.generated.sync.HierarchySearchFilterReqBody;
import com.brabelia.horizonapp.reporting.filters.daltenia.operations.HierarchyOptionsOperation;

import androidx.work.CoroutineWorker;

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
import net.brimeza.ServiceRegistry;
import net.brimeza.UnauthorizedException;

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

/** The hierarchy filter's worker (job 48) on its error paths (FilterChipTest takes its levels and search from the app's start). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilterOptionsOperationsTest {
    /** The server: answers a search with the response set here. */
    static final class Server extends UnansweredDashboardProvider {
        /**
         * Null until a test sets it; the test sets it before it searches.
         */
        Response<String> answer;

        /**
         * All arguments are ignored; the current answer is wrapped as it is.
         */
        public Object getSearchHierarchyFilters(long id, HierarchySearchFilterReqBody body, Continuation<? super ApiResponse2> c) {
            return new app.response.ApiResponse2<>(answer);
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
        // An error status is also written to the event log, which reads the device and network.
        TestRealms.open(app);
        ServiceRegistry.INSTANCE.register(DeviceInfo.class, new DeviceInfo(app, "HorizonsApp"));
        ServiceRegistry.INSTANCE.register(NetworkMonitor.class, new NetworkMonitor(app));
        ServiceRegistry.INSTANCE.register(ValueSource.class, Collections::emptyMap);
        // Every correlation id gets the same Server.
        RequestLambda.instance.register(DisplayService.class, correlationId -> server);
        MessageHub hub = new MessageHub(0);
        // Both finished events feed one list, so run works the same way for searches and
        // downloads.
        hub.register(MessageEvent.of("FILTER_HIERARCHY_OPTION_DOWNLOAD_FINISHED"), e -> { posted.add(e); return kotlin.Unit.INSTANCE; });
        hub.register(MessageEvent.of("FILTER_HIERARCHY_OPTION_SEARCH_FINISHED"), e -> { posted.add(e); return kotlin.Unit.INSTANCE; });
    }

    @After
    public void tearDown() {
        // The static listener lists are cleared so that later tests do not post into this list.
        ObserverRegistry.listeners.clear();
        AppContextHolder.initialized = false;
    }

    private Object run(Data input) throws Exception {
        // Using Runnable::run as both executors keeps the worker's scheduling on the calling
        // thread.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(), null, 0, 0,
                Runnable::run, new WorkManagerTaskExecutor(Runnable::run), null, null, null);
        CoroutineWorker worker = new HierarchyOptionsOperation(app, params);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> worker.doWork(c));
        // When nothing was posted, the index is -1 and get throws.
        return posted.get(posted.size() - 1);
    }

    @Test
    public void refusedSearchesAndMissingInputsPostAnErrorStatus() throws Exception {
        // A 401 reaches the posted status as an UnauthorizedException cause.
        server.answer = Response.error(401, ResponseBody.create(MediaType.get("application/json"), "{}"));
        // A search carries type, dashboardId, filterSelector and term.
        HierarchySearchFilterItem search = (HierarchySearchFilterItem) run(new Data.Builder().putString("type", FilterRequestType.SEARCH.name())
                .putLong("dashboardId", 7).putString("filterSelector", "region").putString("term", "fr").build());
        // The refused search leaves no response body.
        assertNull(search.searchResponseBody);
        assertTrue(((ErrorStatus) search.status).cause instanceof UnauthorizedException);

        // With no type at all, the worker still posts a DalteNiaItem, which has no response body
        // and carries an ErrorStatus.
        DalteNiaItem untyped = (DalteNiaItem) run(Data.EMPTY);
        assertNull(untyped.responseBody);
        assertTrue(untyped.status instanceof ErrorStatus);
    }
}
