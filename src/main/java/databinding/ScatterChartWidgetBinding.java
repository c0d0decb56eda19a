/*
 * Binds the scatter chart widget layout through the inherited binding. inflate uses the inherited
 * inflateRoot for the root, then bind, so both paths build the binding the same way.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The scatter_chart_widget binding as the scatter widget view inflates it. */
public final class ScatterChartWidgetBinding extends app.ui.views.ScatterChartWidgetBinding {
  private ScatterChartWidgetBinding(@NonNull View rootView) {
    super(rootView);
  }

  @NonNull
  public static ScatterChartWidgetBinding bind(@NonNull View rootView) {
    return new ScatterChartWidgetBinding(rootView);
  }

  @NonNull
  public static ScatterChartWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Whether the view is attached to parent depends on inflateRoot with the same flag.
    return bind(inflateRoot(inflater, parent, attachToParent));
  }
}
