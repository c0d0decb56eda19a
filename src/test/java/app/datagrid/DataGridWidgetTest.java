package app.datagrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import app.dashboard.state.RuntimeBundle;
import app.dashboard.widget.DashboardWidgetManager;
import app.datagrid2.DataGridRowContext;
import app.datagrid3.DataGridWidgetViewModel;
import app.sheet.datagrid.DataGridRowHeaderItem;
import app.status.Status2;
import app.ui.views.WidgetHost;
import app.widget.WidgetFactory;

import com.brabelia.horizonapp.generated.core.SerializationRegistration;
import com.brabelia.horizonapp.generated.dashboards.DashboardCdl;
import com.brabelia.horizonapp.generated.dashboards.PageCdl;
import com.brabelia.horizonapp.generated.datagrids.DataGridRuntimeCdl;
import com.brabelia.horizonapp.generated.datagrids.DataGridWidgetCdl;
import com.brabelia.horizonapp.generated.datagrids.DataGridWidgetData;
import com.brabelia.horizonapp.generated.sheets.DataGridRowData;
import com.brabelia.horizonapp.generated.sheets.SheetData;
import com.brabelia.horizonapp.generated.widgets.WidgetType;
import com.fenlanor.platform.core.services.UiService;

import net.brimeza.AppContextHolder;
import net.brimeza.ServiceRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataGridWidgetTest {

    private static final String CELL = "\"cellConfig\":{\"type\":\"dataGrid\",\"cellType\":\"notValid\",\"valueFormat\":\"\","
            + "\"extraValueFormat\":\"\",\"backgroundColorFormatter\":\"\",\"valueColorFormatter\":\"\",\"backgroundColor\":\"\",\"valueColor\":\"\"}";
    private static final String LABELS = "\"format\":\"\",\"emptyLabel\":\"-\",\"totalLabel\":\"Total\",\"notAnsweredLabel\":\"n/a\",\"parentId\":\"\"";

    /** One drillable row: its header, its key and its parent's key, and one value cell. */
    private static String row(String label, String key, String parentKey, String value) {
        return "{\"configId\":\"r1\",\"type\":\"dataGrid\",\"children\":[],"
                + "\"header\":{\"type\":\"dataGrid\",\"width\":120,\"height\":40,\"cellType\":\"Field\",\"format\":\"\",\"label\":\"" + label + "\"},"
                + "\"content\":{\"height\":40,\"cells\":[{\"configId\":\"c1\",\"width\":100,"
                + "\"valueMap\":{\"value\":{\"value\":\"" + value + "\",\"valueType\":\"int\"}}}]},"
                + "\"drillDownKey\":\"" + key + "\",\"expandCollapseId\":\"\",\"hasDrillDown\":true,\"levelIndex\":0,"
                + "\"parentDrillDownKey\":\"" + parentKey + "\"}";
    }

    private static SheetData sheet(String rows) {
        return SheetData.Companion.fromJson("{\"columnHeaders\":[{\"configId\":\"c1\",\"type\":\"dataGrid\",\"width\":100,\"height\":40,"
                + "\"children\":[],\"cellType\":\"Value\",\"format\":\"\",\"label\":\"Score\"}],\"rows\":[" + rows + "],"
                + "\"maxRowHeaderWidth\":120,\"totalColumnHeaderWidth\":100,\"maxColumnHeaderHeight\":40,\"showViewAll\":false}");
    }

    @Test
    public void gridDataShowsAsASheetAndADrillDownInsertsItsRowsUnderTheParent() {
        android.app.Application app = ApplicationProvider.getApplicationContext();
        AppContextHolder.appContext = app;
        new SerializationRegistration().load();
        ServiceRegistry.INSTANCE.register(UiService.class, new UiService(app));
        DataGridWidgetCdl cdl = DataGridWidgetCdl.Companion.fromJson("{\"type\":\"dataGrid\",\"entityId\":\"w1\",\"selector\":\"\",\"label\":\"Grid\","
                + "\"config\":{\"type\":\"dataGrid\",\"dataGridType\":\"dataGrid\","
                + "\"rows\":{\"r1\":{\"configId\":\"r1\",\"type\":\"dataGrid\",\"label\":\"Region\",\"height\":40,\"show\":true,"
                + LABELS + ",\"backgroundColor\":\"\",\"valueColor\":\"\"," + CELL + "}},"
                + "\"columns\":{\"c1\":{\"configId\":\"c1\",\"type\":\"dataGrid\",\"label\":\"Score\",\"width\":100,\"show\":true,"
                + LABELS + "," + CELL + "}}}}");

        // As the dashboard page does: the grid's state from the factory, its view (variant 0), the
        // downloaded data, then the content.
        DashboardWidgetManager manager = new DashboardWidgetManager();
        DataGridWidgetPresenter state = (DataGridWidgetPresenter) WidgetFactory.create(cdl, manager.formatters);
        DataWidgetFragment view = new DataWidgetFragment(new WidgetHost(app, null, new DashboardCdl(), new PageCdl(), manager, state), 0);
        state.updateData(new DataGridWidgetData("w1", "", false, false, WidgetType.DATA_GRID, sheet(row("North", "k1", "", "42"))));
        view.renderContent();
        DataGridWidgetViewModel viewModel = state.viewModel;
        assertTrue(viewModel.hasEntries());
        assertSame(view.sheet, viewModel.getAttachedLayout());
        assertFalse(view.sheet.isNoDataVisible());
        DataGridRowHeaderItem north = (DataGridRowHeaderItem) viewModel.layoutEngine.rows.get(0);
        assertEquals("North", north.getLabel());

        // A drill-down result for k1 goes in right after it, and k1 now expands and collapses.
        DataGridRuntimeCdl runtime = new DataGridRuntimeCdl();
        runtime.setDrillDownKey("k2");
        runtime.setParentDrillDownKey("k1");
        viewModel.onDownloadFinished(new DataGridRowContext(sheet(row("North East", "k2", "k1", "7")),
                new RuntimeBundle(null, runtime), (DataGridRowData) north.data, Status2.none));

        assertEquals(2, viewModel.layoutEngine.rows.size());
        assertEquals(2, viewModel.layoutEngine.rowContents.size());
        DataGridRowHeaderItem northEast = (DataGridRowHeaderItem) viewModel.layoutEngine.rows.get(1);
        assertEquals("North East", northEast.getLabel());
        assertSame(north, northEast.parentDrillDownRef.getValue(DataGridRowHeaderItem.properties[0]));
        assertTrue(north.childItems.contains(northEast));
        assertTrue(viewModel.drillDownState.values.containsKey("k2"));
    }
}
