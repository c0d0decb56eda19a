package app.ui.widgets;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlanor.platform.ui.InfiniteRecyclerView;

public final class InfiniteScrollListener extends RecyclerView.OnScrollListener {
    public final InfiniteRecyclerView view;

    public InfiniteScrollListener(InfiniteRecyclerView view) {
        this.view = view;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        InfiniteRecyclerView.InfiniteRecyclerListener listener = this.view.getListener();
        // Without a listener nothing runs, not even onScroll.
        if (listener == null) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Loads more only when not already loading and the last visible row is the loading row;
        // isLoading then blocks repeat requests on later scroll events.
        if (!this.view.isLoading && layoutManager != null && layoutManager.findLastVisibleItemPosition() == listener.getItemCount()) {
            this.view.setLoadingVisible(true);
            InfiniteRecyclerView.InfiniteRecyclerListener listener2 = this.view.getListener();
            if (listener2 != null) {
                listener2.onLoadMore();
            }
            this.view.isLoading = true;
        }
        // Runs on every scroll event that has a listener, whether or not a load started.
        listener.onScroll(recyclerView);
    }
}
