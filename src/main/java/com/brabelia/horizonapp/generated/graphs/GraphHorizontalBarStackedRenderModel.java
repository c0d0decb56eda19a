/*
 * Holds the render model for a stacked horizontal bar graph: a value axis on x, an index
 * (category) axis on y, and the data values. These sit on top of the type and empty-values flag
 * kept by GraphRenderModel. Either constructor gives all three fields a value, and the full
 * constructor refuses null for each. The Companion's fromJson hands JSON text to
 * LookupInvoker.resolveValue and casts the result to this class.
 */
package com.brabelia.horizonapp.generated.graphs;

import app.reflect.LookupInvoker;

import com.google.gson.annotations.SerializedName;

public class GraphHorizontalBarStackedRenderModel extends GraphRenderModel {
    public static final Companion Companion = new Companion();
    @SerializedName(value = "xAxis")
    private final GraphValueAxisModel xAxis;
    @SerializedName(value = "yAxis")
    private final GraphIndexAxisModel yAxis;
    @SerializedName(value = "data")
    private final GraphDataValues data;

    /**
     * Gives empty axis and data models instead of nulls, so an instance made this way starts with
     * no null axes or data.
     */
    public GraphHorizontalBarStackedRenderModel () {
        this.xAxis = new GraphValueAxisModel();
        this.yAxis = new GraphIndexAxisModel();
        this.data = new GraphDataValues();
    }

    public GraphHorizontalBarStackedRenderModel (GraphRenderModelType type, boolean hasEmptyValues, GraphValueAxisModel xAxis, GraphIndexAxisModel yAxis, GraphDataValues data) {
        // Java needs super(...) first, so the superclass receives type before the null checks
        // below run.
        super(type, hasEmptyValues);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(xAxis, "xAxis");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(yAxis, "yAxis");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
        this.xAxis = xAxis;
        this.yAxis = yAxis;
        this.data = data;
    }

    public final GraphDataValues getData() {
        return this.data;
    }

    public final GraphValueAxisModel getXAxis() {
        return this.xAxis;
    }

    public final GraphIndexAxisModel getYAxis() {
        return this.yAxis;
    }

    public static final class Companion {
        /**
         * Passes the string twice, with the label "jsonString" and this class, and casts whatever
         * comes back; an object of another type would throw ClassCastException.
         */
        public final GraphHorizontalBarStackedRenderModel fromJson(String jsonString) {
             return (GraphHorizontalBarStackedRenderModel)LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, GraphHorizontalBarStackedRenderModel.class);
        }

        private Companion () {
        }
    }
}
