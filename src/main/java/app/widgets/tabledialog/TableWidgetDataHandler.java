/*
 * Widget state for a table that hands all data work to a TableWidget built from the same model and
 * formatter registry. It supplies that widget's request when data is needed and loads each new
 * data set into it.
 */
package app.widgets.tabledialog;

import com.brabelia.horizonapp.generated.tables.TableWidgetCdl;
import com.brabelia.horizonapp.generated.tables.TableWidgetData;
import com.brabelia.horizonapp.generated.widgets.WidgetRequest;

import app.dashboard.widget.DataWidgetState;
import app.dashboard.widget.WidgetStateOptions;
import app.table.widget.TableWidget;

import formatter.FormatterRegistry;

import kotlin.jvm.internal.Intrinsics;

public final class TableWidgetDataHandler extends DataWidgetState<TableWidgetCdl, TableWidgetData> {

    public final TableWidget tableWidget;

    public TableWidgetDataHandler(TableWidgetCdl tableWidgetCdl, FormatterRegistry formatterRegistry) {
        super(tableWidgetCdl, formatterRegistry, new WidgetStateOptions(false, false, true, null, 10));
        this.tableWidget = new TableWidget(tableWidgetCdl, formatterRegistry);
    }

    /**
     * Only the new data is used: its data set is loaded into the table widget, and the previous
     * data passed first is ignored.
     */
    @Override
    public void onDataChanged(TableWidgetData tableWidgetData, TableWidgetData tableWidgetData1) {
        Intrinsics.checkNotNullParameter(tableWidgetData1, "data");
        this.tableWidget.loadData(tableWidgetData1.getDataSet());
    }

    @Override
    public WidgetRequest createRequest() {
        return this.tableWidget.createRequest();
    }
}
