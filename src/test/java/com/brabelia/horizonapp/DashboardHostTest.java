package com.brabelia.horizonapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;

import app.api.RequestLambda;
import app.background.DashboardSearchDrawerPage;
import app.dashboard.OnboardingDialogFragment;
import app.dashboard.widget.WidgetViewHolder2;
import app.dashboard2.DashboardManager;
import app.datagrid.DataWidgetFragment;
import app.export.dialog.InfoboxDialog;
import app.platform.ConnectionChangeInfo;
import app.persistence.DashboardRepository;
import app.platform.DevicePrefs;
import app.platform.PlatformStores;
import app.sdk.content.SdkContext;
import app.util.AndroidHelpers;
import app.sync.DashboardProvider;
import app.widgets.tabledialog.TableWidgetView;
import com.brabelia.horizonapp.reporting.ui.shared.WidgetHeaderLayout;
import com.brabelia.horizonapp.generated.widgets.WidgetType;
import dashboard.DashboardMainFragment;
import dashboard.HomeFragment;
import dashboard.HomePlaceholderFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import net.brimeza.ServiceRegistry;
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
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * The dashboard host as the app runs it: with a stored session and a selected dashboard that the
 * server once sent and the download stored, MainActivity's home screen opens the dashboard; offline,
 * the host loads the stored copy, shows its first page, and the page builds a view by widget type.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardHostTest {
    static final String[] TYPES = {"kpi", "chart", "comments", "markdown", "belsaVo", "dropOff", "quotas", "headline",
            "responseRate", "ralvoRiaResponse", "scatterChart", "keyDrivers", "dataGrid", "table"};

    @BeforeClass
    public static void deviceKeyStore() {
        TestKeyStoreProvider.install();
    }

    @Before
    public void processStart() {
        if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider.class, "com.brabelia.horizonapp.androidx-startup");
    }

    private ActivityController<MainActivity> controller;

    @After
    public void logout() throws Exception {
        // The screen closes as the app's does, and its message handlers with it; a data grid
        // shown is scrolled away first, so the main thread can go idle.
        RecyclerView widgets = controller == null ? null : pageWidgets(controller.get());
        if (widgets != null) {
            widgets.scrollToPosition(0);
            run();
        }
        if (controller != null) controller.pause().stop().destroy();
        WorkManager.getInstance(androidx.test.core.app.ApplicationProvider.getApplicationContext()).cancelAllWork().getResult().get();
        // The device is back online for the tests that follow.
        ServiceRegistry.INSTANCE.getStorageService().networkState = new ConnectionChangeInfo(true, false);
        // No dashboard or widget data stays stored, and none selected.
        new DashboardManager().clearDashboardCache(new DashboardRepository(), 7L);
        // The drawer onboarding opens again for the next test's first dashboard.
        AndroidHelpers.getOnboardingMenuSwipe(DevicePrefs.instance).setValue(false);
        ServiceRegistry.INSTANCE.authService().logout();
    }

    @Test
    public void withNoDashboardSelectedHomeShowsThePlaceholderWhoseButtonOpensTheReportsInTheDrawer() throws Exception {
        TestSession.signIn();
        AndroidHelpers.getSelectedDashboard(PlatformStores.instance).setValue(-1L);

        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.activityContent);
        Fragment content = home.getChildFragmentManager().findFragmentById(R.id.layContent);
        assertTrue(content instanceof HomePlaceholderFragment);
        content.requireView().findViewById(R.id.btnMain).performClick();
        // The drawer slides open as frames are drawn.
        drawFrames(activity);

        DrawerLayout drawer = activity.findViewById(R.id.layDrawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        HomeFragment homeFragment = (HomeFragment) home;
        assertTrue(homeFragment.getChildFragmentManager().findFragmentById(homeFragment.homeDrawer.getContentLayout().getId()) instanceof DashboardSearchDrawerPage);
    }

    @Test
    public void offlineTheStoredDashboardShowsItsPageWithAWidgetViewOfEachType() throws Exception {
        RecyclerView widgets = openStoredDashboardOffline(false);
        MainActivity activity = controller.get();
        RecyclerView.Adapter adapter = widgets.getAdapter();
        assertEquals(TYPES.length, adapter.getItemCount());
        Map<String, String> views = new LinkedHashMap<>();
        List<WidgetViewHolder2> holders = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            WidgetViewHolder2 holder = (WidgetViewHolder2) adapter.createViewHolder(widgets, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            holders.add(holder);
            views.put(holder.widgetState.model.getType().getRaw(), holder.getClass().getSimpleName());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        for (WidgetViewHolder2 holder : holders) {
            // The markdown widget shows its text at once; the others, with no data stored and no
            // connection, trade their skeleton for the no-connection placeholder.
            boolean markdown = holder.widgetState.model.getType() == WidgetType.MARKDOWN;
            assertEquals(View.GONE, holder.baseBinding.layWidgetSkeletonContainer.getVisibility());
            assertEquals(markdown ? View.VISIBLE : View.GONE, holder.baseBinding.layWidgetContentContainer.getVisibility());
            assertEquals(markdown ? View.GONE : View.VISIBLE, holder.baseBinding.layPlaceholder.getVisibility());
            assertEquals(markdown ? "NONE" : "NO_CONNECTION", holder.widgetState.stateHolder.placeholderItem.type);
        }
        // The page shown is the one the SDK's parameters name.
        assertEquals("p1", SdkContext.INSTANCE.getSdkParams().get("pageId"));
        assertEquals("Overview", SdkContext.INSTANCE.getSdkParams().get("pageName"));
        assertEquals("{kpi=KpiWidgetPresenter, chart=ChartWidget, comments=CommentsWidgetView, markdown=MarkdownWidgetScreen, "
                + "belsaVo=BelsaVoWidgetView, dropOff=DropOffView, quotas=QuotasWidgetView, headline=HeadlineWidgetView, "
                + "responseRate=ResponseRateWidgetView, ralvoRiaResponse=RalvoRiaResponseWidget, "
                + "scatterChart=ScatterChartWidgetView, keyDrivers=KeyDriversWidgetView, dataGrid=DataWidgetFragment, "
                + "table=DataWidgetFragment}", views.toString());

        DashboardMainFragment host = hostOf(activity);
        // The drawer onboarding came up once, though the dashboard was set up on each request.
        assertEquals(1, host.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof OnboardingDialogFragment).count());
    }

    @Test
    public void aWidgetsHeaderMenuOpensItsActionsAndTheInfoActionShowsTheInfobox() throws Exception {
        RecyclerView widgets = openStoredDashboardOffline(true);

        WidgetHeaderLayout kpi = shown(widgets, "kpi").getHeader();
        assertTrue(kpi.getBinding().btnMenu.isShown());
        kpi.getBinding().btnMenu.performClick();
        run();
        assertTrue(kpi.getBinding().layActionItemContainer.isShown());
        assertEquals(List.of(R.drawable.ic_share_black_24dp, R.drawable.ic_info_outline_black_24dp), actions(kpi));

        WidgetHeaderLayout table = shown(widgets, "table").getHeader();
        table.getBinding().btnMenu.performClick();
        run();
        assertEquals(List.of(R.drawable.ic_info_outline_black_24dp, R.drawable.ic_get_app_24), actions(table));
        ((ViewGroup) table.getBinding().layActionItemContainer.getChildAt(0)).getChildAt(0).performClick();
        run();

        assertTrue(hostOf(controller.get()).getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof InfoboxDialog));
        // The chosen action folds the menu back to the title.
        assertFalse(table.getExpanded());
        assertTrue(table.getBinding().lblWidgetTitle.isShown());
    }

    @Test
    public void theSheetsShowTheirRowsAndViewAllOpensTheFullTable() throws Exception {
        RecyclerView widgets = openStoredDashboardOffline(true);

        assertTrue(texts(shown(widgets, "dataGrid").itemView).containsAll(List.of("North", "42")));
        DataWidgetFragment table = (DataWidgetFragment) shown(widgets, "table");
        assertTrue(texts(table.itemView).containsAll(List.of("Fine", "Late")));
        assertTrue(table.sheet.showAllButton.isShown());
        table.sheet.showAllButton.performClick();
        run();

        assertTrue(hostOf(controller.get()).getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TableWidgetView));
    }

    @Test
    public void withDataTheDropOffAndResponseRateShowNoNoDataFound() throws Exception {
        RecyclerView widgets = openStoredDashboardOffline(true);
        String noData = controller.get().getString(R.string.widget_nodata_found);

        List<String> dropOff = texts(shown(widgets, "dropOff").baseBinding.layWidgetContentContainer);
        assertTrue(dropOff.contains("q1: First question"));
        assertFalse(dropOff.contains(noData));
        List<String> responseRate = texts(shown(widgets, "responseRate").baseBinding.layWidgetContentContainer);
        assertTrue(responseRate.contains("Completed"));
        assertFalse(responseRate.contains(noData));
    }

    /** Signs in and opens the stored dashboard, with or without its widgets' stored data, offline; returns its page's widget list. */
    private RecyclerView openStoredDashboardOffline(boolean withData) throws Exception {
        TestSession.signIn();
        storeDashboard(withData);
        AndroidHelpers.getSelectedDashboard(PlatformStores.instance).setValue(7L);
        Context app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ServiceRegistry.INSTANCE.getStorageService().networkState = new ConnectionChangeInfo(false, false);

        controller = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView widgets = null;
        for (int i = 0; i < 750 && widgets == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            widgets = pageWidgets(controller.get());
        }
        assertNotNull("the dashboard's page is shown", widgets);
        return widgets;
    }

    /** The widget of the type as the list shows it once the user has scrolled its top into the upper half of the screen. */
    private static WidgetViewHolder2 shown(RecyclerView widgets, String type) {
        int position = List.of(TYPES).indexOf(type);
        for (int i = 0; i < 100; i++) {
            RecyclerView.ViewHolder holder = widgets.findViewHolderForAdapterPosition(position);
            int top = holder == null ? 0 : holder.itemView.getTop() - widgets.getPaddingTop();
            if (holder != null && top >= 0 && top < widgets.getHeight() / 2) {
                // Its content comes in as its state's animation runs.
                View content = ((WidgetViewHolder2) holder).baseBinding.layWidgetContentContainer;
                for (int j = 0; j < 10 && !content.isShown(); j++) run();
                run();
                return (WidgetViewHolder2) holder;
            }
            boolean below = holder == null ? widgets.getChildAdapterPosition(widgets.getChildAt(0)) < position : top > 0;
            widgets.scrollBy(0, below ? 40 : -40);
        }
        throw new AssertionError(type + " not shown");
    }

    /**
     * Runs the main thread's next tasks, a few frames' worth. While a data grid shows, the main
     * thread never goes idle: its sheet's mover places itself after each layout, which asks for
     * the next one.
     */
    private static void run() {
        for (int i = 0; i < 60; i++) shadowOf(Looper.getMainLooper()).runOneTask();
    }

    /** The icons of the header's action buttons, shown in the opened menu. */
    private static List<Object> actions(WidgetHeaderLayout header) {
        ViewGroup buttons = header.getBinding().layActionItemContainer;
        List<Object> icons = new ArrayList<>();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (buttons.getChildAt(i).isShown()) icons.add(buttons.getChildAt(i).getTag());
        }
        return icons;
    }

    /** The texts the user sees in the view. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Draws the screen's frames for a while, which runs its view animations. */
    private static void drawFrames(MainActivity activity) {
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            decor.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The page's widget list: home -> dashboard host -> page fragment, once each is there. */
    private static RecyclerView pageWidgets(MainActivity activity) {
        Fragment host = hostOf(activity);
        if (host == null) return null;
        Fragment page = host.getChildFragmentManager().findFragmentById(R.id.layDashboardContent);
        View view = page == null ? null : page.getView();
        RecyclerView list = view == null ? null : view.findViewById(R.id.recyclerView);
        return list == null || list.getAdapter() == null ? null : list;
    }

    private static DashboardMainFragment hostOf(MainActivity activity) {
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.activityContent);
        if (!(home instanceof HomeFragment)) return null;
        Fragment host = home.getChildFragmentManager().findFragmentById(R.id.layContent);
        return host instanceof DashboardMainFragment ? (DashboardMainFragment) host : null;
    }

    /**
     * What the dashboard download stores for a dashboard whose one page holds a widget of each type,
     * and, with data, what the widget data download stores for some of them.
     */
    private static void storeDashboard(boolean withData) throws Exception {
        JSONObject widgets = new JSONObject();
        JSONArray index = new JSONArray();
        for (String type : TYPES) {
            JSONObject widget = new JSONObject(withData ? DEFINITIONS.getOrDefault(type, "{}") : "{}")
                    .put("entityId", "w-" + type).put("type", type).put("label", type);
            // The sheet widgets' config names its sheet type, which picks the config class.
            if (!widget.has("config") && (type.equals("dataGrid") || type.equals("table"))) widget.put("config", new JSONObject().put("type", type));
            widgets.put("w-" + type, widget);
            index.put("w-" + type);
        }
        JSONObject render = new JSONObject()
                .put("pageActiveIndex", new JSONArray().put("p1"))
                .put("pages", new JSONObject().put("p1", new JSONObject().put("entityId", "p1").put("name", "Overview").put("widgetIndex", index))
                        .put("p2", new JSONObject().put("entityId", "p2").put("name", "Details").put("modal", true).put("widgetIndex", new JSONArray())))
                .put("widgets", widgets);
        String body = new JSONObject().put("id", 7).put("revisionId", 3).put("hubId", 5).put("name", "Sales").put("number", 2)
                .put("created", "2024-01-01T10:00:00Z").put("serverVersion", "1.2.0").put("runtimeModelText", "{}")
                .put("renderModelText", render.toString()).toString();
        JSONArray items = new JSONArray();
        for (Map.Entry<String, String> data : DATA.entrySet()) {
            items.put(new JSONObject(data.getValue()).put("widgetId", "w-" + data.getKey()).put("type", data.getKey()).put("success", true));
        }
        String batch = new JSONObject().put("items", items).toString();
        DashboardProvider server = (DashboardProvider) Proxy.newProxyInstance(DashboardProvider.class.getClassLoader(),
                new Class<?>[]{DashboardProvider.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getDataBatch")) return new app.response.ApiResponse2<>(Response.success(batch));
                    if (!method.getName().equals("getDashboard")) throw new UnsupportedOperationException(method.getName());
                    return new app.response.ApiResponse2<>(Response.success(body));
                });
        RequestLambda.instance.register(DisplayService.class, correlationId -> server);
        DashboardManager manager = new DashboardManager();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> manager.downloadDashboard(7L, false, "", c));
        if (withData) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> manager.downloadWidgetData(7L, List.of(), null, "", c));
    }

    private static final String INFOBOX = "\"exportable\":true,\"infobox\":{\"label\":\"About\",\"info\":\"How it is counted\"}";
    private static final String GRID_CELL = "\"format\":\"\",\"emptyLabel\":\"-\",\"totalLabel\":\"Total\",\"notAnsweredLabel\":\"n/a\",\"parentId\":\"\","
            + "\"cellConfig\":{\"type\":\"dataGrid\",\"cellType\":\"notValid\",\"valueFormat\":\"\"}";
    private static final String TABLE_ROW = "{\"configId\":\"r1\",\"type\":\"table\",\"children\":[],\"key\":\"%s\",\"content\":{\"height\":40,\"cells\":["
            + "{\"configId\":\"c1\",\"width\":100,\"valueMap\":{\"value\":{\"value\":\"%s\",\"valueType\":\"string\"}}}]}}";

    /** What the widgets' definitions add to show their data and header actions, by type. */
    private static final Map<String, String> DEFINITIONS = Map.of(
            "kpi", "{" + INFOBOX + ",\"configs\":[{\"configId\":\"k\",\"label\":\"Sales\",\"valueConfigs\":[]}]}",
            "table", "{" + INFOBOX + ",\"config\":{\"type\":\"table\",\"configId\":\"\",\"columnIndex\":[\"c1\"],\"selector\":\"\",\"showHeader\":true,"
                    + "\"label\":\"\",\"navigateTo\":\"\",\"expression\":\"\",\"fetchItemCount\":20,"
                    + "\"rows\":{\"r1\":{\"configId\":\"r1\",\"type\":\"table\",\"label\":\"\",\"height\":40,\"show\":true}},"
                    + "\"columns\":{\"c1\":{\"configId\":\"c1\",\"type\":\"table\",\"label\":\"Note\",\"width\":100,\"show\":true,"
                    + "\"cellConfig\":{\"type\":\"table\",\"cellType\":\"notValid\",\"valueFormat\":\"\",\"lines\":1}}}}}",
            "dataGrid", "{\"config\":{\"type\":\"dataGrid\",\"dataGridType\":\"dataGrid\","
                    + "\"rows\":{\"r1\":{\"configId\":\"r1\",\"type\":\"dataGrid\",\"label\":\"Region\",\"height\":40,\"show\":true," + GRID_CELL + "}},"
                    + "\"columns\":{\"c1\":{\"configId\":\"c1\",\"type\":\"dataGrid\",\"label\":\"Score\",\"width\":100,\"show\":true," + GRID_CELL + "}}}}",
            "responseRate", "{\"config\":{\"statusConfig\":{\"seriesConfigs\":{\"0\":{\"seriesId\":\"0\",\"type\":\"bar\"}}},\"valueConfigs\":[]}}");

    /** The widget data download's items, by type. */
    private static final Map<String, String> DATA = Map.of(
            "kpi", "{\"dataSet\":[{\"configId\":\"k\",\"value\":75,\"min\":50,\"max\":100,\"valueDataSet\":[]}]}",
            "table", "{\"dataSet\":{\"columnHeaders\":[],\"rows\":[" + String.format(TABLE_ROW, "1", "Fine") + "," + String.format(TABLE_ROW, "2", "Late") + "],"
                    + "\"maxRowHeaderWidth\":0,\"totalColumnHeaderWidth\":300,\"maxColumnHeaderHeight\":40,\"showViewAll\":true}}",
            "dataGrid", "{\"dataSet\":{\"columnHeaders\":[{\"configId\":\"c1\",\"type\":\"dataGrid\",\"width\":100,\"height\":40,\"children\":[],"
                    + "\"cellType\":\"Value\",\"format\":\"\",\"label\":\"Score\"}],\"rows\":[{\"configId\":\"r1\",\"type\":\"dataGrid\",\"children\":[],"
                    + "\"header\":{\"type\":\"dataGrid\",\"width\":120,\"height\":40,\"cellType\":\"Field\",\"format\":\"\",\"label\":\"North\"},"
                    + "\"content\":{\"height\":40,\"cells\":[{\"configId\":\"c1\",\"width\":100,\"valueMap\":{\"value\":{\"value\":\"42\",\"valueType\":\"int\"}}}]},"
                    + "\"drillDownKey\":\"k1\",\"expandCollapseId\":\"\",\"hasDrillDown\":false,\"levelIndex\":0,\"parentDrillDownKey\":\"\"}],"
                    + "\"maxRowHeaderWidth\":120,\"totalColumnHeaderWidth\":100,\"maxColumnHeaderHeight\":40,\"showViewAll\":true}}",
            "dropOff", "{\"dataSet\":[{\"count\":10,\"percent\":50,\"questionId\":\"q1\",\"questionText\":\"First question\"}]}",
            "responseRate", "{\"dataSet\":{\"valueDataSet\":[],\"percentDataSet\":[0.4],\"statusDataSet\":{\"renderModels\":[{\"type\":\"horizontalBar\","
                    + "\"xAxis\":{\"type\":\"value\",\"position\":\"bottom\",\"values\":[0,100],\"minValue\":0,\"maxValue\":100},"
                    + "\"yAxis\":{\"type\":\"index\",\"position\":\"left\",\"values\":[{\"categoryId\":\"c1\",\"value\":\"Completed\"}]},"
                    + "\"data\":{\"dataList\":[{\"seriesId\":\"0\",\"label\":\"Status\",\"values\":[40]}]}}]}}}");
}
