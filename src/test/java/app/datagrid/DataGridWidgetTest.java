/*
 * Builds a data-grid widget from JSON config the way the dashboard page does, then feeds it
 * SheetData parsed from JSON rows. The first test checks the header row the view model's layout
 * engine builds from that data. It then checks how a drill-down result is placed under the row
 * that asked for it. The second test turns the column cell into a line microchart, draws its
 * GraphLineView into a bitmap and reads pixels where the line must pass. setUp registers the
 * serializers and UiService before each test, ahead of every fromJson call.
 */
package app.datagrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import app.dashboard.state.RuntimeBundle;
import app.dashboard.widget.DashboardWidgetManager;
import app.datagrid2.DataGridRowContext;
import app.datagrid3.DataGridWidgetViewModel;
import app.sheet.datagrid.DataGridRowHeaderItem;
import app.status.Status2;
import app.ui.views.WidgetHost;
import app.ui.widgets.GraphLineView;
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
import com.brabelia.horizonapp.reporting.ui.graph.core.GraphCharts;
import com.fenlanor.platform.core.services.UiService;

import net.brimeza.AppContextHolder;
import net.brimeza.ServiceRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataGridWidgetTest {

    /**
     * The line-chart test derives its cell by string replacement on this text, so editing it
     * changes what that test builds.
     */
    private static final String CELL = "\"cellConfig\":{\"type\":\"dataGrid\",\"cellType\":\"notValid\",\"valueFormat\":\"\","
            + "\"extraValueFormat\":\"\",\"backgroundColorFormatter\":\"\",\"valueColorFormatter\":\"\",\"backgroundColor\":\"\",\"valueColor\":\"\"}";
    /**
     * The same label fields are used for the row config and the column config.
     */
    private static final String LABELS = "\"format\":\"\",\"emptyLabel\":\"-\",\"totalLabel\":\"Total\",\"notAnsweredLabel\":\"n/a\",\"parentId\":\"\"";

    /** One drillable row: its header, its key and its parent's key, and one value cell. */
    private static String row(String label, String key, String parentKey, String value) {
        // A row has config id "r1", one cell for column "c1" and levelIndex 0; an empty parentKey
        // marks a top-level row.
        return "{\"configId\":\"r1\",\"type\":\"dataGrid\",\"children\":[],"
                + "\"header\":{\"type\":\"dataGrid\",\"width\":120,\"height\":40,\"cellType\":\"Field\",\"format\":\"\",\"label\":\"" + label + "\"},"
                + "\"content\":{\"height\":40,\"cells\":[{\"configId\":\"c1\",\"width\":100,"
                + "\"valueMap\":{\"value\":{\"value\":\"" + value + "\",\"valueType\":\"int\"}}}]},"
                + "\"drillDownKey\":\"" + key + "\",\"expandCollapseId\":\"\",\"hasDrillDown\":true,\"levelIndex\":0,"
                + "\"parentDrillDownKey\":\"" + parentKey + "\"}";
    }

    private static SheetData sheet(String rows) {
        // One column header, c1, is wrapped around the given rows; its width 100 and the
        // row-header width 120 match the sizes used in row().
        return SheetData.Companion.fromJson("{\"columnHeaders\":[{\"configId\":\"c1\",\"type\":\"dataGrid\",\"width\":100,\"height\":40,"
                + "\"children\":[],\"cellType\":\"Value\",\"format\":\"\",\"label\":\"Score\"}],\"rows\":[" + rows + "],"
                + "\"maxRowHeaderWidth\":120,\"totalColumnHeaderWidth\":100,\"maxColumnHeaderHeight\":40,\"showViewAll\":false}");
    }

    private android.app.Application app;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        AppContextHolder.appContext = app;
        new SerializationRegistration().load();
        ServiceRegistry.INSTANCE.register(UiService.class, new UiService(app));
    }

    /**
     * As the dashboard page does: the grid's state from the factory (column cells as columnCell),
     * its view (variant 0), the downloaded data, then the content.
     */
    private DataWidgetFragment show(String columnCell, String rows) {
        // The row config always uses CELL, while the column uses columnCell, so each test picks
        // the column's cell type.
        DataGridWidgetCdl cdl = DataGridWidgetCdl.Companion.fromJson("{\"type\":\"dataGrid\",\"entityId\":\"w1\",\"selector\":\"\",\"label\":\"Grid\","
                + "\"config\":{\"type\":\"dataGrid\",\"dataGridType\":\"dataGrid\","
                + "\"rows\":{\"r1\":{\"configId\":\"r1\",\"type\":\"dataGrid\",\"label\":\"Region\",\"height\":40,\"show\":true,"
                + LABELS + ",\"backgroundColor\":\"\",\"valueColor\":\"\"," + CELL + "}},"
                + "\"columns\":{\"c1\":{\"configId\":\"c1\",\"type\":\"dataGrid\",\"label\":\"Score\",\"width\":100,\"show\":true,"
                + LABELS + "," + columnCell + "}}}}");
        DashboardWidgetManager manager = new DashboardWidgetManager();
        // The factory builds the presenter from the "dataGrid" type in the config, and the cast
        // depends on that.
        DataGridWidgetPresenter state = (DataGridWidgetPresenter) WidgetFactory.create(cdl, manager.formatters);
        DataWidgetFragment view = new DataWidgetFragment(new WidgetHost(app, null, new DashboardCdl(), new PageCdl(), manager, state), 0);
        // Data is given to the state before renderContent, so the first render already has rows.
        state.updateData(new DataGridWidgetData("w1", "", false, false, WidgetType.DATA_GRID, sheet(rows)));
        view.renderContent();
        return view;
    }

    @Test
    public void gridDataShowsAsASheetAndADrillDownInsertsItsRowsUnderTheParent() {
        DataWidgetFragment view = show(CELL, row("North", "k1", "", "42"));
        DataGridWidgetViewModel viewModel = view.widgetState.viewModel;
        // With one row downloaded, the view model reports entries and the sheet does not show its
        // no-data view.
        assertTrue(viewModel.hasEntries());
        // The view model is attached to the fragment's own sheet.
        assertSame(view.sheet, viewModel.getAttachedLayout());
        assertFalse(view.sheet.isNoDataVisible());
        DataGridRowHeaderItem north = (DataGridRowHeaderItem) viewModel.layoutEngine.rows.get(0);
        assertEquals("North", north.getLabel());

        // A drill-down result for k1 goes in right after it, and k1 now expands and collapses.
        DataGridRuntimeCdl runtime = new DataGridRuntimeCdl();
        // The result is keyed k2 under parent k1, the key of the North row.
        runtime.setDrillDownKey("k2");
        runtime.setParentDrillDownKey("k1");
        // North's row data is passed as the parent, so the new rows are placed under it.
        viewModel.onDownloadFinished(new DataGridRowContext(sheet(row("North East", "k2", "k1", "7")),
                new RuntimeBundle(null, runtime), (DataGridRowData) north.data, Status2.none));

        // The header list and the content list grow together, one entry each for North and North
        // East.
        assertEquals(2, viewModel.layoutEngine.rows.size());
        assertEquals(2, viewModel.layoutEngine.rowContents.size());
        DataGridRowHeaderItem northEast = (DataGridRowHeaderItem) viewModel.layoutEngine.rows.get(1);
        assertEquals("North East", northEast.getLabel());
        // The child's parent reference holds the North item itself, not a copy.
        assertSame(north, northEast.parentDrillDownRef.getValue(DataGridRowHeaderItem.properties[0]));
        assertTrue(north.childItems.contains(northEast));
        // The drill-down state now has an entry for k2.
        assertTrue(viewModel.drillDownState.values.containsKey("k2"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLineChartCellDrawsItsHighValuesAboveItsLowOnes() {
        // CELL contains exactly one closing quote followed by a brace, so replace inserts
        // chartConfig once, at the end of the cell config; the chart is scaled 0 to 10.
        String line = CELL.replace("notValid", "microchart").replace("\"}", "\",\"chartConfig\":{\"type\":\"line\",\"min\":0,\"max\":10,\"color\":\"#ff0000\"}}");
        String chart = GraphCharts.dataSet("verticalBar", "bar", new float[]{0f, 10f}, new float[]{2f, 2f, 8f, 8f});
        // chartData is spliced into the row just before its valueMap.
        DataWidgetFragment view = show(line, row("North", "k1", "", "8").replace("\"valueMap\"", "\"chartData\":" + chart + ",\"valueMap\""));

        // The first row's content view holds the cell as its first child, and that cell holds the
        // graph as its first child.
        ViewGroup cell = (ViewGroup) ((ViewGroup) view.widgetState.viewModel.layoutEngine.rowContents.get(0).buildView(app)).getChildAt(0);
        GraphLineView graph = (GraphLineView) cell.getChildAt(0);
        // The graph is laid out at the bitmap's own 100 by 50 size, so pixel coordinates line up.
        graph.layout(0, 0, 100, 50);
        Bitmap bitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        graph.draw(new Canvas(bitmap));
        // Of 0..10 on 50 px, the 2s run 40 px down on the left half and the 8s 10 px down on the right.
        assertEquals(Color.RED, bitmap.getPixel(25, 40));
        // A value of 8 on a 0 to 10 scale sits 80% up, so 50 × (1 − 0.8) = 10 px from the top; x
        // 25 and 75 are the middles of the two halves.
        assertEquals(Color.RED, bitmap.getPixel(75, 10));
    }
}
