package com.brabelia.horizonapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;

import app.api.ApiResponse2;
import app.api.RequestLambda;
import app.daltenia.DalteNiaDialog;
import app.datefilter.DateFilterFragment;
import app.dashboard.widget.WidgetViewHolder2;
import app.platform.ConnectionChangeInfo;
import app.sync.UnansweredDashboardProvider;

import com.brabelia.horizonapp.fragments.views.DashboardFilterBarView;
import com.brabelia.horizonapp.generated.sync.DalteNiaReqBody;
import com.brabelia.horizonapp.generated.sync.DashboardDataBatchReqBody;
import com.brabelia.horizonapp.generated.sync.HierarchySearchFilterReqBody;
import com.fenlanor.platform.ui.inputs.SearchFieldView;

import dashboard.DashboardMainFragment;
import datefilter.panels.YearFilterView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.Continuation;
import net.brimeza.ServiceRegistry;

import app.util.AndroidHelpers;
import app.platform.PlatformStores;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;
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

import retrofit2.Response;
import services.DisplayService;

/** The filter bar (jobs 45 to 48) in the dashboard host as the home screen opens it, the server answering. */
@RunWith(RobolectricTestRunner.class)
public class FilterChipTest {
    /** The runtime the dashboard comes with: this year's dates, no region. */
    static final String RUNTIME = "{\"filters\":{\"d1\":{\"entityId\":\"d1\",\"type\":\"datefilter\",\"selected\":[{\"optionId\":\"currentyear\","
            + "\"operator\":\"InYear\",\"args\":[0,0]}]},\"h1\":{\"entityId\":\"h1\",\"type\":\"daltenia\",\"selected\":[]}}}";
    static final String RENDER = "{\"pageActiveIndex\":[\"p1\"],\"pages\":{\"p1\":{\"entityId\":\"p1\",\"name\":\"Overview\","
            + "\"widgetIndex\":[\"w1\"],\"filterIndex\":[\"d1\",\"h1\"]}},"
            + "\"widgets\":{\"w1\":{\"entityId\":\"w1\",\"type\":\"kpi\",\"label\":\"Respondents\",\"configs\":[{\"configId\":\"k\",\"label\":\"Respondents\"}]}},"
            + "\"filters\":{\"d1\":{\"entityId\":\"d1\",\"type\":\"date\",\"label\":\"Period\",\"filterGroups\":[\"months\",\"years\"],"
            + "\"dateOptions\":[{\"entityId\":\"last30\",\"type\":\"InDay\",\"label\":\"Last 30 days\",\"start\":-30,\"end\":-1}]},"
            + "\"h1\":{\"entityId\":\"h1\",\"type\":\"hierarchy\",\"label\":\"Region\",\"selector\":\"region\"}},"
            + "\"defaultRuntimeSet\":" + RUNTIME + "}";

    /** The server: the dashboard (304 once the app holds the copy it sent), its widget's data (more respondents in the north), the region levels and search. */
    static final class Server extends UnansweredDashboardProvider {
        final List<String> asked = new ArrayList<>();
        boolean sent;

        public Object getDashboard(long id, int number, String module, boolean viewAs, String tag, Continuation<? super ApiResponse2> c) {
            // A copy another test's server sent may be stored under the same number.
            if (number == 2 && sent) {
                return new app.response.ApiResponse2<>(Response.error(ResponseBody.create(MediaType.get("application/json"), ""),
                        new okhttp3.Response.Builder().code(304).message("Not Modified").protocol(Protocol.HTTP_1_1)
                                .request(new Request.Builder().url("https://127.0.0.1/").build()).build()));
            }
            String body = "{\"id\":7,\"revisionId\":3,\"hubId\":5,\"name\":\"Sales\",\"number\":2,\"created\":\"2024-01-01T10:00:00Z\","
                    + "\"serverVersion\":\"1.2.0\",\"runtimeModelText\":" + JSONObject.quote(RUNTIME) + ",\"renderModelText\":" + JSONObject.quote(RENDER) + "}";
            sent = true;
            return new app.response.ApiResponse2<>(Response.success(body));
        }

        public Object getDataBatch(long id, DashboardDataBatchReqBody body, String tag, Continuation<? super ApiResponse2> c) {
            int respondents = body.getRuntimeSet().toJson().contains("\"north\"") ? 13 : 12;
            return new app.response.ApiResponse2<>(Response.success("{\"items\":[{\"widgetId\":\"w1\",\"type\":\"kpi\",\"success\":true,"
                    + "\"dataSet\":[{\"configId\":\"k\",\"value\":" + respondents + "}]}]}"));
        }

        public Object getHierarchyFilters(long id, DalteNiaReqBody body, Continuation<? super ApiResponse2> c) {
            asked.add("levels of " + body.getFilterSelector());
            return new app.response.ApiResponse2<>(Response.success("{\"nodes\":{\"north\":{\"key\":\"north\",\"parentKey\":\"\",\"label\":\"North\",\"childrenCount\":0}}}"));
        }

        public Object getSearchHierarchyFilters(long id, HierarchySearchFilterReqBody body, Continuation<? super ApiResponse2> c) {
            asked.add("search of " + body.getFilterSelector());
            return new app.response.ApiResponse2<>(Response.success("{\"nodes\":{},\"flatNodes\":[]}"));
        }
    }

    @BeforeClass
    public static void deviceKeyStore() {
        TestKeyStoreProvider.install();
    }

    final Server server = new Server();
    private ActivityController<MainActivity> controller;
    private DashboardMainFragment host;

    @Before
    public void startOnTheDashboard() throws Exception {
        // Another test of this process may have started WorkManager already.
        if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider.class, "com.brabelia.horizonapp.androidx-startup");
        TestSession.signIn();
        ServiceRegistry.INSTANCE.getStorageService().networkState = new ConnectionChangeInfo(true, false);
        RequestLambda.instance.register(DisplayService.class, correlationId -> server);
        // Home opens the host for the selected dashboard, which the host asks the server for.
        AndroidHelpers.getSelectedDashboard(PlatformStores.instance).setValue(7L);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        Fragment home = controller.get().getSupportFragmentManager().findFragmentById(R.id.activityContent);
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof DashboardMainFragment) host = (DashboardMainFragment) f;
        }
        waitFor(() -> shown().equals("Respondents 12.0"));
    }

    @After
    public void logout() throws Exception {
        // The screen closes as the app's does, and its message handlers and workers with it: later tests of this process post those messages.
        controller.pause().stop().destroy();
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork().getResult().get();
        AndroidHelpers.getSelectedDashboard(PlatformStores.instance).setValue(-1L);
        ServiceRegistry.INSTANCE.authService().logout();
    }

    @Test
    public void aRegionAppliedChangesTheWidgetAndUndoBringsTheDefaultsBack() throws Exception {
        DashboardFilterBarView bar = host.binding.pagesToolbar;
        RecyclerView chips = bar.recyclerView;
        // Two chips and the undo button.
        assertEquals(3, chips.getChildCount());
        chips.getChildAt(1).performClick();
        DalteNiaDialog hierarchy = (DalteNiaDialog) picker(DalteNiaDialog.class);
        RecyclerView levels = hierarchy.requireView().findViewById(R.id.recyclerView);
        waitFor(() -> levels.getAdapter().getItemCount() == 1);
        // The search asks by the filter's selector, as the level download does.
        ((SearchFieldView) hierarchy.requireView().findViewById(R.id.viewSearchField)).setText("no");
        waitFor(() -> server.asked.size() == 2);
        assertEquals(List.of("levels of region", "search of region"), server.asked);
        ((SearchFieldView) hierarchy.requireView().findViewById(R.id.viewSearchField)).setText("");
        shadowOf(Looper.getMainLooper()).idle();

        levels.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        levels.layout(0, 0, 800, 800);
        levels.findViewHolderForAdapterPosition(0).itemView.performClick();
        hierarchy.requireView().findViewWithTag(1).performClick();
        // The widget shows the data the server sends for the region.
        waitFor(() -> shown().equals("Respondents 13.0") && !bar.chips.get(1).checked);
        assertEquals(1, bar.chips.get(1).index);

        View undo = ((ViewGroup) chips.getChildAt(2)).getChildAt(0);
        undo.findViewById(R.id.btnImg_btnAction).performClick();
        waitFor(() -> shown().equals("Respondents 12.0") && !bar.chips.get(2).checked);
        assertEquals(0, bar.chips.get(1).index);
    }

    @Test
    public void aStoredDateSelectionReopensOnItsTab() throws Exception {
        host.binding.pagesToolbar.recyclerView.getChildAt(0).performClick();
        DateFilterFragment date = (DateFilterFragment) picker(DateFilterFragment.class);
        // This year's dates are on the years tab, after the quick and months tabs.
        waitFor(() -> date.tabLayout.getSelectedTabPosition() == 2);
        assertEquals("Years", date.tabLayout.getTabAt(2).getText().toString());
        assertTrue(date.activeFilterPanel instanceof YearFilterView);
    }

    /** The picker a chip tap opened on the host. */
    private Fragment picker(Class<?> type) throws InterruptedException {
        waitFor(() -> host.getChildFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return host.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    /** The texts the page's one widget shows under its title. */
    private String shown() {
        Fragment page = host.getChildFragmentManager().findFragmentById(R.id.layDashboardContent);
        RecyclerView widgets = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder holder = widgets == null ? null : widgets.findViewHolderForAdapterPosition(0);
        if (holder == null) return "";
        ViewGroup content = ((WidgetViewHolder2<?, ?>) holder).baseBinding.layWidgetContentContainer;
        List<String> texts = new ArrayList<>();
        collect(content, texts);
        return content.getVisibility() == View.VISIBLE ? String.join(" ", texts) : "";
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
