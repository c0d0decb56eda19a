/*
 * Watches a RecyclerView scroll and, when the row just past the shown list becomes the last
 * visible one, turns on the container's loading row and calls its action listener.
 */
package scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import util.ViewListUtils;

public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final SheetRecyclerContainer view;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // The cast throws if the RecyclerView uses a layout manager that is not a
        // LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Once hasLoadingRow is set, later scrolls do nothing until it is cleared again.
        if (!view.hasLoadingRow && layoutManager != null) {
            // Position just past the last item of the list currently shown
            int loadingPosition = ViewListUtils.lastIndex(view.showContentItems ? view.contentItems : view.rowHeaderItems) + 1;
            // If lastIndex of the shown list is 9, this fires when position 10 is the last visible
            // one.
            if (layoutManager.findLastVisibleItemPosition() == loadingPosition) {
                view.setLoadingVisible(true);
                SheetRecyclerContainer.ActionListener listener = view.getListener();
                if (listener != null) {
                    listener.onAction();
                }
                // Set only after the listener runs, and also when no listener is attached.
                view.hasLoadingRow = true;
            }
        }
    }

    public LoadMoreScrollListener(SheetRecyclerContainer sheetRecyclerContainer) {
        super();
        this.view = sheetRecyclerContainer;
    }
}
