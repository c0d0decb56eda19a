/*
 * LinearLayout that nests cells or other SheetLayouts along the orientation in its CacheStore. It
 * keeps running totals of width, height and weight so a parent SheetLayout can size it. Ordinal 0
 * makes it vertical and ordinal 1 horizontal; for any other ordinal the orientation is left unset
 * and no sizes are added. addCell and addRow place a child first and then add its size to the
 * totals.
 */
package app.reporting.sheet2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ui.cell.CellContainer;

import app.sync.CacheStore;

import scroll.Orientation;

import util.DpUtils;

@SuppressLint({"ViewConstructor"})
public final class SheetLayout extends LinearLayout implements SheetRow {

    public float width;
    public float height;
    public float weight;
    public final CacheStore layoutInfo;

    public SheetLayout(Context context, CacheStore layoutInfo) {
        super(context);
        this.layoutInfo = layoutInfo;
        int ordinal = ((Orientation) layoutInfo.orientation).ordinal();
        if (ordinal == 0) {
            setOrientation(1);
        } else {
            if (ordinal != 1) {
                return;
            }
            setOrientation(0);
        }
    }

    // Vertical stacking sums the heights and keeps the largest width and weight. Horizontal
    // stacking sums widths and weights and keeps the tallest height. For example, horizontal cells
    // of width 100 and 50 with heights 20 and 30 give a width of 150 and a height of 30.
    public final void accumulateSize(float rowWidth, float rowHeight, float rowWeight) {
        int ordinal = ((Orientation) this.layoutInfo.orientation).ordinal();
        if (ordinal == 0) {
            this.width = Math.max(rowWidth, this.width);
            this.weight = Math.max(rowWeight, this.weight);
            this.height += rowHeight;
        } else {
            if (ordinal != 1) {
                return;
            }
            this.width += rowWidth;
            this.weight += rowWeight;
            this.height = Math.max(rowHeight, this.height);
        }
    }

    public final void addCell(CellContainer cell) {
        float cellWidthWeight = cell.getCellWidthWeight();
        float cellWidth = cell.getCellWidth();
        float cellHeight = cell.getCellHeight();
        float layoutWeight = 1.0f;
        int ordinal = ((Orientation) this.layoutInfo.orientation).ordinal();
        int layoutWidth = 0;
        // In a vertical layout a child gets full width and weight 1. In a horizontal one it gets
        // width 0 and its own width weight to share the row. Any other ordinal leaves width 0 and
        // weight 1.
        if (ordinal == 0) {
            layoutWidth = -1;
        } else if (ordinal == 1) {
            layoutWeight = cellWidthWeight;
        }
        // Child height is fixed in pixels from the cell height, whatever the orientation.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(layoutWidth, DpUtils.dpToPx(cellHeight));
        layoutParams.weight = layoutWeight;
        addView(cell.getViewGroup(), layoutParams);
        accumulateSize(cellWidth, cellHeight, cellWidthWeight);
    }

    @Override
    public int getLayoutParamHeight() {
        // Returns the summed or largest height in pixels, and never WRAP_CONTENT.
        return DpUtils.dpToPx(getRowHeight());
    }

    @Override
    public float getRowHeight() {
        return this.height;
    }

    @Override
    public float getRowWeight() {
        return this.weight;
    }

    @Override
    public float getRowWidth() {
        return this.width;
    }

    @Override
    public ViewGroup getViewGroup() {
        return this;
    }

    public final void addRow(SheetRow sheetRow) {
        // The cast means addRow accepts only SheetLayout rows; any other SheetRow, such as a
        // SheetDefaultRow, throws ClassCastException.
        SheetLayout row = (SheetLayout) sheetRow;
        float rowWeight = row.getRowWeight();
        float rowWidth = row.getRowWidth();
        float rowHeight = row.getRowHeight();
        float layoutWeight = 1.0f;
        int ordinal = ((Orientation) this.layoutInfo.orientation).ordinal();
        int layoutWidth = 0;
        if (ordinal == 0) {
            layoutWidth = -1;
        } else if (ordinal == 1) {
            layoutWeight = rowWeight;
        }
        // Placement follows the same rules as addCell, using the nested layout's totals as the
        // child size.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(layoutWidth, DpUtils.dpToPx(rowHeight));
        layoutParams.weight = layoutWeight;
        addView(row.getViewGroup(), layoutParams);
        accumulateSize(rowWidth, rowHeight, rowWeight);
    }
}
