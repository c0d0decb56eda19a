/*
 * Gets the data payload out of a graph render model by checking its declared type tag against its
 * concrete class. A mismatch, or a tag not handled here, gives a newly constructed GraphDataValues
 * instead. getSeriesList builds on getDataValues, so both share the same fallback.
 */
package app.graphs2;

import com.brabelia.horizonapp.generated.graphs.GraphAreaRenderModel;
import com.brabelia.horizonapp.generated.graphs.GraphAreaStackRenderModel;
import com.brabelia.horizonapp.generated.graphs.GraphDataValues;
import com.brabelia.horizonapp.generated.graphs.GraphHorizontalBarRenderModel;
import com.brabelia.horizonapp.generated.graphs.GraphHorizontalBarStackedRenderModel;
import com.brabelia.horizonapp.generated.graphs.GraphLineRenderModel;
import com.brabelia.horizonapp.generated.graphs.GraphPieRenderModel;
import com.brabelia.horizonapp.generated.graphs.GraphRenderModel;
import com.brabelia.horizonapp.generated.graphs.GraphScatterRenderModel;
import com.brabelia.horizonapp.generated.graphs.GraphSeriesData;
import com.brabelia.horizonapp.generated.graphs.GraphVerticalBarRenderModel;
import com.brabelia.horizonapp.generated.graphs.GraphVerticalBarStackedRenderModel;

import java.util.List;

public final class GraphDataKt {
    /**
     * A model whose tag and class disagree gets its list from the default-constructed fallback
     * rather than failing with a cast error.
     */
    public static final List<GraphSeriesData> getSeriesList(GraphRenderModel graphRenderModel) {
        return getDataValues(graphRenderModel).getDataList();
    }

    // Returns the model's data when its type matches its class, otherwise empty values
    public static final GraphDataValues getDataValues(GraphRenderModel graphRenderModel) {
        // Switching on an enum throws NullPointerException if getType returns null, so callers
        // must pass a model with its type set.
        switch (graphRenderModel.getType()) {
            case AREA:
                // The instanceof guard stops a ClassCastException when the tag says AREA but the
                // object is another class. That case breaks out to the fallback return.
                if (graphRenderModel instanceof GraphAreaRenderModel) {
                    return ((GraphAreaRenderModel) graphRenderModel).getData();
                }
                break;
            case AREA_STACK:
                if (graphRenderModel instanceof GraphAreaStackRenderModel) {
                    return ((GraphAreaStackRenderModel) graphRenderModel).getData();
                }
                break;
            case HORIZONTAL_BAR:
                if (graphRenderModel instanceof GraphHorizontalBarRenderModel) {
                    return ((GraphHorizontalBarRenderModel) graphRenderModel).getData();
                }
                break;
            case HORIZONTAL_BAR_STACKED:
                if (graphRenderModel instanceof GraphHorizontalBarStackedRenderModel) {
                    return ((GraphHorizontalBarStackedRenderModel) graphRenderModel).getData();
                }
                break;
            case LINE:
                if (graphRenderModel instanceof GraphLineRenderModel) {
                    return ((GraphLineRenderModel) graphRenderModel).getData();
                }
                break;
            case PIE:
                if (graphRenderModel instanceof GraphPieRenderModel) {
                    return ((GraphPieRenderModel) graphRenderModel).getData();
                }
                break;
            case SCATTER:
                if (graphRenderModel instanceof GraphScatterRenderModel) {
                    return ((GraphScatterRenderModel) graphRenderModel).getData();
                }
                break;
            case VERTICAL_BAR:
                if (graphRenderModel instanceof GraphVerticalBarRenderModel) {
                    return ((GraphVerticalBarRenderModel) graphRenderModel).getData();
                }
                break;
            case VERTICAL_BAR_STACKED:
                if (graphRenderModel instanceof GraphVerticalBarStackedRenderModel) {
                    return ((GraphVerticalBarStackedRenderModel) graphRenderModel).getData();
                }
                break;
            // This branch catches enum constants not listed above, which get the fallback too.
            default:
                break;
        }
        // Each call here allocates its own instance, so no two callers share a fallback object.
        // For example, a PIE-tagged GraphLineRenderModel lands here.
        return new GraphDataValues();
    }
}
