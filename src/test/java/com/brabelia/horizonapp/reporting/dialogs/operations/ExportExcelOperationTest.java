package com.brabelia.horizonapp.reporting.dialogs.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.work.Data;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.data.TestRealms;
import app.api.ApiResponse2;
import app.api.RequestLambda;
import app.auth2.AuthService;
import app.platform.AppFolders;
import app.realm.config.RealmConfigRegistry;
import app.sync.UnansweredDashboardProvider;
import app.sync.model.DashboardRecord;
import app.work2.WorkStash;

import com.brabelia.horizonapp.generated.sync.ConfigUserModel;
import com.brabelia.horizonapp.generated.sync.DashboardExportExcelReqBody;

import io.realm.Realm;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import placeholder.ExportExcelResult;
import placeholder.ExportParams;
import retrofit2.Response;
import services.DisplayService;

/** Excel export of the dashboard (job 58): the EXPORT worker downloads the file and posts it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExportExcelOperationTest {
    /** The server: answers the export with an attachment and keeps the body it was sent. */
    static final class Server extends UnansweredDashboardProvider {
        DashboardExportExcelReqBody sent;

        public Object downloadExcel(long id, DashboardExportExcelReqBody body, Continuation<? super ApiResponse2> c) {
            sent = body;
            ResponseBody file = ResponseBody.create(MediaType.get("application/vnd.ms-excel"), "sheet");
            Headers headers = Headers.of("Content-Disposition", "attachment; filename=\"report.xlsx\"", "Content-Type", "application/vnd.ms-excel");
            return new app.response.ApiResponse2<>(Response.success(file, headers));
        }
    }

    @After
    public void tearDown() {
        ObserverRegistry.listeners.clear();
    }

    @Test
    public void theExportedFileIsSavedAndPostedForTheDialogToOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = app;
        AppFolders folders = TestRealms.open(app);
        ServiceRegistry.INSTANCE.register(AppFolders.class, folders);
        AuthService auth = new AuthService();
        auth.saveUserInfo(new ConfigUserModel(7L, "ann", "Ann", "Lee", "a@b.c", 1, "Co", 2L, 3, false, ""));
        ServiceRegistry.INSTANCE.register(AuthService.class, auth);
        DashboardRecord dashboard = new DashboardRecord();
        dashboard.setId(42L);
        dashboard.setLabel("Sales");
        dashboard.setBody("{}");
        Realm realm = Realm.getInstance(RealmConfigRegistry.getConfig("core"));
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(dashboard);
        realm.commitTransaction();
        Server server = new Server();
        RequestLambda.instance.register(DisplayService.class, correlationId -> server);
        List<Object> posted = new ArrayList<>();
        new MessageHub(0).register(MessageEvent.of("EXPORT_EXCEL_FINISHED"), e -> { posted.add(e); return kotlin.Unit.INSTANCE; });

        String key = WorkStash.stash(new ExportParams(42L, "comments_widget", null, Collections.emptyMap()));
        Data input = new Data.Builder().putString("parameterKey", key).build();
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(), null, 0, 0,
                Runnable::run, new WorkManagerTaskExecutor(Runnable::run), null, null, null);
        ExportExcelOperation worker = new ExportExcelOperation(app, params);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> worker.doWork(c));

        assertEquals(3, server.sent.getLanguage());
        assertEquals("Sales", server.sent.getReportName());
        assertEquals("comments_widget", server.sent.getWidgetSelector());
        ExportExcelResult result = (ExportExcelResult) posted.get(0);
        assertEquals("NONE", result.status.type);
        assertEquals("file", result.file.uri.getScheme());
        assertEquals("application/vnd.ms-excel", result.file.contentType);
        File saved = new File(result.file.uri.getPath());
        assertTrue(saved.getPath().endsWith("temp/preview/report.xlsx"));
        assertEquals("sheet", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }
}
