package com.brabelia.horizonapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;

import app.daltenia.DalteNiaDialog;
import app.dashboard.tasks.DashboardRequestResult;
import app.datefilter.DateFilterFragment;
import app.status.Status2;
import app.sync.model.DashboardRecord;

import com.brabelia.horizonapp.fragments.views.DashboardFilterBarView;
import com.brabelia.horizonapp.generated.filters.DalteNiaRuntimeCdl;
import com.brabelia.horizonapp.generated.filters.DalteNiaRuntimeItemCdl;
import com.brabelia.horizonapp.generated.filters.HierarchyType;

import dashboard.DashboardMainFragment;

import java.util.Collections;
import java.util.List;

import messaging.MessageEvent;
import net.brimeza.ServiceRegistry;

import app.util.AndroidHelpers;
import app.platform.PlatformStores;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The filter bar (job 45) in the dashboard host as the home screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class FilterChipTest {
    static final String DASHBOARD = "{\"pageActiveIndex\":[\"p1\"],\"pages\":{\"p1\":{\"entityId\":\"p1\",\"name\":\"Overview\","
            + "\"widgetIndex\":[],\"filterIndex\":[\"d1\",\"h1\"]}},\"widgets\":{},\"filters\":{"
            + "\"d1\":{\"entityId\":\"d1\",\"type\":\"date\",\"label\":\"Period\",\"filterGroups\":[\"quick\"],\"dateOptions\":[]},"
            + "\"h1\":{\"entityId\":\"h1\",\"type\":\"hierarchy\",\"label\":\"Region\",\"selector\":\"region\"}}}";

    @BeforeClass
    public static void deviceKeyStore() {
        TestKeyStoreProvider.install();
    }

    @Before
    public void processStart() {
        // Another test of this process may have started WorkManager already.
        if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider.class, "com.brabelia.horizonapp.androidx-startup");
    }

    private ActivityController<MainActivity> controller;

    @After
    public void logout() {
        // The screen closes as the app's does, and its message handlers with it: later tests of this process post those messages.
        if (controller != null) controller.pause().stop().destroy();
        AndroidHelpers.getSelectedDashboard(PlatformStores.instance).setValue(-1L);
        ServiceRegistry.INSTANCE.authService().logout();
    }

    @Test
    public void aChipTapOpensItsFiltersPickerAndTheAppliedSelectionAsksForTheDashboardAgain() throws Exception {
        TestSession.signIn();
        // Home opens the host for the selected dashboard (without one it shows the placeholder).
        AndroidHelpers.getSelectedDashboard(PlatformStores.instance).setValue(7L);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.activityContent);
        DashboardMainFragment host = null;
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof DashboardMainFragment) host = (DashboardMainFragment) f;
        }
        // The host's own request would ask a server; the test answers it as the DASHBOARD worker does.
        WorkManager.getInstance(activity).cancelUniqueWork("DASHBOARD").getResult().get();
        DashboardRecord record = new DashboardRecord();
        record.setPath(DASHBOARD);
        record.setBody("{\"filters\":{\"h1\":{\"entityId\":\"h1\",\"type\":\"daltenia\",\"selected\":[]}}}");
        host.getViewModel().loadDashboard(record);
        MessageEvent.dashboardFinished.post("", new DashboardRequestResult(true, Status2.none));
        shadowOf(Looper.getMainLooper()).idle();

        DashboardFilterBarView bar = host.binding.pagesToolbar;
        RecyclerView chips = bar.recyclerView;
        // Two chips and the undo button.
        assertEquals(3, chips.getChildCount());
        chips.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        chips.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> pickers = host.getChildFragmentManager().getFragments();
        assertTrue(pickers.stream().anyMatch(f -> f instanceof DateFilterFragment));
        DalteNiaDialog hierarchy = (DalteNiaDialog) pickers.stream().filter(f -> f instanceof DalteNiaDialog).findFirst().get();

        hierarchy.applySelection(Collections.singletonList(new DalteNiaRuntimeItemCdl("north", HierarchyType.INDIVIDUAL, 0)));
        // The selection stands in the runtime the request sends; the chip counts it and waits.
        assertEquals("north", ((DalteNiaRuntimeCdl) host.getViewModel().widgetStateManager.getRuntimeFilter("h1")).getSelected().get(0).getKey());
        assertTrue(host.getViewModel().pageIds.contains("h1"));
        assertEquals(1, bar.chips.get(1).index);
        assertTrue(bar.chips.get(1).checked);
    }
}
