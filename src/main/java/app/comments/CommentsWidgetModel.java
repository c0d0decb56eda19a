/*
 * Keeps the state of a comments widget as a list of table widgets, one per table definition, plus
 * the index of the selected table. Its request bundles every table's own request, with their
 * widget ids and selectors in the same order, under the comments widget's entity id, selector and
 * type. When data arrives, the nth sheet of the data set is loaded into the nth table widget.
 */
package app.comments;

import com.brabelia.horizonapp.generated.comments.CommentsWidgetCdl;
import com.brabelia.horizonapp.generated.comments.CommentsWidgetData;
import com.brabelia.horizonapp.generated.comments.CommentsWidgetRequest;
import com.brabelia.horizonapp.generated.tables.TableWidgetRequest;
import com.brabelia.horizonapp.generated.sheets.SheetData;
import com.brabelia.horizonapp.generated.tables.TableWidgetCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetRequest;

import app.dashboard.widget.DataWidgetState;
import app.dashboard.widget.WidgetStateOptions;
import app.table.widget.TableWidget;

import formatter.FormatterRegistry;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class CommentsWidgetModel extends DataWidgetState<CommentsWidgetCdl, CommentsWidgetData> {
    /**
     * Built once in the constructor in the definition's table order, so indexes match both the
     * data set and the view's dropdown.
     */
    public final List<TableWidget> tableWidgets;
    /**
     * Starts at 0; the view changes it when a dropdown item is chosen.
     */
    public int selectedIndex;

    @Override
    public WidgetRequest createRequest() {
        List<TableWidgetRequest> list = new ArrayList<>();
        List<String> widgetIds = new ArrayList<>();
        List<String> selectors = new ArrayList<>();

        for (TableWidget table : tableWidgets) {
            TableWidgetRequest widgetRequest = table.createRequest();
            list.add(widgetRequest);
            widgetIds.add(widgetRequest.getWidgetId());
            selectors.add(widgetRequest.getWidgetSelector());
        }

        return new CommentsWidgetRequest(
            model.getEntityId(),
            widgetIds,
            model.getSelector(),
            selectors,
            model.getType(),
            list
        );
    }

    @Override
    public void onDataChanged(CommentsWidgetData oldData, CommentsWidgetData newData) {
        int index = 0;
        for (SheetData sheetData : newData.getDataSet()) {
            int nextIndex = index + 1;

            // Sheets beyond the number of table widgets are ignored, and a table with no matching
            // sheet keeps its previous data.
            TableWidget tableWidget = CollectionsKt.getOrNull(tableWidgets, index);
            if (tableWidget != null) {
                tableWidget.loadData(sheetData);
            }

            index = nextIndex;
        }
    }

    public CommentsWidgetModel(
        CommentsWidgetCdl cdl,
        FormatterRegistry formatterStore) {
        super(cdl, formatterStore, new WidgetStateOptions(
                false, false, true, null, 11)
        );

        List<TableWidget> list = new ArrayList<>();
        for (TableWidgetCdl item : cdl.getTables()) {
            list.add(new TableWidget(item, formatterStore));
        }

        tableWidgets = list;
    }
}
