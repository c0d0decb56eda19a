/*
 * Base model for one cell. The constructor takes the row and cell configs and data, keeps the
 * cell's config, data, formatter registry and display text, and converts the cell width and the
 * row content height from dp to pixels. Subclasses build the view in createView, and
 * SheetRow.buildView sets scale before calling it.
 */
package app.sheet;

import android.content.Context;

import com.brabelia.horizonapp.generated.sheets.SheetCellConfig;
import com.brabelia.horizonapp.generated.sheets.SheetCellData;
import com.brabelia.horizonapp.generated.sheets.SheetRowConfig;
import com.brabelia.horizonapp.generated.sheets.SheetRowContentData;
import com.brabelia.horizonapp.generated.sheets.SheetRowData;

import formatter.FormatterRegistry;

import ui.cell.CellContainer;

import util.ProtoUtilKt;

/**
 * Class-Model Interface for table-cells.
 * Implemented by [[TableCellModel]] and [[DataGridCellItem]].
 */
public abstract class SheetCell {
    public final SheetRowConfig rowConfig;

    public final float width;
    public float height;
    public float scale;

    public final SheetCellConfig cellConfig;
    public final SheetCellData cellData;
    public final FormatterRegistry formatterStore;
    public final String displayText;

    public SheetCell(
            SheetRowConfig rowConfig,
            SheetRowData rowData,
            SheetRowContentData rowContentData,
            SheetCellConfig cellConfig,
            SheetCellData cellData,
            FormatterRegistry formatterStore,
            String displayText
    ){
        this.rowConfig =  rowConfig;
        this.cellConfig = cellConfig;
        this.cellData = cellData;
        this.formatterStore = formatterStore;
        this.displayText = displayText;

        // Width comes from the cell data but height comes from the row content, so every cell in a
        // row starts at the same height. The rowData argument is not read here and is not kept.
        this.width = ProtoUtilKt.dpToPx(this.cellData.getWidth());
        this.height = ProtoUtilKt.dpToPx(rowContentData.getHeight());
    }

    public final float getWidth() {
        return width;
    }

    public final void setScale(float scale) {
        this.scale = scale;
    }

    public final SheetCellConfig getCellConfig() {
        return cellConfig;
    }

    public abstract CellContainer createView(Context context);
}
