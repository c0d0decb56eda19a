package app.datagrid2;

import com.brabelia.horizonapp.generated.sheets.DataGridRowData;
import com.brabelia.horizonapp.generated.sheets.SheetData;

import app.status.StatusResult;

import app.dashboard.state.RuntimeBundle;

import app.status.Status2;

/**
 * Bundles the sheet, row model and grid row for one data-grid row. The status is passed on to
 * StatusResult.
 */
public final class DataGridRowContext extends StatusResult {

    public DataGridRowContext(
            SheetData sheetData,
            RuntimeBundle rowModel,
            DataGridRowData dataGridRow,
            Status2 status2
    ) {
        super(status2);
        this.sheetData = sheetData;
        this.rowModel = rowModel;
        this.dataGridRow = dataGridRow;
    }

    public final SheetData sheetData;
    public final RuntimeBundle rowModel;
    public final DataGridRowData dataGridRow;

}
