/*
 * Inflates or binds the dashboard host's layout and exposes its content container, status view,
 * page bar, filter bar and loading container. bind looks each view up in a fixed order and fails
 * on the first missing one, so a binding is never built with a null view. The content container is
 * found under layDashboardContent, the id that the host and its survey handler use for page
 * fragments.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.fragments.views.DashboardBarView;
import com.brabelia.horizonapp.fragments.views.DashboardFilterBarView;
import com.fenlanor.platform.ui.placeholder.PlaceholderView;

/** Views of layout frag_dashboard_main, the dashboard host. */
public final class FragDashboardMainBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final PlaceholderView statusView;

  @NonNull
  public final DashboardBarView pageBar;

  @NonNull
  public final DashboardFilterBarView pagesToolbar;

  @NonNull
  public final FrameLayout layLoadingContainer;

  private FragDashboardMainBinding(@NonNull FrameLayout root, @NonNull FrameLayout contentFrame,
      @NonNull PlaceholderView statusView, @NonNull DashboardBarView pageBar,
      @NonNull DashboardFilterBarView pagesToolbar, @NonNull FrameLayout layLoadingContainer) {
    this.root = root;
    this.contentFrame = contentFrame;
    this.statusView = statusView;
    this.pageBar = pageBar;
    this.pagesToolbar = pagesToolbar;
    this.layLoadingContainer = layLoadingContainer;
  }

  @NonNull
  public static FragDashboardMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand only when asked, so parent may be null whenever
    // attachToParent is false.
    View view = inflater.inflate(R.layout.frag_dashboard_main, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragDashboardMainBinding bind(@NonNull View view) {
    // id always holds the last id looked for, so the exception below names the first view that was
    // not found.
    int id = R.id.layDashboardContent;
    FrameLayout contentFrame = ViewBindings.findChildViewById(view, id);
    if (contentFrame != null) {
      id = R.id.statusView;
      PlaceholderView statusView = ViewBindings.findChildViewById(view, id);
      if (statusView != null) {
        id = R.id.pageBar;
        DashboardBarView pageBar = ViewBindings.findChildViewById(view, id);
        if (pageBar != null) {
          id = R.id.pagesToolbar;
          DashboardFilterBarView pagesToolbar = ViewBindings.findChildViewById(view, id);
          if (pagesToolbar != null) {
            id = R.id.layLoadingContainer;
            FrameLayout layLoadingContainer = ViewBindings.findChildViewById(view, id);
            if (layLoadingContainer != null) {
              // The root must be a FrameLayout; any other root type throws ClassCastException.
              return new FragDashboardMainBinding((FrameLayout) view, contentFrame, statusView,
                  pageBar, pagesToolbar, layLoadingContainer);
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null, so id still holds that view's id.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
