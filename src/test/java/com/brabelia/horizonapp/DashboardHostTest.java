/*
 * Opens MainActivity under Robolectric with a signed-in session and checks the home screen: a
 * placeholder when no dashboard is selected, and, offline, the stored dashboard 7's first page
 * with one widget view for each type. storeDashboard fills the store through
 * DashboardManager.downloadDashboard before the activity starts. The network is then cut both in
 * the shadow connectivity manager and in the storage service's state, so the host can only use the
 * stored copy. openStoredDashboardOffline polls pageWidgets, which walks home, dashboard host and
 * page fragment, and drawFrames draws the window to run the drawer's animation. Teardown destroys
 * the activity, cancels work, restores connectivity, clears dashboard 7, resets onboarding and
 * logs out.
 */
package com.brabelia.horizonapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;

import app.background.DashboardSearchDrawerPage;
import app.dashboard.OnboardingDialogFragment;
import app.dashboard.widget.WidgetViewHolder2;
import app.dashboard2.DashboardManager;
import app.platform.ConnectionChangeInfo;
import app.persistence.DashboardRepository;
import app.platform.DevicePrefs;
import app.platform.PlatformStores;
import app.sdk.content.SdkContext;
import app.util.AndroidHelpers;
import com.brabelia.horizonapp.generated.widgets.WidgetType;
import dashboard.DashboardMainFragment;
import dashboard.HomeFragment;
import dashboard.HomePlaceholderFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import net.brimeza.ServiceRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


/**
 * The dashboard host as the app runs it: with a stored session and a selected dashboard that the
 * server once sent and the download stored, MainActivity's home screen opens the dashboard; offline,
 * the host loads the stored copy, shows its first page, and the page builds a view by widget type.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardHostTest {
    /**
     * Only the array's length is used: the page's adapter must hold exactly one item for each of
     * these 14 entries.
     */
    static final String[] TYPES = {"kpi", "chart", "comments", "markdown", "belsaVo", "dropOff", "quotas", "headline",
            "responseRate", "ralvoRiaResponse", "scatterChart", "keyDrivers", "dataGrid", "table"};

    @BeforeClass
    public static void deviceKeyStore() {
        TestKeyStoreProvider.install();
    }

    @Before
    public void processStart() {
        // Unlike the export tests, setup does not sign in; each test signs in itself.
        if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider.class, "com.brabelia.horizonapp.androidx-startup");
    }

    /**
     * Null until a test builds the activity, so logout only destroys a screen that was started.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void logout() throws Exception {
        // The screen closes as the app's does, and its message handlers with it.
        if (controller != null) controller.pause().stop().destroy();
        // Cancelled after the screen is destroyed, so nothing it queued runs into the next test.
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
        // -1 selects no dashboard, which is what makes home show the placeholder.
        AndroidHelpers.getSelectedDashboard(PlatformStores.instance).setValue(-1L);

        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Idling commits the fragment transactions, so home's content child can be found.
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
        // The drawer's content layout holds the search page, which lists the reports.
        assertTrue(homeFragment.getChildFragmentManager().findFragmentById(homeFragment.homeDrawer.getContentLayout().getId()) instanceof DashboardSearchDrawerPage);
    }

    @Test
    public void offlineTheStoredDashboardShowsItsPageWithAWidgetViewOfEachType() throws Exception {
        // Returns only once the page's list has an adapter.
        RecyclerView widgets = openStoredDashboardOffline();
        MainActivity activity = controller.get();
        RecyclerView.Adapter adapter = widgets.getAdapter();
        assertEquals(TYPES.length, adapter.getItemCount());
        Map<String, String> views = new LinkedHashMap<>();
        List<WidgetViewHolder2> holders = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Holders are created and bound straight from the adapter rather than taken from
            // laid-out children, so every item gets one whatever the screen size.
            WidgetViewHolder2 holder = (WidgetViewHolder2) adapter.createViewHolder(widgets, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            holders.add(holder);
            // LinkedHashMap keeps adapter order, so the toString comparison below also checks the
            // order of the widgets.
            views.put(holder.widgetState.model.getType().getRaw(), holder.getClass().getSimpleName());
        }
        // Three seconds of looper time let each bound widget try to load and fall back to its
        // placeholder.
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
        // dataGrid and table both map to DataWidgetFragment; every other type has its own class.
        assertEquals("{kpi=KpiWidgetPresenter, chart=ChartWidget, comments=CommentsWidgetView, markdown=MarkdownWidgetScreen, "
                + "belsaVo=BelsaVoWidgetView, dropOff=DropOffView, quotas=QuotasWidgetView, headline=HeadlineWidgetView, "
                + "responseRate=ResponseRateWidgetView, ralvoRiaResponse=RalvoRiaResponseWidget, "
                + "scatterChart=ScatterChartWidgetView, keyDrivers=KeyDriversWidgetView, dataGrid=DataWidgetFragment, "
                + "table=DataWidgetFragment}", views.toString());

        DashboardMainFragment host = hostOf(activity);
        // The drawer onboarding came up once, though the dashboard was set up on each request.
        assertEquals(1, host.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof OnboardingDialogFragment).count());
    }

    /** Signs in and opens the stored dashboard offline; returns its page's widget list. */
    private RecyclerView openStoredDashboardOffline() throws Exception {
        TestSession.signIn();
        // The download has to finish while still online, before the lines below cut the network.
        storeDashboard();
        AndroidHelpers.getSelectedDashboard(PlatformStores.instance).setValue(7L);
        Context app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        // Both the shadow's active network and the storage service's own state are set to offline,
        // so each part of the app that checks either one sees no connection.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ServiceRegistry.INSTANCE.getStorageService().networkState = new ConnectionChangeInfo(false, false);

        controller = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView widgets = null;
        // Up to 750 rounds of 20ms real sleep, about 15 seconds, idling the main looper each time
        // so fragment transactions commit.
        for (int i = 0; i < 750 && widgets == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            widgets = pageWidgets(controller.get());
        }
        assertNotNull("the dashboard's page is shown", widgets);
        return widgets;
    }

    /** Draws the screen's frames for a while, which runs its view animations. */
    private static void drawFrames(MainActivity activity) {
        View decor = activity.getWindow().getDecorView();
        // The bitmap is as large as the window, so a full frame can be drawn into it.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // Sixty frames 20ms apart give the drawer 1.2 seconds of looper time to finish sliding.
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
        // A list without an adapter yet counts as not ready, so the poll goes on.
        return list == null || list.getAdapter() == null ? null : list;
    }

    private static DashboardMainFragment hostOf(MainActivity activity) {
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.activityContent);
        if (!(home instanceof HomeFragment)) return null;
        Fragment host = home.getChildFragmentManager().findFragmentById(R.id.layContent);
        return host instanceof DashboardMainFragment ? (DashboardMainFragment) host : null;
    }

    /** What the dashboard download stores of the stand-in's dashboard 7, whose first page holds a widget of each type, through the app's own provider. */
    private static void storeDashboard() throws Exception {
        DashboardManager manager = new DashboardManager();
        // runBlocking calls the suspend function from Java: the lambda hands its continuation c on
        // as downloadDashboard's last argument and blocks until the download has stored
        // everything.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> manager.downloadDashboard(7L, false, "", c));
    }
}
