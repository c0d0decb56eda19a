/*
 * A ConstraintLayout that shows one KPI. The constructor inflates a layout into itself and gathers
 * five required child views into a KpiSingleLayoutBinding, failing with an exception that names
 * the first missing view. setupSkeleton shows a placeholder state from the config alone. bindData
 * draws the arc in full and then calls updateData. updateData refreshes the arc color, the tile,
 * the value tiles and the separator visibility. Every method goes through the binding, which is
 * set exactly once.
 */
package app.kpi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.kpi2.KpiRenderer;

import app.ui.views.KpiSingleLayoutBinding;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.kpis.KpiConfig;
import com.brabelia.horizonapp.generated.kpis.KpiData;
import com.brabelia.horizonapp.reporting.widgets.kpi.tiles.KpiTile;
import com.brabelia.horizonapp.reporting.widgets.kpi.tiles.KpiValueTile;
import com.brabelia.horizonapp.reporting.widgets.kpi.views.KpiArcView;

import formatter.FormatterRegistry;

import kotlin.jvm.internal.Intrinsics;

import util.ProtoUtilKt;
import util.ViewListUtils;

public final class KpiSingleView extends ConstraintLayout {
    /**
     * Assigned only on the constructor's success path, so every method afterwards can rely on it
     * being present.
     */
    public final KpiSingleLayoutBinding binding;

    public KpiSingleView(Context context) {
        super(context);
        // Inflating with this view as the root attaches the layout's views to it, which is why
        // findChildView can find them under this view.
        LayoutInflater.from(context).inflate(R.layout.ui_kpi_single_layout, this);
        // i tracks the id being looked up so a missing view can be reported
        int i = R.id.arcView;
        KpiArcView kpiArcView = (KpiArcView) ProtoUtilKt.findChildView(this, R.id.arcView);
        if (kpiArcView != null) {
            // For example, if arcView and kpiTile are found but kpiValueTile is not, i is
            // R.id.kpiValueTile when the chain falls through, and that id's name ends up in the
            // exception.
            i = R.id.kpiTile;
            KpiTile kpiTile = (KpiTile) ProtoUtilKt.findChildView(this, R.id.kpiTile);
            if (kpiTile != null) {
                i = R.id.kpiValueTile;
                KpiValueTile kpiValueTile = (KpiValueTile) ProtoUtilKt.findChildView(this, R.id.kpiValueTile);
                if (kpiValueTile != null) {
                    i = R.id.layKpiCanvas;
                    FrameLayout frameLayout = (FrameLayout) ProtoUtilKt.findChildView(this, R.id.layKpiCanvas);
                    if (frameLayout != null) {
                        i = R.id.laySeparator;
                        View separator = ProtoUtilKt.findChildView(this, R.id.laySeparator);
                        if (separator != null) {
                            this.binding = new KpiSingleLayoutBinding(this, kpiArcView, kpiTile, kpiValueTile, frameLayout, separator);
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. It turns the pending id into its resource name
        // for the message.
        String resourceName = getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * updateData itself only calls updateArcColor. This method is the entry point that also runs
     * updateArc before binding the rest.
     */
    public final void bindData(KpiConfig kpiConfig, KpiData kpiData, FormatterRegistry stringBuilderFormat) {
        Intrinsics.checkNotNullParameter(kpiConfig, "kpiConfig");
        Intrinsics.checkNotNullParameter(stringBuilderFormat, "formatterStore");
        KpiRenderer kpiRenderer = KpiRenderer.INSTANCE;
        KpiArcView kpiArcView = this.binding.arcView;
        Intrinsics.checkNotNullExpressionValue(kpiArcView, "binding.arcView");
        kpiRenderer.updateArc(kpiConfig, kpiData, stringBuilderFormat, kpiArcView);
        // updateData runs after updateArc and applies the color and the remaining parts on top of
        // it.
        updateData(kpiConfig, kpiData, stringBuilderFormat);
    }

    /**
     * Public on its own, so callers can refresh color, tiles and separator for new data without
     * running updateArc again.
     */
    public final void updateData(KpiConfig kpiConfig, KpiData kpiData, FormatterRegistry stringBuilderFormat) {
        Intrinsics.checkNotNullParameter(kpiConfig, "kpiConfig");
        Intrinsics.checkNotNullParameter(stringBuilderFormat, "formatterStore");
        KpiRenderer kpiRenderer = KpiRenderer.INSTANCE;
        KpiArcView kpiArcView = this.binding.arcView;
        Intrinsics.checkNotNullExpressionValue(kpiArcView, "binding.arcView");
        kpiRenderer.updateArcColor(kpiConfig, kpiData, stringBuilderFormat, kpiArcView);
        KpiTile kpiTile = this.binding.kpiTile;
        Intrinsics.checkNotNullExpressionValue(kpiTile, "binding.kpiTile");
        // A count of 1 is passed because this view holds one KPI.
        kpiRenderer.bindKpiTile(kpiConfig, kpiData, stringBuilderFormat, kpiTile, 1);
        KpiValueTile kpiValueTile = this.binding.kpiValueTile;
        Intrinsics.checkNotNullExpressionValue(kpiValueTile, "binding.kpiValueTile");
        kpiRenderer.bindValueTiles(kpiConfig, kpiData, stringBuilderFormat, kpiValueTile, true);
        // 8 is View.GONE and 0 is View.VISIBLE; an empty value-config list hides the separator.
        this.binding.laySeparator.setVisibility(kpiConfig.getValueConfigs().isEmpty() ? 8 : 0);
    }

    public final KpiSingleLayoutBinding getBinding() {
        return this.binding;
    }

    public final void setupSkeleton(KpiConfig kpiConfig) {
        Intrinsics.checkNotNullParameter(kpiConfig, "kpiConfig");
        // The placeholder does not use KpiData, so it can be shown before any data exists.
        this.binding.arcView.showDemoState();
        this.binding.kpiTile.setupSkeleton(ViewListUtils.toIntDp(100));
        // The value tiles are built from the configs alone with the flag set to true, at the size
        // from toIntDp(100), the same as the tile skeleton.
        this.binding.kpiValueTile.populate(kpiConfig.getValueConfigs(), true, ViewListUtils.toIntDp(100));
        this.binding.laySeparator.setVisibility(kpiConfig.getValueConfigs().isEmpty() ? 8 : 0);
    }
}
