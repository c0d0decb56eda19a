/*
 * Long-click handler for a SheetDefaultRow that forwards to the row's ActionListener, read at
 * click time so a listener set later is still used.
 */
package app.reporting.sheet2;

import android.view.View;

public final class RowLongClickListener implements View.OnLongClickListener {
    public final SheetDefaultRow row;

    public RowLongClickListener(SheetDefaultRow sheetDefaultRow) {
        this.row = sheetDefaultRow;
    }

    @Override
    public final boolean onLongClick(View view) {
        SheetDefaultRow.ActionListener listener = this.row.getListener();
        if (listener != null) {
            listener.onRowLongClick();
        }
        // Returns true even when no listener is set, so the long click is always consumed.
        return true;
    }
}
