/*
 * A LinearLayout that meets the cell-container contract by reporting zero for each cell size and
 * for the width weight, and by returning itself as the view group.
 */
package ui.cell;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

@SuppressLint("ViewConstructor")
public final class CellLayout extends LinearLayout implements CellContainer {
    public CellLayout(Context context) {
        super(context);
    }

    @Override
    public float getCellHeight() {
        return 0;
    }

    @Override
    public float getCellWidth() {
        return 0;
    }

    @Override
    public float getCellWidthWeight() {
        return 0;
    }

    @Override
    public int getLayoutParamHeight() {
        // Callers that size children from this value get WRAP_CONTENT, so the height follows the
        // content.
        return LayoutParams.WRAP_CONTENT;
    }

    @Override
    public ViewGroup getViewGroup() {
        return this;
    }
}
