/*
 * Holds a line graph's render model: an index axis on x, a value axis on the left, an optional
 * second value axis on the right, and the data values. These sit on top of GraphRenderModel's type
 * and empty-values flag. The Companion's fromJson hands JSON text to LookupInvoker.resolveValue
 * and casts the result to this class.
 */
package com.brabelia.horizonapp.generated.graphs;

import app.reflect.LookupInvoker;

import com.google.gson.annotations.SerializedName;

public class GraphLineRenderModel extends GraphRenderModel {
    public static final Companion Companion = new Companion();
    @SerializedName(value = "xAxis")
    private final GraphIndexAxisModel xAxis;
    @SerializedName(value = "yAxis")
    private final GraphValueAxisModel yAxis;
    @SerializedName(value = "yAxisRight")
    private final GraphValueAxisModel yAxisRight;
    @SerializedName(value = "data")
    private final GraphDataValues data;

    /**
     * yAxisRight starts as null here, while the other fields get empty models.
     */
    public GraphLineRenderModel () {
        this.xAxis = new GraphIndexAxisModel();
        this.yAxis = new GraphValueAxisModel();
        this.yAxisRight = null;
        this.data = new GraphDataValues();
    }

    /**
     * yAxisRight is the one reference argument not null-checked, so a graph without a right axis
     * passes null and getYAxisRight then returns null; callers must test for it.
     */
    public GraphLineRenderModel (GraphRenderModelType type, boolean hasEmptyValues, GraphIndexAxisModel xAxis, GraphValueAxisModel yAxis, GraphValueAxisModel yAxisRight, GraphDataValues data) {
        super(type, hasEmptyValues);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(xAxis, "xAxis");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(yAxis, "yAxis");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
        this.xAxis = xAxis;
        this.yAxis = yAxis;
        this.yAxisRight = yAxisRight;
        this.data = data;
    }

    public final GraphDataValues getData() {
        return this.data;
    }

    public final GraphIndexAxisModel getXAxis() {
        return this.xAxis;
    }

    public final GraphValueAxisModel getYAxis() {
        return this.yAxis;
    }

    public final GraphValueAxisModel getYAxisRight() {
        return this.yAxisRight;
    }

    public static final class Companion {
        public final GraphLineRenderModel fromJson(String jsonString) {
             return (GraphLineRenderModel)LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, GraphLineRenderModel.class);
        }

        private Companion () {
        }
    }
}
