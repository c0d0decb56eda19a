package app.background;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.data.TestRealms;
import app.api.ApiResponse2;
import app.api.RequestLambda;
import app.platform.DeviceInfo;
import app.platform.NetworkMonitor;
import app.platform.ValueSource;
import app.sync.UnansweredDashboardProvider;

import com.brabelia.horizonapp.R;

import java.util.Collections;
import java.util.concurrent.Executors;

import kotlin.coroutines.Continuation;

import messaging.ObserverRegistry;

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

import retrofit2.Response;
import services.DisplayService;

/** The report search page: its first (empty) search runs the search worker and lists what it found. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DashboardSearchDrawerPageTest {
    /** The server's report list for any search. */
    static final class Server extends UnansweredDashboardProvider {
        public Object getDashboards(String filterName, int type, Continuation<? super ApiResponse2> c) {
            return new app.response.ApiResponse2<>(Response.success("{\"items\":[{\"id\":7,\"name\":\"Sales\"},{\"id\":8,\"name\":\"Costs\"}]}"));
        }

    }

    @After
    public void tearDown() {
        ObserverRegistry.listeners.clear();
        AppContextHolder.initialized = false;
    }

    @Test
    public void theFirstSearchListsTheServersReports() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = app;
        AppContextHolder.initialized = true;
        TestRealms.open(app);
        ServiceRegistry.INSTANCE.register(DeviceInfo.class, new DeviceInfo(app, "Horizon"));
        ServiceRegistry.INSTANCE.register(NetworkMonitor.class, new NetworkMonitor(app));
        ServiceRegistry.INSTANCE.register(ValueSource.class, Collections::emptyMap);
        RequestLambda.instance.register(DisplayService.class, correlationId -> new Server());
        // In place of any WorkManager an earlier test of this sandbox set up (as work-testing's init helper does).
        Configuration work = new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor())
                .setTaskExecutor(Executors.newSingleThreadExecutor()).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, work, new WorkManagerTaskExecutor(work.getTaskExecutor())));
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        DashboardSearchDrawerPage page = DashboardSearchDrawerPage.Holder.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        RecyclerView list = page.requireView().findViewById(R.id.recyclerView);
        for (int i = 0; i < 50 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("Costs", page.getViewModel().dashboardEntries.get(1).getName());
    }
}
