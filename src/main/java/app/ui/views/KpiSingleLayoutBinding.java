/*
 * Holds the single KPI layout's views in final fields set by the constructor: the arc view, the
 * two tiles, the canvas frame and a separator, with no lookup, inflation or checks done here.
 */
package app.ui.views;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.brabelia.horizonapp.reporting.widgets.kpi.tiles.KpiTile;
import com.brabelia.horizonapp.reporting.widgets.kpi.tiles.KpiValueTile;
import com.brabelia.horizonapp.reporting.widgets.kpi.views.KpiArcView;

/** Views of layout ui_kpi_single_layout, merged into the KpiSingleView that is the root. */
public final class KpiSingleLayoutBinding {
  @NonNull
  public final View root;

  @NonNull
  public final KpiArcView arcView;

  @NonNull
  public final KpiTile kpiTile;

  @NonNull
  public final KpiValueTile kpiValueTile;

  /**
   * A FrameLayout, so views placed in it stack on top of each other unless gravity or margins move
   * them.
   */
  @NonNull
  public final FrameLayout layKpiCanvas;

  @NonNull
  public final View laySeparator;

  public KpiSingleLayoutBinding(@NonNull View root, @NonNull KpiArcView arcView,
      @NonNull KpiTile kpiTile, @NonNull KpiValueTile kpiValueTile,
      @NonNull FrameLayout layKpiCanvas, @NonNull View laySeparator) {
    this.root = root;
    this.arcView = arcView;
    this.kpiTile = kpiTile;
    this.kpiValueTile = kpiValueTile;
    this.layKpiCanvas = layKpiCanvas;
    this.laySeparator = laySeparator;
  }
}
