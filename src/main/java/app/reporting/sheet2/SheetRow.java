package app.reporting.sheet2;

import android.view.ViewGroup;

/**
 * Row sizes are in the unit DpUtils.dpToPx converts from. getLayoutParamHeight returns pixels or
 * a layout constant.
 */
public interface SheetRow {
    int getLayoutParamHeight();

    float getRowHeight();

    float getRowWeight();

    float getRowWidth();

    ViewGroup getViewGroup();
}
