/*
 * Drives DalteNiaDialog inside a Robolectric FragmentActivity. Server answers are fed in by
 * posting the messages the dialog's handlers react to, instead of running the network work. open()
 * prepares the Realm stores and registered services, and installs a WorkManager whose executor
 * drops every command so the enqueued root download never runs. It then adds a runtime entry for
 * filter f1, shows the dialog and drains the main looper. The test posts the root level, types a
 * query, posts search results, drains the looper again, and lays the list out so its rows exist.
 * The activity is destroyed after each test so the handlers stop.
 */
package app.daltenia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import app.data.TestRealms;
import app.banner.BannerService;
import app.dashboard.widget.DashboardWidgetManager;
import app.hierarchy.filter.DalteNiaItem;
import app.hierarchy.filter.HierarchySearchFilterItem;
import app.platform.DeviceInfo;
import app.platform.NetworkMonitor;
import app.status.Status2;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.dashboards.DashboardCdl;
import com.brabelia.horizonapp.generated.filters.DalteNiaCdl;
import com.brabelia.horizonapp.generated.filters.DalteNiaRuntimeCdl;
import com.brabelia.horizonapp.generated.filters.FilterOptionCdl;
import com.brabelia.horizonapp.generated.filters.FilterType;
import com.brabelia.horizonapp.generated.sync.DalteNiaResBody;
import com.brabelia.horizonapp.generated.sync.HierarchySearchFilterResBody;
import com.fenlanor.platform.core.services.UiService;

import java.util.Collections;

import messaging.MessageEvent;

import net.brimeza.AppContextHolder;
import net.brimeza.ServiceRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The hierarchy filter (job 48): what its search shows (the chip test follows a level and a search from the app's start). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DalteNiaDialogTest {
    /**
     * A hierarchy filter with id "f1". The 2 is the result cap that the "first 2 results" footer
     * and the two-row assertion rely on.
     */
    static final DalteNiaCdl CDL = new DalteNiaCdl("f1", "region", FilterType.HIERARCHY, "region", "Region", false, new FilterOptionCdl(), Collections.emptyList(), 2, false);

    /**
     * Holds the runtime filter set the dialog's state reads. open() fills the "f1" entry before
     * the dialog is built.
     */
    final DashboardWidgetManager manager = new DashboardWidgetManager();
    ActivityController<FragmentActivity> controller;

    @After
    public void close() {
        // The screen closes, and the dialog's message handlers with it: later tests of this process post those messages.
        controller.pause().stop().destroy();
    }

    /** Opens the dialog on the hierarchy filter "f1" (at most two search results) as the host shows it. */
    private DalteNiaDialog open() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = app;
        // The test Realm stores are opened before the services are created and registered.
        TestRealms.open(app);
        ServiceRegistry.INSTANCE.register(DeviceInfo.class, new DeviceInfo(app, "Horizon"));
        UiService ui = new UiService(app);
        ServiceRegistry.INSTANCE.register(UiService.class, ui);
        ServiceRegistry.INSTANCE.register(BannerService.class, new BannerService());
        ServiceRegistry.INSTANCE.register(NetworkMonitor.class, new NetworkMonitor(app));
        // The root level's download is enqueued when the dialog opens; the test answers it itself.
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(app, new Configuration.Builder().setExecutor(command -> { }).build());
        }
        // The runtime entry's key matches the filter id in CDL.
        manager.runtimeSet.getFilters().put("f1", new DalteNiaRuntimeCdl());
        DalteNiaDialog dialog = new DalteNiaDialog(new DashboardCdl(), new DalteNiaCdlState(CDL, manager));
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        // As MainActivity does: the UI scope lives with the activity.
        activity.getLifecycle().addObserver(ui.scope);
        dialog.showDialog(activity.getSupportFragmentManager());
        // Drains pending main-looper tasks so the dialog's view exists before messages are posted.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** Search results show by their full path, sorted by it and cut at the filter's maximum; none shows the no-results text. */
    @Test
    public void searchResultsAreSortedByTheirPathAndCutAtTheMaximum() {
        DalteNiaDialog dialog = open();
        // The root level has two nodes: North with two children and West with one.
        MessageEvent.FILTER_HIERARCHY_OPTION_DOWNLOAD_FINISHED.post("", new DalteNiaItem(DalteNiaResBody.Companion.fromJson("{\"nodes\":{"
                + "\"n\":{\"key\":\"n\",\"parentKey\":\"\",\"label\":\"North\",\"childrenCount\":2},"
                + "\"w\":{\"key\":\"w\",\"parentKey\":\"\",\"label\":\"West\",\"childrenCount\":1}}}"), null, Status2.none));
        // The results below come from the posted message, not from matching the query: Bergen
        // contains no "o" and is still among them.
        dialog.onQueryChanged("o");
        String oslo = "{\"key\":\"oslo\",\"parentKey\":\"n\",\"label\":\"Oslo\"}";
        String arendal = "{\"key\":\"are\",\"parentKey\":\"n\",\"label\":\"Arendal\"}";
        String bergen = "{\"key\":\"berg\",\"parentKey\":\"w\",\"label\":\"Bergen\"}";
        // The server sends the found nodes both in their tree and as a flat list.
        MessageEvent.of("FILTER_HIERARCHY_OPTION_SEARCH_FINISHED").post("", new HierarchySearchFilterItem(HierarchySearchFilterResBody.Companion.fromJson("{\"nodes\":{"
                + "\"n\":{\"key\":\"n\",\"parentKey\":\"\",\"label\":\"North\",\"children\":{\"oslo\":" + oslo + ",\"are\":" + arendal + "}},"
                + "\"w\":{\"key\":\"w\",\"parentKey\":\"\",\"label\":\"West\",\"children\":{\"berg\":" + bergen + "}}},"
                + "\"flatNodes\":[" + bergen + "," + oslo + "," + arendal + "]}"), Status2.none));
        // Handling of the posted results runs on the main looper, so it must be drained before the
        // list is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dialog.requireView().findViewById(R.id.recyclerView);
        // Measuring and laying out makes the RecyclerView create its row views; without this,
        // getChildAt returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);
        // Two results and the footer that says the list was cut.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("North / Arendal", ((TextView) list.getChildAt(0).findViewById(R.id.txtFilterLabel)).getText().toString());
        assertEquals("North / Oslo", ((TextView) list.getChildAt(1).findViewById(R.id.txtFilterLabel)).getText().toString());
        assertEquals("Only the first 2 results are shown. Refine your search.", ((TextView) list.getChildAt(2).findViewById(R.id.txtLabel)).getText().toString());

        // An answer with no nodes must hide the list and show the no-results label.
        MessageEvent.of("FILTER_HIERARCHY_OPTION_SEARCH_FINISHED").post("", new HierarchySearchFilterItem(
                HierarchySearchFilterResBody.Companion.fromJson("{\"nodes\":{},\"flatNodes\":[]}"), Status2.none));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, dialog.requireView().findViewById(R.id.lblNoResults).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }
}
