package app.daltenia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import app.data.TestRealms;
import app.banner.BannerService;
import app.dashboard.widget.DashboardWidgetManager;
import app.hierarchy.filter.DalteNiaItem;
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
import com.fenlanor.platform.core.services.UiService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import messaging.MessageEvent;

import net.brimeza.AppContextHolder;
import net.brimeza.ServiceRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The hierarchy filter (job 48): the dialog shows a downloaded level, a tap selects, Apply writes the runtime. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DalteNiaDialogTest {
    @Test
    public void aDownloadedLevelIsShownAndTheAppliedSelectionReachesTheRuntimeFilter() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = app;
        TestRealms.open(app);
        ServiceRegistry.INSTANCE.register(DeviceInfo.class, new DeviceInfo(app, "Horizon"));
        UiService ui = new UiService(app);
        ServiceRegistry.INSTANCE.register(UiService.class, ui);
        ServiceRegistry.INSTANCE.register(BannerService.class, new BannerService());
        NetworkMonitor network = new NetworkMonitor(app);
        ServiceRegistry.INSTANCE.register(NetworkMonitor.class, network);
        // The root level's download is enqueued when the dialog opens; the test answers it itself.
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(app, new Configuration.Builder().setExecutor(command -> { }).build());
        }

        DashboardWidgetManager manager = new DashboardWidgetManager();
        DalteNiaCdl cdl = new DalteNiaCdl("f1", "region", FilterType.HIERARCHY, "region", "Region", false, new FilterOptionCdl(), Collections.emptyList(), 50, false);
        manager.runtimeSet.getFilters().put("f1", new DalteNiaRuntimeCdl());
        DalteNiaDialog dialog = new DalteNiaDialog(new DashboardCdl(), new DalteNiaCdlState(cdl, manager));
        List<Object> applied = new ArrayList<>();
        dialog.setListener(applied::add);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // As MainActivity does: the UI scope lives with the activity.
        activity.getLifecycle().addObserver(ui.scope);
        dialog.showDialog(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();

        DalteNiaResBody body = DalteNiaResBody.Companion.fromJson("{\"nodes\":{\"fr\":{\"key\":\"fr\",\"parentKey\":\"\",\"label\":\"France\",\"childrenCount\":0}}}");
        MessageEvent.FILTER_HIERARCHY_OPTION_DOWNLOAD_FINISHED.post("", new DalteNiaItem(body, null, Status2.none));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dialog.requireView().findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());

        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Apply saves and applies only while connected.
        network.networkState = new app.platform.ConnectionChangeInfo(true, false);
        dialog.onActionSelected(1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList(cdl), applied);
        assertEquals("fr", ((DalteNiaRuntimeCdl) manager.getRuntimeFilter("f1")).getSelected().get(0).getKey());
    }
}
