/*
 * Plain holder for the dashboard bar's views: the constructor copies each argument into a final
 * public field, and nothing here inflates, looks up or checks a view, so the caller must already
 * have found every view of the merged layout.
 */
package app.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenlanor.platform.ui.button.ImageBadgeButton;
import com.google.android.material.tabs.TabLayout;

/** Views of layout dashboard_bar, merged into the DashboardBarView that is the root. */
public final class DashboardBarBinding {
  @NonNull
  public final View root;

  @NonNull
  public final ImageBadgeButton badgeButton;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleView;

  public DashboardBarBinding(@NonNull View root, @NonNull ImageBadgeButton badgeButton,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView logoView,
      @NonNull TabLayout tabLayout, @NonNull TextView titleView) {
    this.root = root;
    this.badgeButton = badgeButton;
    this.constraintLayout = constraintLayout;
    this.logoView = logoView;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
  }
}
