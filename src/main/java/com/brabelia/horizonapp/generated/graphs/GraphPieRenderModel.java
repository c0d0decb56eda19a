/*
 * Holds a pie graph's render model: one index axis (xAxis) and the data values, on top of the type
 * and empty-values flag from GraphRenderModel, with no value axis. The Companion's fromJson hands
 * JSON text to LookupInvoker.resolveValue and casts the result.
 */
package com.brabelia.horizonapp.generated.graphs;

import app.reflect.LookupInvoker;

import com.google.gson.annotations.SerializedName;

public class GraphPieRenderModel extends GraphRenderModel {
    public static final Companion Companion = new Companion();
    @SerializedName(value = "xAxis")
    private final GraphIndexAxisModel xAxis;
    @SerializedName(value = "data")
    private final GraphDataValues data;

    public GraphPieRenderModel () {
        this.xAxis = new GraphIndexAxisModel();
        this.data = new GraphDataValues();
    }

    /**
     * xAxis and data are checked for null only after super(type, hasEmptyValues) has already run.
     */
    public GraphPieRenderModel (GraphRenderModelType type, boolean hasEmptyValues, GraphIndexAxisModel xAxis, GraphDataValues data) {
        super(type, hasEmptyValues);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(xAxis, "xAxis");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
        this.xAxis = xAxis;
        this.data = data;
    }

    public final GraphDataValues getData() {
        return this.data;
    }

    public final GraphIndexAxisModel getXAxis() {
        return this.xAxis;
    }

    public static final class Companion {
        public final GraphPieRenderModel fromJson(String jsonString) {
             return (GraphPieRenderModel)LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, GraphPieRenderModel.class);
        }

        private Companion () {
        }
    }
}
