/*
 * Two tests. One sends KPI data through a model, a presenter and a widget host, then checks the
 * rendered title and arc. The other binds the same KPIs to a row twice and checks that the tiles
 * are not duplicated.
 */
package kpi.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.dashboard.widget.DashboardWidgetManager;
import app.kpi.KpiRowView;
import app.kpi.KpiSingleView;
import app.ui.views.WidgetHost;

import com.brabelia.horizonapp.generated.dashboards.DashboardCdl;
import com.brabelia.horizonapp.generated.dashboards.PageCdl;
import com.brabelia.horizonapp.generated.kpis.ExceedingSign;
import com.brabelia.horizonapp.generated.kpis.KpiConfig;
import com.brabelia.horizonapp.generated.kpis.KpiData;
import com.brabelia.horizonapp.generated.kpis.KpiWidgetCdl;
import com.brabelia.horizonapp.generated.kpis.KpiWidgetData;
import com.brabelia.horizonapp.generated.widgets.WidgetSize;
import com.brabelia.horizonapp.generated.widgets.WidgetType;
import com.fenlanor.platform.core.services.UiService;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.brimeza.AppContextHolder;
import net.brimeza.ServiceRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KpiWidgetPresenterTest {

    @Test
    public void singleKpiShowsItsTitleValueAndArc() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = app;
        // Registers `UiService` in a process-wide singleton registry. Each test registers it
        // again, so neither test depends on the other having run.
        ServiceRegistry.INSTANCE.register(UiService.class, new UiService(app));
        DashboardWidgetManager manager = new DashboardWidgetManager();
        // The config id "k" is the same id that the `KpiData` below carries.
        KpiConfig config = new KpiConfig("k", "Sales", "", "", "", ExceedingSign.UNKNOWN, "", "", "", Collections.emptyList(), null);
        KpiWidgetModel state = new KpiWidgetModel(new KpiWidgetCdl("w", "", WidgetType.KPI, WidgetSize.SMALL, "", true, null, "", "",
                Collections.singletonList(config)), manager.formatters);
        // The host wraps the same manager and model, so the presenter reads the data given to the
        // model.
        KpiWidgetPresenter view = new KpiWidgetPresenter(new WidgetHost(app, null, new DashboardCdl(), new PageCdl(), manager, state));

        // Data is supplied before `renderContent`, so the render sees the value.
        state.updateData(new KpiWidgetData("w", "", true, true, WidgetType.KPI,
                Collections.singletonList(new KpiData("k", 75f, 50f, 100f, null, Collections.emptyList()))));
        view.renderContent();

        // A widget with one config is expected to render a `KpiSingleView`. Any other content type
        // makes this cast throw `ClassCastException`.
        KpiSingleView kpi = (KpiSingleView) view.getLayKpiContent();
        assertEquals("Sales", kpi.binding.kpiTile.binding.titleLabel.getText().toString());
        assertEquals(0.5f, kpi.binding.arcView.progress, 1e-6f);
    }

    @Test
    public void rowBoundAgainKeepsOneTilePerKpi() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = app;
        ServiceRegistry.INSTANCE.register(UiService.class, new UiService(app));
        List<KpiConfig> configs = Arrays.asList(
                new KpiConfig("a", "Sales", "", "", "", ExceedingSign.UNKNOWN, "", "", "", Collections.emptyList(), null),
                new KpiConfig("b", "Costs", "", "", "", ExceedingSign.UNKNOWN, "", "", "", Collections.emptyList(), null));
        KpiRowView row = new KpiRowView(app);

        // Both calls pass an empty data list, so only the configs shape the row.
        row.bindKpis(configs, Collections.emptyList(), new DashboardWidgetManager().formatters);
        row.bindKpis(configs, Collections.emptyList(), new DashboardWidgetManager().formatters);

        // Two tiles and the spacer between them.
        assertEquals(3, row.getChildCount());
        // One binding per config after two binds means the second bind replaced the first set
        // rather than adding to it.
        assertEquals(2, row.bindings.size());
    }
}
