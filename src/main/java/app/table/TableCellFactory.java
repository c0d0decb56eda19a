/*
 * Sheet row type whose view is a plain CellLayout. It has an empty drill-down key and is not
 * start-aligned.
 */
package app.table;

import android.content.Context;

import app.sheet.SheetRowBase;

import ui.cell.CellContainer;
import ui.cell.CellLayout;

public final class TableCellFactory extends SheetRowBase {

    @Override
    public CellContainer createView(Context context) {
        return new CellLayout(context);
    }

    @Override
    public String getDrillDownKey() {
        return "";
    }

    @Override
    public boolean isStartAligned() {
        return false;
    }

}
