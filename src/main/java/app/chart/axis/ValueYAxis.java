/*
 * Configures a value-based vertical axis. It uses isRight to pick the right or the default Y-axis
 * section of the config, reads that section's format string, and builds model from a value axis
 * model with that format.
 */
package app.chart.axis;

import app.graph.view.GraphService;

import com.brabelia.horizonapp.generated.graphs.GraphAxisPositionType;
import com.brabelia.horizonapp.generated.graphs.GraphBaseAxisModel;
import com.brabelia.horizonapp.generated.graphs.GraphConfig;
import com.brabelia.horizonapp.generated.graphs.GraphSeriesData;
import com.brabelia.horizonapp.generated.graphs.GraphValueAxisModel;
import com.brabelia.horizonapp.generated.graphs.GraphYAxisConfig;

import graph.layout.GraphAxisModel;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ValueYAxis extends YAxisRenderer {
    @Override
    public void applyConfig(@NotNull GraphService service,
                            @NotNull GraphConfig config,
                            @Nullable GraphBaseAxisModel model, @Nullable GraphSeriesData series) {
        Intrinsics.checkNotNullParameter(config, "config");

        // isRight must already hold the final side when this runs, because it decides which
        // section's format is used.
        GraphYAxisConfig yAxis = this.isRight ? config.getYAxisRight() : config.getYAxis();
        String label = yAxis.getFormat();
        // The format is read before the type check, but only a value axis model replaces model;
        // any other model keeps the old one.
        if (model instanceof GraphValueAxisModel) {
            GraphValueAxisModel yModel = (GraphValueAxisModel) model;
            this.model = new GraphAxisModel(yModel, label, service);
        }
    }

    public ValueYAxis(@NotNull GraphAxisPositionType position, @NotNull GraphYAxisConfig axisConfig) {
        super(position, axisConfig);
        Intrinsics.checkNotNullParameter(position, "position");
        Intrinsics.checkNotNullParameter(axisConfig, "axisConfig");
    }
}
