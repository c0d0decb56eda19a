/*
 * Holds the quotas widget state: a WidgetHost built from the configured value and color formats
 * plus the formatter registry, which the view reads through service. On each data change that has
 * earlier data, it pairs every table's previous achieved ratio and every row's previous achieved
 * value with the new ones. These pairs are stored as ValueRange lists, with tables matched by
 * position and rows matched by position within their table.
 */
package app.sheets.chart;

import com.brabelia.horizonapp.generated.quotas.QuotasData;
import com.brabelia.horizonapp.generated.quotas.QuotasTableData;
import com.brabelia.horizonapp.generated.quotas.QuotasTableRowData;
import com.brabelia.horizonapp.generated.quotas.QuotasWidgetCdl;
import com.brabelia.horizonapp.generated.quotas.QuotasWidgetData;
import com.brabelia.horizonapp.generated.widgets.WidgetData;

import formatter.FormatterRegistry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.dashboard.widget.DataWidgetState;
import app.dashboard.widget.WidgetStateOptions;
import app.ui.views.WidgetHost;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class QuotasWidgetViewModel
  extends DataWidgetState
{
  /**
   * Shared with the view, which assigns its data set and performs table and row lookups on it.
   */
  public final WidgetHost service;
  public List<ValueRange> tableSummaries;
  /**
   * One inner list per current table, holding one ValueRange per row in row order.
   */
  public List<List<ValueRange>> rowSummaries;

  @Override
  public void onDataChanged(WidgetData prevData, WidgetData newData) {

    QuotasWidgetData myPrevData = (QuotasWidgetData)prevData;
    QuotasWidgetData myNewData = (QuotasWidgetData)newData;
    Intrinsics.checkNotNullParameter(myNewData, "data");
    
    // Pair each table's and row's previous achieved value with the current one.
    if (myPrevData != null) {
      QuotasData currentData = myNewData.getDataSet();
      QuotasData previousData = myPrevData.getDataSet();
      ArrayList<ValueRange> currentTableSummaries = new ArrayList<>();
      ArrayList rows = new ArrayList();
      
      int tableIndex = 0;
      for (Iterator<QuotasTableData> tableIt = currentData.getTables().iterator(); tableIt.hasNext(); tableIndex++) {
        QuotasTableData myCurrentTable = tableIt.next();
        // A previous table at the same index supplies the starting ratio, and a missing one leaves
        // it null. For example, old 10/20 and new 15/20 give ValueRange(0.5, 0.75).
        QuotasTableData previousTable = CollectionsKt.getOrNull(previousData.getTables(), tableIndex);
        Float initialAchievedTable = null;
        if (previousTable != null) {
          initialAchievedTable = Float.valueOf((float)previousTable.getAchieved() / previousTable.getAmount());
        }
        float currentAchievedTable = (float) myCurrentTable.getAchieved() / myCurrentTable.getAmount();
        currentTableSummaries.add(new ValueRange(initialAchievedTable, Float.valueOf(currentAchievedTable)));
        ArrayList currentTableRowSummaries = new ArrayList();
        
        int rowIndex = 0;
        for (Iterator<QuotasTableRowData> currentTableRows = myCurrentTable.getRows().iterator(); currentTableRows.hasNext(); rowIndex++) {
          QuotasTableRowData currentRow = currentTableRows.next();
          // Looks up the same previous table as above again for each row. A missing table or row
          // leaves the starting value null.
          QuotasTableData initialPreviousTable = CollectionsKt.getOrNull(previousData.getTables(), tableIndex);
          Float previousRowAchieved = null;
          if (initialPreviousTable != null) {
            QuotasTableRowData initialPreviousRow = CollectionsKt.getOrNull(initialPreviousTable.getRows(), rowIndex);
            if (initialPreviousRow != null) {
              previousRowAchieved = initialPreviousRow.getAchieved();
            }
          }
          // Rows use their achieved value directly, with no division by an amount.
          currentTableRowSummaries.add(new ValueRange(previousRowAchieved, Float.valueOf(currentRow.getAchieved())));
        }
        rows.add(currentTableRowSummaries);
      }
      // Both lists are replaced together, so they always describe the same current data.
      tableSummaries = currentTableSummaries;
      rowSummaries = rows;
    }
  }
  

  public QuotasWidgetViewModel(QuotasWidgetCdl cdl, FormatterRegistry formatters) {
    super(cdl, formatters, new WidgetStateOptions(false, false, true, QuotasStateFactory.INSTANCE, 3));

    WidgetHost widgetHost = new WidgetHost(cdl.getValueFormat(), cdl.getColorFormat(), formatters);
    service = widgetHost;
    tableSummaries = new ArrayList();
    rowSummaries = new ArrayList();
  }
  

}
