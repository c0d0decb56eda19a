/*
 * Render model for scatter graphs, adding two value axes, the plotted data and a list of quadrant
 * data to the type and secondary flag passed to GraphRenderModel. Unlike the bar models here, both
 * axes are GraphValueAxisModel, each with float values and optional bounds. Companion.fromJson
 * delegates parsing of a JSON string to LookupInvoker.resolveValue with this class as the target.
 */
package com.brabelia.horizonapp.generated.graphs;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class GraphScatterRenderModel extends GraphRenderModel {

    public static final GraphScatterRenderModel.Companion Companion = new GraphScatterRenderModel.Companion();

    @SerializedName("xAxis")
    private final GraphValueAxisModel xAxis;

    @SerializedName("yAxis")
    private final GraphValueAxisModel yAxis;

    @SerializedName("data")
    private final GraphDataValues data;

    @SerializedName("quadrantData")
    private final List<com.brabelia.horizonapp.generated.scatterchart.ScatterQuadrantData> quadrantData;

    public GraphScatterRenderModel(final GraphRenderModelType type, final boolean isSecondary, final GraphValueAxisModel xAxis, final GraphValueAxisModel yAxis, final GraphDataValues data, final List<? extends com.brabelia.horizonapp.generated.scatterchart.ScatterQuadrantData> quadrantData) {
        // type reaches super before the null check below runs. xAxis, yAxis, data and quadrantData
        // must all be non-null.
        super(type, isSecondary);
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(xAxis, "xAxis");
        Intrinsics.checkNotNullParameter(yAxis, "yAxis");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(quadrantData, "quadrantData");
        this.xAxis = xAxis;
        this.yAxis = yAxis;
        this.data = data;
        // Stores the caller's list reference through an unchecked cast; no copy is made.
        this.quadrantData = (List<com.brabelia.horizonapp.generated.scatterchart.ScatterQuadrantData>) quadrantData;
    }

    /**
     * Each field gets a freshly built empty object, so these four getters return non-null values
     * on a default instance.
     */
    public GraphScatterRenderModel() {
        this.xAxis = new GraphValueAxisModel();
        this.yAxis = new GraphValueAxisModel();
        this.data = new GraphDataValues();
        this.quadrantData = new ArrayList<com.brabelia.horizonapp.generated.scatterchart.ScatterQuadrantData>();
    }

    public final GraphDataValues getData() {
        return this.data;
    }

    public final List<com.brabelia.horizonapp.generated.scatterchart.ScatterQuadrantData> getQuadrantData() {
        return this.quadrantData;
    }

    public final GraphValueAxisModel getXAxis() {
        return this.xAxis;
    }

    public final GraphValueAxisModel getYAxis() {
        return this.yAxis;
    }

    public static final class Companion {
        private Companion() {
        }

        public final GraphScatterRenderModel fromJson(final String jsonString) {
            return (GraphScatterRenderModel) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, GraphScatterRenderModel.class);
        }
    }
}
