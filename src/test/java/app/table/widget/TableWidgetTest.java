/*
 * Drives a table widget through two View-all page downloads and checks its paging. Rows from
 * successive pages pile up in the layout engine, and the sync manager's skip count advances.
 * applyPaging then returns a runtime set with the new take and skip for this widget, while the
 * manager's bound set keeps skip 0. Setup order matters: load serialization registration, start
 * the UiService scope, and bind a runtime entry under the widget's entityId "t1" before any
 * download arrives.
 */
package app.table.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.dashboard.widget.DashboardWidgetManager;
import app.status.Status2;

import com.brabelia.horizonapp.generated.core.SerializationRegistration;
import com.brabelia.horizonapp.generated.dashboards.RuntimeSetCdl;
import com.brabelia.horizonapp.generated.dashboards.RuntimeType;
import com.brabelia.horizonapp.generated.sheets.SheetData;
import com.brabelia.horizonapp.generated.tables.TableRuntimeCdl;
import com.brabelia.horizonapp.generated.tables.TableWidgetCdl;
import com.fenlanor.platform.core.services.UiService;

import formatter.FormatterRegistry;

import java.util.Collections;
import java.util.LinkedHashMap;

import net.brimeza.AppContextHolder;
import net.brimeza.ServiceRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import sheet.table.SheetViewModel;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TableWidgetTest {

    /** A page of table rows with the given keys. */
    private static SheetData page(String... keys) {
        // Every row uses row config r1 with no cells; only the key differs. showViewAll is always
        // true, so each page announces more rows to come.
        StringBuilder rows = new StringBuilder();
        for (String key : keys) {
            // The comma goes before every row but the first, which keeps the JSON array valid; no
            // keys gives an empty rows array.
            if (rows.length() > 0) rows.append(',');
            rows.append("{\"configId\":\"r1\",\"type\":\"table\",\"children\":[],\"content\":{\"height\":40,\"cells\":[]},\"key\":\"")
                    .append(key).append("\"}");
        }
        return SheetData.Companion.fromJson("{\"columnHeaders\":[],\"rows\":[" + rows + "],\"maxRowHeaderWidth\":0,"
                + "\"totalColumnHeaderWidth\":100,\"maxColumnHeaderHeight\":40,\"showViewAll\":true}");
    }

    @Test
    public void viewAllPagesAppendTheirRowsAndTheNextRequestSkipsThem() {
        Application app = ApplicationProvider.getApplicationContext();
        AppContextHolder.appContext = app;
        new SerializationRegistration().load();
        UiService uiService = new UiService(app);
        ServiceRegistry.INSTANCE.register(UiService.class, uiService);
        // The UI scope runs once the app has started (ON_START).
        uiService.scope.onCreate();
        TableWidgetCdl cdl = TableWidgetCdl.Companion.fromJson("{\"type\":\"table\",\"entityId\":\"t1\",\"selector\":\"\",\"label\":\"Comments\","
                + "\"config\":{\"type\":\"table\",\"configId\":\"\",\"columnIndex\":[],\"selector\":\"\",\"showHeader\":true,\"label\":\"\","
                + "\"navigateTo\":\"\",\"expression\":\"\",\"fetchItemCount\":20,"
                + "\"rows\":{\"r1\":{\"configId\":\"r1\",\"type\":\"table\",\"label\":\"\",\"height\":40,\"show\":true}},\"columns\":{}}}");
        // fetchItemCount 20 in the definition above is the page size that take and skip are
        // expected to follow.
        TableWidget table = new TableWidget(cdl, new FormatterRegistry(Collections.emptyMap()));
        DashboardWidgetManager manager = new DashboardWidgetManager();
        // The runtime set gets a fresh mutable map so the widget's entry can be put into it. The
        // key "t1" matches the definition's entityId.
        manager.runtimeSet.setWidgets(new LinkedHashMap<>());
        manager.runtimeSet.getWidgets().put("t1", new TableRuntimeCdl("t1", "", RuntimeType.TABLE, 0, 0, null, null, null));
        // Binds the widget to this manager, whose runtime set is passed to applyPaging below.
        table.bindWidgetState(7L, manager);

        // The first page fills the table; the next one is appended after it.
        table.onDownloadFinished(new SheetViewModel(page("1", "2"), Status2.none));
        table.onDownloadFinished(new SheetViewModel(page("3"), Status2.none));
        // Idling the main looper runs the work the two downloads posted, and the asserts below
        // depend on that work.
        shadowOf(Looper.getMainLooper()).idle();

        // Two rows plus one: the second page is appended rather than replacing the first.
        assertEquals(3, table.layoutEngine.rowContents.size());
        // After two pages skipRows is 40, which is 2 × fetchItemCount 20, not the 3 rows actually
        // received.
        assertEquals(40, table.syncManager.skipRows);
        // applyPaging returns a separate set, with take set to fetchItemCount 20 and skip set to
        // the 40 rows already fetched.
        RuntimeSetCdl next = table.syncManager.applyPaging(manager.runtimeSet);
        TableRuntimeCdl paged = (TableRuntimeCdl) next.getWidgets().get("t1");
        assertEquals(20, paged.getTake());
        assertEquals(40, paged.getSkip());
        // The bound runtime set itself is left as it was.
        assertEquals(0, ((TableRuntimeCdl) manager.runtimeSet.getWidgets().get("t1")).getSkip());
    }
}
