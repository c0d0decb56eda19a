/*
 * Contract for a sheet view that exposes its ViewGroup, separate vertical and horizontal scroll
 * sync clients, its content size, and setters for rows, columns and row series.
 */
package scroll;

import android.view.ViewGroup;

import java.util.List;

import app.sheet.SheetColumn;

import app.sheet.SheetRow;

import app.sheet.SheetRowBase;

import ui.scroll.ScrollSyncable;

public interface ScrollableView {
    ViewGroup getViewGroup();

    /**
     * Vertical and horizontal scrolling are synced through two separate clients.
     */
    ScrollSyncable getVerticalScrollClient();

    ScrollSyncable getHorizontalScrollClient();

    int getViewId();

    void setItems(List<SheetRow> list);

    void setAnnotations(List<? extends SheetColumn> list);

    void setSeries(List<? extends SheetRowBase> list);

    void setScrollOrientation(int orientation);

    float getContentHeight();

    float getContentWidth();
}
