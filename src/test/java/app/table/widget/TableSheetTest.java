/*
 * Builds a table widget from JSON definitions and feeds it three sheet pages in turn, checking the
 * editable sheet after each one. The sheet is checked with no rows and nothing more to load, with
 * one row and more to come, and with that row and nothing more. The small helpers assemble the
 * JSON text. SerializationRegistration is loaded first so that every fromJson call can read it.
 * The widget is reused across all three phases, and each buildEditableSheet reflects the page
 * loaded last.
 */
package app.table.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import app.sheet2.SheetLayout;
import app.sheets.cells.LinkCellView;
import app.sheets.cells.TextCellView;
import app.sheets.cells.TitleCellView;
import app.table.TableCellModel;

import com.brabelia.horizonapp.generated.core.SerializationRegistration;
import com.brabelia.horizonapp.generated.sheets.SheetData;
import com.brabelia.horizonapp.generated.tables.TableWidgetCdl;
import com.fenlanor.platform.core.services.UiService;

import formatter.FormatterRegistry;

import java.util.Collections;

import net.brimeza.AppContextHolder;
import net.brimeza.ServiceRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The table's sheet model: which cells a row builds and how, and when the sheet shows no data or its loading skeleton. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TableSheetTest {
    /**
     * Cell config JSON for a row or a column. Only cellType varies; valueFormat is always empty
     * and lines is always 1.
     */
    private static String cellConfig(String cellType) {
        return "{\"type\":\"table\",\"cellType\":\"" + cellType + "\",\"valueFormat\":\"\",\"lines\":1}";
    }

    /**
     * Wraps row JSON into a sheet page, where the more flag becomes showViewAll. An empty rows
     * string gives a page with no rows at all.
     */
    private static SheetData sheet(String rows, boolean more) {
        return SheetData.Companion.fromJson("{\"columnHeaders\":[],\"rows\":[" + rows + "],\"maxRowHeaderWidth\":0,"
                + "\"totalColumnHeaderWidth\":300,\"maxColumnHeaderHeight\":40,\"showViewAll\":" + more + "}");
    }

    /**
     * One string-valued cell tied to a column by configId. The value is pasted into the JSON as
     * is, so it must not contain quotes or backslashes.
     */
    private static String cell(String column, String value) {
        return "{\"configId\":\"" + column + "\",\"width\":100,\"valueMap\":{\"value\":{\"value\":\"" + value + "\",\"valueType\":\"string\"}}}";
    }

    @Test
    public void aRowBuildsACellPerKnownColumnByItsCellTypeAndTheSheetShowsNoDataOrItsSkeleton() {
        Application app = ApplicationProvider.getApplicationContext();
        AppContextHolder.appContext = app;
        // Must run before the fromJson calls below.
        new SerializationRegistration().load();
        ServiceRegistry.INSTANCE.register(UiService.class, new UiService(app));
        // Column c1 links, c2 has no cell config of its own and takes the row's (metric).
        TableWidgetCdl cdl = TableWidgetCdl.Companion.fromJson("{\"type\":\"table\",\"entityId\":\"t1\",\"selector\":\"\",\"label\":\"Comments\","
                + "\"config\":{\"type\":\"table\",\"configId\":\"\",\"columnIndex\":[\"c1\",\"c2\"],\"selector\":\"\",\"showHeader\":true,\"label\":\"\","
                + "\"navigateTo\":\"\",\"expression\":\"\",\"fetchItemCount\":20,"
                + "\"rows\":{\"r1\":{\"configId\":\"r1\",\"type\":\"table\",\"label\":\"\",\"height\":40,\"show\":true,\"cellConfig\":" + cellConfig("metric") + "}},"
                + "\"columns\":{\"c1\":{\"configId\":\"c1\",\"type\":\"table\",\"label\":\"Link\",\"width\":100,\"show\":true,\"cellConfig\":" + cellConfig("link") + "},"
                + "\"c2\":{\"configId\":\"c2\",\"type\":\"table\",\"label\":\"Score\",\"width\":100,\"show\":true},"
                + "\"c3\":{\"configId\":\"c3\",\"type\":\"table\",\"label\":\"Note\",\"width\":100,\"show\":true,\"cellConfig\":" + cellConfig("notValid") + "}}}}");
        // An empty formatter registry is enough here, because every cell config in this table has
        // an empty valueFormat.
        TableWidget table = new TableWidget(cdl, new FormatterRegistry(Collections.emptyMap()));

        // No rows and showViewAll false: the no-data view shows and the skeleton does not.
        table.loadData(sheet("", false));
        SheetLayout empty = table.buildEditableSheet(app);
        assertTrue(empty.isNoDataVisible());
        assertFalse(empty.isSkeletonVisible());

        // A cell of a column the table does not have is left out.
        String row = "{\"configId\":\"r1\",\"type\":\"table\",\"children\":[],\"key\":\"1\",\"content\":{\"height\":40,\"cells\":["
                + cell("c1", "https://example.com") + "," + cell("c2", "7") + "," + cell("gone", "x") + "," + cell("c3", "Fine") + "]}}";
        // The same widget gets one row with showViewAll true. Data is present, and the skeleton
        // stays visible for the rows still to come.
        table.loadData(sheet(row, true));
        SheetLayout more = table.buildEditableSheet(app);
        assertFalse(more.isNoDataVisible());
        assertTrue("more rows are to come", more.isSkeletonVisible());
        // The row view is built from the layout engine's first row content. Four cells go in and
        // three views come out, in cell order.
        ViewGroup cells = (ViewGroup) table.layoutEngine.rowContents.get(0).buildView(app);
        assertEquals(3, cells.getChildCount());
        // c1 is built from its own link config.
        assertTrue(cells.getChildAt(0) instanceof LinkCellView);
        // c2 has no cell config, so it is built from the row's metric config and comes out as a
        // title cell.
        assertTrue(cells.getChildAt(1) instanceof TitleCellView);
        // c3's config names the type notValid, and it comes out as a plain text cell.
        assertTrue(cells.getChildAt(2) instanceof TextCellView);

        // Reloading the same row with showViewAll false turns the skeleton off.
        table.loadData(sheet(row, false));
        assertFalse(table.buildEditableSheet(app).isSkeletonVisible());
    }
}
