/*
 * Contract for containers of cells: cell dimensions, width weight, layout-param height and the
 * backing ViewGroup.
 */
package ui.cell;

import android.view.ViewGroup;

public interface CellContainer {
    float getCellHeight();

    float getCellWidth();

    float getCellWidthWeight();

    int getLayoutParamHeight();

    ViewGroup getViewGroup();
}
