/*
 * Column model for a data-grid header. It keeps the column config, header data and formatter for
 * the DataGridHeaderCellView it creates, and converts the header's dp sizes to pixels once, at
 * construction. Headers that have child headers report start alignment.
 */
package app.sheet.datagrid;

import android.content.Context;

import app.graphs.DataGridHeaderCellView;
import app.sheet.SheetColumn;

import com.brabelia.horizonapp.generated.sheets.DataGridColumnConfig;
import com.brabelia.horizonapp.generated.sheets.DataGridColumnHeaderData;

import formatter.FormatterRegistry;

import ui.cell.CellContainer;

import util.ProtoUtilKt;

public final class DataGridColumnItem extends SheetColumn {
    public final DataGridColumnConfig columnConfig;
    public final DataGridColumnHeaderData columnHeaderData;
    public final FormatterRegistry formatter;

    public DataGridColumnItem(DataGridColumnConfig dataGridColumnConfig, DataGridColumnHeaderData dataGridColumnHeaderData, FormatterRegistry formatterRegistry) {
        this.columnConfig = dataGridColumnConfig;
        this.columnHeaderData = dataGridColumnHeaderData;
        this.formatter = formatterRegistry;
        this.width = ProtoUtilKt.dpToPx(dataGridColumnHeaderData.getWidth());
        // The header height, converted from dp to px, is stored in offset, next to the width
        // stored above.
        this.offset = ProtoUtilKt.dpToPx(dataGridColumnHeaderData.getHeight());
    }

    @Override
    public CellContainer createView(Context context) {
        return new DataGridHeaderCellView(context, this);
    }

    @Override
    public boolean isStartAligned() {
        // Start-aligned only when the header has at least one child header. Leaf headers return
        // false.
        return !this.columnHeaderData.getChildren().isEmpty();
    }
}
