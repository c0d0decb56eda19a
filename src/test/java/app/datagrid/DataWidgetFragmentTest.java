/*
 * Builds a table widget from JSON, passes its factory state to a DataWidgetFragment with variant
 * 1, and checks that a SkeletonView fills the skeleton container as soon as the fragment is
 * constructed. Nothing is bound or rendered before the check, so the skeleton can only come from
 * construction with the table's config.
 */
package app.datagrid;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import app.dashboard.widget.DashboardWidgetManager;
import app.sheet2.SkeletonView;
import app.ui.views.WidgetHost;
import app.widget.WidgetFactory;

import com.brabelia.horizonapp.generated.core.SerializationRegistration;
import com.brabelia.horizonapp.generated.dashboards.DashboardCdl;
import com.brabelia.horizonapp.generated.dashboards.PageCdl;
import com.brabelia.horizonapp.generated.tables.TableWidgetCdl;
import com.fenlanor.platform.core.services.UiService;

import net.brimeza.AppContextHolder;
import net.brimeza.ServiceRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataWidgetFragmentTest {

    @Test
    public void aTableWidgetsViewBuildsItsSkeletonFromTheTableBeforeVariantIsSet() {
        Application app = ApplicationProvider.getApplicationContext();
        // The context, the serializers and UiService are set up before the config is parsed and
        // the view is built.
        AppContextHolder.appContext = app;
        new SerializationRegistration().load();
        ServiceRegistry.INSTANCE.register(UiService.class, new UiService(app));
        // The table has one row config, r1, and no columns.
        TableWidgetCdl cdl = TableWidgetCdl.Companion.fromJson("{\"type\":\"table\",\"entityId\":\"t1\",\"selector\":\"\",\"label\":\"Comments\","
                + "\"config\":{\"type\":\"table\",\"configId\":\"\",\"columnIndex\":[],\"selector\":\"\",\"showHeader\":true,\"label\":\"\","
                + "\"navigateTo\":\"\",\"expression\":\"\",\"fetchItemCount\":20,"
                + "\"rows\":{\"r1\":{\"configId\":\"r1\",\"type\":\"table\",\"label\":\"\",\"height\":40,\"show\":true}},\"columns\":{}}}");
        // The manager supplies the formatters the factory needs, and it also serves as the host's
        // manager.
        DashboardWidgetManager manager = new DashboardWidgetManager();

        // As the dashboard page builds a TABLE widget's view: the base constructor shows the skeleton.
        WidgetHost host = new WidgetHost(app, null, new DashboardCdl(), new PageCdl(), manager, WidgetFactory.create(cdl, manager.formatters));
        DataWidgetFragment view = new DataWidgetFragment(host, 1);

        // Only the container's first child is checked, and it must be a SkeletonView.
        assertTrue(view.baseBinding.layWidgetSkeletonContainer.getChildAt(0) instanceof SkeletonView);
    }
}
