/*
 * Turns a clicked table row into a page navigation request. It reads the target page from the
 * table config, collects the row's key values, wraps them with the config expression in a page
 * filter, and posts the result as a navigate-to-page message. Nothing is posted when the config
 * has no target page or the row yields no key.
 */
package app.widgets.tabledialog;

import com.brabelia.horizonapp.generated.dashboards.RuntimeType;
import com.brabelia.horizonapp.generated.filters.PageFilterRuntimeCdl;
import com.brabelia.horizonapp.generated.sheets.TableConfig;
import com.brabelia.horizonapp.generated.sheets.TableRowData;
import com.brabelia.horizonapp.generated.tables.TableWidgetCdl;

import app.navigation.NavigateToSetup;
import app.sheet.SheetRow;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import messaging.MessageEvent;

import util.ViewListUtils;
import util.ViewUtil;

import java.util.List;

public final class TableRowNavigator {

    public static final void openNavigation(SheetRow row, TableWidgetCdl widgetModel) {
        Intrinsics.checkNotNullParameter(widgetModel, "widgetModel");
        TableConfig tableConfig = (TableConfig) widgetModel.getConfig();
        // An empty target page turns navigation off for this table.
        if ((tableConfig.getNavigateTo().length() == 0 ? 1 : 0) != 0) {
            return;
        }
        TableRowData tableRowData = (TableRowData) row.rowData;
        List<String> list = tableRowData == null ? null : tableRowData.getKeys();
        List list2 = null;
        // A key list on the row is copied and used as is; only without one is the single key
        // tried. That key must parse as a long: "0042" becomes 42 and is sent as "42", while "A7"
        // or missing row data returns without navigating.
        if (list != null) {
            list2 = CollectionsKt.toMutableList(list);
        } else {
            Long key = tableRowData == null ? null : StringsKt.toLongOrNull(tableRowData.getKey());
            if (key == null) {
                return;
            } else {
                list2 = ViewListUtils.mutableListOf(String.valueOf(key.longValue()));
            }
        }
        // The filter gets empty strings for its first two fields, the page-filter type, the config
        // expression, and the collected keys as values.
        PageFilterRuntimeCdl filter = new PageFilterRuntimeCdl("", "", RuntimeType.PAGEFILTER, tableConfig.getExpression(), list2);
        NavigateToSetup setup = new NavigateToSetup(tableConfig.getNavigateTo(), filter);
        ViewUtil.getNavigateToPage(MessageEvent.Companion).post("", setup);
    }
}
