/*
 * Stores the views of one dashboard page: a swipe-to-refresh layout around the page frame and the
 * recycler view that lists its widgets. The constructor only assigns its arguments.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Views of layout frag_dashboard_page. */
public final class FragDashboardPageBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final SwipeRefreshLayout laySwipeRefresh;

  @NonNull
  public final FrameLayout layPage;

  @NonNull
  public final RecyclerView recyclerView;

  public FragDashboardPageBinding(@NonNull FrameLayout root,
      @NonNull SwipeRefreshLayout laySwipeRefresh, @NonNull FrameLayout layPage,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.laySwipeRefresh = laySwipeRefresh;
    this.layPage = layPage;
    this.recyclerView = recyclerView;
  }
}
