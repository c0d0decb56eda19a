/*
 * Configures an index-based horizontal axis. Given an index axis model, it rebuilds model and, if
 * the axis is visible, formats every series value into formattedLabels, which XAxis joins with the
 * category labels.
 */
package app.chart.axis;

import app.graph.view.GraphService;

import com.brabelia.horizonapp.generated.graphs.GraphBaseAxisModel;
import com.brabelia.horizonapp.generated.graphs.GraphBaseConfig;
import com.brabelia.horizonapp.generated.graphs.GraphConfig;
import com.brabelia.horizonapp.generated.graphs.GraphIndexAxisModel;
import com.brabelia.horizonapp.generated.graphs.GraphSeriesData;
import com.brabelia.horizonapp.generated.graphs.GraphXAxisConfig;

import graph.layout.GraphAxisModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IndexXAxis extends XAxis {
    @Override
    public void applyConfig(@NotNull GraphService service,
                            @NotNull GraphConfig config,
                            @Nullable GraphBaseAxisModel model,
                            @Nullable GraphSeriesData series
    ) {
        Intrinsics.checkNotNullParameter(config, "config");

        // Any other model type leaves both model and formattedLabels as they were.
        if (model instanceof GraphIndexAxisModel) {
            GraphIndexAxisModel xModel = (GraphIndexAxisModel) model;
            this.model = new GraphAxisModel(xModel, config, service);

            GraphBaseConfig xConfig = config.getBaseConfig();
            ArrayList arrayList = new ArrayList();
            // The axis counts as visible when it has a non-empty base id and is not hidden. When
            // it is invisible or has no series, the list stays empty, so labels are shown without
            // joining.
            boolean visible = xConfig.getBaseId().length() > 0 && !xConfig.getHide();
            if (visible && series != null) {
                // One formatted string is produced per value, in order. XAxis reads this list by
                // label index, so it needs at least as many entries as there are labels.
                for (Float val : series.getValues()) {
                    String formatted = service.formatterStore.format(xConfig.getFormat(), val);
                    arrayList.add(formatted);
                }
            }
            formattedLabels = arrayList;
        }
    }

    public IndexXAxis(@NotNull GraphXAxisConfig axisConfig) {
        super(axisConfig);
        Intrinsics.checkNotNullParameter(axisConfig, "axisConfig");
    }
}
