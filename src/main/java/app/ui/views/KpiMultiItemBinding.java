/*
 * Inflates the multi-KPI item layout without a parent and binds its arc view and two tiles.
 * inflate looks up four children in a fixed order, stops at the first missing one, and throws
 * NullPointerException naming that id. The separator is required to exist but is not kept. The
 * root is cast to LinearLayout only after all the children are found.
 */
package app.ui.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.reporting.widgets.kpi.tiles.KpiTile;
import com.brabelia.horizonapp.reporting.widgets.kpi.tiles.KpiValueTile;
import com.brabelia.horizonapp.reporting.widgets.kpi.views.KpiArcView;

import androidx.viewbinding.ViewBindings;

public final class KpiMultiItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final KpiArcView arcView;

  @NonNull
  public final KpiTile kpiTile;

  @NonNull
  public final KpiValueTile kpiValueTile;

  public KpiMultiItemBinding(@NonNull LinearLayout rootView, @NonNull KpiArcView arcView,
      @NonNull KpiTile kpiTile, @NonNull KpiValueTile kpiValueTile, @NonNull View separator2) {
    this.rootView = rootView;
    this.arcView = arcView;
    this.kpiTile = kpiTile;
    this.kpiValueTile = kpiValueTile;
  }

  @NonNull
  public static KpiMultiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing null means the inflated root gets no layout parameters from a parent, and the parent
    // argument is never read.
    View rootView = inflater.inflate(R.layout.ui_kpi_multi_item, null, false);
    // The layout is always inflated without a parent; attaching is not supported.
    if (attachToParent) {
      // throw null raises a NullPointerException, so a true attachToParent always fails after the
      // layout has already been inflated.
      throw null;
    }
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was missing.
    missingId: {
      id = R.id.arcView;
      KpiArcView arcView = (KpiArcView) ViewBindings.findChildViewById(rootView, id);
      if (arcView == null) {
        break missingId;
      }

      id = R.id.kpiTile;
      KpiTile kpiTile = (KpiTile) ViewBindings.findChildViewById(rootView, id);
      if (kpiTile == null) {
        break missingId;
      }

      id = R.id.kpiValueTile;
      KpiValueTile kpiValueTile = (KpiValueTile) ViewBindings.findChildViewById(rootView, id);
      if (kpiValueTile == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException instead of the
      // missing-view error.
      return new KpiMultiItemBinding((LinearLayout) rootView, arcView, kpiTile, kpiValueTile,
          separator2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
