/*
 * Configures a value-based horizontal axis. Given a value axis model, it rebuilds model with the
 * format string read from config.getYAxis() rather than from an X-axis section, and it sets no
 * formattedLabels.
 */
package app.chart.axis;

import app.graph.view.GraphService;

import com.brabelia.horizonapp.generated.graphs.GraphBaseAxisModel;
import com.brabelia.horizonapp.generated.graphs.GraphConfig;
import com.brabelia.horizonapp.generated.graphs.GraphSeriesData;
import com.brabelia.horizonapp.generated.graphs.GraphValueAxisModel;
import com.brabelia.horizonapp.generated.graphs.GraphXAxisConfig;

import graph.layout.GraphAxisModel;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ValueXAxis extends XAxis {
    @Override
    public void applyConfig(@NotNull GraphService service,
                            @NotNull GraphConfig config,
                            @Nullable GraphBaseAxisModel model,
                            @Nullable GraphSeriesData series
    ) {
        Intrinsics.checkNotNullParameter(config, "config");

        // Other model types keep the previous model. formattedLabels is not touched here, so it
        // keeps whatever it held, which is empty after construction.
        if (model instanceof GraphValueAxisModel) {
            GraphValueAxisModel xModel = (GraphValueAxisModel) model;
            this.model = new GraphAxisModel(xModel, config.getYAxis().getFormat(), service);
        }
    }


    public ValueXAxis(@NotNull GraphXAxisConfig axisConfig) {
        super(axisConfig);
        Intrinsics.checkNotNullParameter(axisConfig, "axisConfig");
    }
}
