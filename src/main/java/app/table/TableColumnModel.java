/*
 * Holds one table column header's configuration and size and creates a LabelCellView for it. The
 * width is converted from dp to pixels, while the height is copied unconverted from the header
 * data.
 */
package app.table;

import android.content.Context;

import com.brabelia.horizonapp.generated.sheets.TableColumnConfig;
import com.brabelia.horizonapp.generated.sheets.TableColumnHeaderData;

import app.sheet.SheetColumn;

import app.sheets.cells.LabelCellView;

import formatter.FormatterRegistry;

import ui.cell.CellContainer;

import util.ProtoUtilKt;

public final class TableColumnModel extends SheetColumn {
    public final TableColumnConfig config;
    public float height;

    public TableColumnModel(
            TableColumnConfig config,
            TableColumnHeaderData data,
            FormatterRegistry formatters) {
        super();
        this.config = config;

        // Only width goes through dpToPx; height keeps the unit of the header data.
        width = ProtoUtilKt.dpToPx(data.getWidth());
        height = data.getHeight();
    }

    @Override
    public CellContainer createView(Context context) {
        return new LabelCellView(context, this);
    }

    @Override
    public boolean isStartAligned() {
        return false;
    }

}
