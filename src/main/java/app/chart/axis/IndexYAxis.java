/*
 * Configures an index-based vertical axis by rebuilding model from an index axis model and the
 * chart config. Unlike the horizontal variant, it produces no formatted value labels.
 */
package app.chart.axis;

import app.graph.view.GraphService;

import com.brabelia.horizonapp.generated.graphs.GraphAxisPositionType;
import com.brabelia.horizonapp.generated.graphs.GraphBaseAxisModel;
import com.brabelia.horizonapp.generated.graphs.GraphConfig;
import com.brabelia.horizonapp.generated.graphs.GraphIndexAxisModel;
import com.brabelia.horizonapp.generated.graphs.GraphSeriesData;
import com.brabelia.horizonapp.generated.graphs.GraphYAxisConfig;

import graph.layout.GraphAxisModel;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IndexYAxis extends YAxisRenderer {

    @Override
    public void applyConfig(@NotNull GraphService service,
                            @NotNull GraphConfig config,
                            @Nullable GraphBaseAxisModel model, @Nullable GraphSeriesData series) {
        Intrinsics.checkNotNullParameter(config, "config");

        // A null model, or a model of another type, keeps the previous model.
        if (model instanceof GraphIndexAxisModel) {
            GraphIndexAxisModel yModel = (GraphIndexAxisModel) model;
            this.model = new GraphAxisModel(yModel, config, service);
        }

    }


    /**
     * Position and axis config go straight to YAxisRenderer; the null checks run only after that
     * super call.
     */
    public IndexYAxis(@NotNull GraphAxisPositionType position, @NotNull GraphYAxisConfig axisConfig) {
        super(position, axisConfig);
        Intrinsics.checkNotNullParameter(position, "position");
        Intrinsics.checkNotNullParameter(axisConfig, "axisConfig");
    }
}
