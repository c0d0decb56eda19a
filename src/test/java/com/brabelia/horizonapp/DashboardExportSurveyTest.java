package com.brabelia.horizonapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;

import app.api.RequestLambda;
import app.dashboard.widget.WidgetViewHolder2;
import app.dashboard2.DashboardManager;
import app.persistence.DashboardRepository;
import app.platform.AppFolders;
import app.platform.DevicePrefs;
import app.platform.PlatformStores;
import app.util.AndroidHelpers;
import com.brabelia.mobilesdk.web.SurveyWebViewFragment;
import com.sun.net.httpserver.HttpServer;
import dashboard.DashboardMainFragment;
import dashboard.HomeFragment;
import net.brimeza.ServiceRegistry;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;
import services.DisplayService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.Supplier;

import retrofit2.Response;

/**
 * What the started app's dashboard hands outwards: a widget's Excel export goes to a viewer app,
 * and a web survey that the dashboard's SDK program starts loads with the app's own token.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardExportSurveyTest {
    static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";

    private ActivityController<MainActivity> controller;
    private HttpServer sdkServer;
    private final String serverUrl = DevicePrefs.serverUrl.get();
    private final String tokens = AndroidHelpers.getAuthInfo(DevicePrefs.instance).get();
    private final boolean onboarded = Boolean.TRUE.equals(AndroidHelpers.getOnboardingMenuSwipe(DevicePrefs.instance).getValue());

    @BeforeClass
    public static void deviceKeyStore() {
        TestKeyStoreProvider.install();
    }

    @Before
    public void processStart() throws Exception {
        if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider.class, "com.brabelia.horizonapp.androidx-startup");
        // Work that earlier tests left is gone first: home's own clearing of the queue, which runs beside
        // the dashboard's first request, then ends before that request is queued.
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork().getResult().get();
        TestSession.signIn();
    }

    @After
    public void logout() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        if (sdkServer != null) sdkServer.stop(0);
        DevicePrefs.serverUrl.set(serverUrl);
        AndroidHelpers.getAuthInfo(DevicePrefs.instance).set(tokens);
        // The drawer onboarding that the dashboard opened the first time stays to come for later tests.
        AndroidHelpers.getOnboardingMenuSwipe(DevicePrefs.instance).setValue(onboarded);
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork().getResult().get();
        // The dashboard, its widgets' data and the selection go, as when the server drops it.
        new DashboardManager().clearDashboardCache(new DashboardRepository(), 8L);
        ServiceRegistry.INSTANCE.authService().logout();
    }

    @Test
    public void aWidgetsExcelExportIsHandedToAViewerOfItsType() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A spreadsheet viewer is installed.
        ComponentName viewer = new ComponentName("com.example.sheets", "com.example.sheets.ViewerActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType(XLSX);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, filter);
        serveDashboard(new JSONObject());

        WidgetViewHolder2 widget = openWidget();
        // The header's download action (issue 22 mends the header menu that shows it).
        View download = widget.baseBinding.widgetHeader.getBinding().layActionItemContainer.findViewWithTag(R.drawable.ic_get_app_24);
        widget.onAction(download);
        Intent opened = waitFor(() -> shadowOf(app).getNextStartedActivity());

        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(XLSX, opened.getType());
        assertEquals("com.brabelia.horizonapp.provider", opened.getData().getAuthority());
        assertTrue((opened.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(viewer, opened.resolveActivity(app.getPackageManager()));
        // The viewer reads the file the server sent, as saved under the provider's preview path.
        assertEquals("/preview/Sales.xlsx", opened.getData().getPath());
        File saved = new File(ServiceRegistry.INSTANCE.resolve(AppFolders.class).getPreviewPath(), "Sales.xlsx");
        assertEquals("sheet", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aWebSurveyThatTheDashboardsProgramStartsLoadsWithTheAppsToken() throws Exception {
        // The dashboard server's SDK API: program P starts the web survey S1.
        sdkServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        sdkServer.createContext("/", exchange -> {
            byte[] body = exchange.getRequestURI().toString().equals("/mobilesurveysdk/api/programs/P?publishedVersion=0")
                    ? ("{\"changed\":true,\"publishedVersion\":1,\"scenarios\":[{\"id\":4,"
                    + "\"script\":\"function onStart() { sdk.startWebSurvey('S1', {from: 'dashboard'}); }\"}]}").getBytes(StandardCharsets.UTF_8)
                    : null;
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) out.write(body);
            }
        });
        sdkServer.start();
        String host = "http://127.0.0.1:" + sdkServer.getAddress().getPort();
        DevicePrefs.serverUrl.set(host);
        serveDashboard(new JSONObject().put("programKeySdk", "P"));

        openWidget();
        DashboardMainFragment dashboard = hostOf(controller.get());
        SurveyWebViewFragment survey = waitFor(() -> (SurveyWebViewFragment) dashboard.getChildFragmentManager().findFragmentByTag("SDKWebSurvey"));
        WebView web = dashboard.getSdkProgramCallback().findWebView((ViewGroup) survey.requireView());
        String loaded = waitFor(() -> shadowOf(web).getLastLoadedUrl());

        assertEquals(host + "/mobilesurveysdk/api/surveys/S1?from=dashboard", loaded);
        // The signed-in user's token, as the start's refresh left it.
        assertEquals("Bearer " + ServiceRegistry.INSTANCE.authService().getAuthInfo().getAccessToken(),
                shadowOf(web).getLastAdditionalHttpHeaders().get("Authorization"));
    }

    /**
     * The dashboard server: dashboard 8 with one page holding a downloadable quotas widget, its data, and
     * the widget's export as a spreadsheet; the dashboard is selected.
     */
    private static void serveDashboard(JSONObject config) throws Exception {
        JSONObject widget = new JSONObject().put("entityId", "w1").put("type", "quotas").put("label", "Quotas").put("exportable", true);
        JSONObject render = new JSONObject()
                .put("config", config)
                .put("pageActiveIndex", new JSONArray().put("p1"))
                .put("pages", new JSONObject().put("p1", new JSONObject().put("entityId", "p1").put("name", "Overview").put("widgetIndex", new JSONArray().put("w1"))))
                .put("widgets", new JSONObject().put("w1", widget));
        String body = new JSONObject().put("id", 8).put("revisionId", 3).put("hubId", 5).put("name", "Sales").put("number", 2)
                .put("created", "2024-01-01T10:00:00Z").put("serverVersion", "1.2.0").put("runtimeModelText", "{}")
                .put("renderModelText", render.toString()).toString();
        app.sync.DashboardProvider server = (app.sync.DashboardProvider) Proxy.newProxyInstance(DashboardExportSurveyTest.class.getClassLoader(),
                new Class<?>[]{app.sync.DashboardProvider.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getDashboard":
                            // The version that the app already holds is not sent again.
                            if ((int) args[1] == 2) return new app.response.ApiResponse2<>(Response.error(ResponseBody.create(null, ""),
                                    new okhttp3.Response.Builder().code(304).message("Not Modified").protocol(Protocol.HTTP_1_1)
                                            .request(new Request.Builder().url("https://dashboards.example/").build()).build()));
                            return new app.response.ApiResponse2<>(Response.success(body));
                        case "getDataBatch":
                            return new app.response.ApiResponse2<>(Response.success("{\"items\":[{\"widgetId\":\"w1\",\"type\":\"quotas\",\"success\":true,"
                                    + "\"dataSet\":{\"tables\":[]}}]}"));
                        case "downloadExcel":
                            Headers headers = Headers.of("Content-Disposition", "attachment; filename=\"Sales.xlsx\"", "Content-Type", XLSX);
                            return new app.response.ApiResponse2<>(Response.success(ResponseBody.create(MediaType.get(XLSX), "sheet"), headers));
                        default:
                            throw new UnsupportedOperationException(method.getName());
                    }
                });
        RequestLambda.instance.register(DisplayService.class, correlationId -> server);
        AndroidHelpers.getSelectedDashboard(PlatformStores.instance).setValue(8L);
    }

    /** Starts the app and waits until the dashboard's widget shows its content. */
    private WidgetViewHolder2 openWidget() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return waitFor(() -> {
            DashboardMainFragment host = hostOf(controller.get());
            Fragment page = host == null ? null : host.getChildFragmentManager().findFragmentById(R.id.layDashboardContent);
            RecyclerView list = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.recyclerView);
            View item = list == null ? null : list.getChildAt(0);
            WidgetViewHolder2 holder = item == null ? null : (WidgetViewHolder2) list.getChildViewHolder(item);
            return holder != null && holder.baseBinding.layWidgetContentContainer.getVisibility() == View.VISIBLE ? holder : null;
        });
    }

    private static DashboardMainFragment hostOf(MainActivity activity) {
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.activityContent);
        if (!(home instanceof HomeFragment)) return null;
        Fragment host = home.getChildFragmentManager().findFragmentById(R.id.layContent);
        return host instanceof DashboardMainFragment ? (DashboardMainFragment) host : null;
    }

    private static void tap(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread, its delays included, while the workers run, until there is a value. */
    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        T found = value.get();
        for (int i = 0; i < 200 && found == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
            found = value.get();
        }
        assertNotNull(found);
        return found;
    }
}
