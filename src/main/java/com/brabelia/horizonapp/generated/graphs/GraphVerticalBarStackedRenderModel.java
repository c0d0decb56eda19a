/*
 * Render model for stacked vertical bar graphs, with the same fields as
 * GraphVerticalBarRenderModel: an index axis on x, a value axis on y and the plotted data, plus
 * the type and secondary flag passed to GraphRenderModel. The two classes share no code beyond
 * that superclass, so a field added to one is not present in the other. Companion.fromJson parses
 * a JSON string through LookupInvoker.resolveValue.
 */
package com.brabelia.horizonapp.generated.graphs;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class GraphVerticalBarStackedRenderModel extends GraphRenderModel {

    public static final GraphVerticalBarStackedRenderModel.Companion Companion = new GraphVerticalBarStackedRenderModel.Companion();

    @SerializedName("xAxis")
    private final GraphIndexAxisModel xAxis;

    @SerializedName("yAxis")
    private final GraphValueAxisModel yAxis;

    @SerializedName("data")
    private final GraphDataValues data;

    public GraphVerticalBarStackedRenderModel(final GraphRenderModelType type, final boolean isSecondary, final GraphIndexAxisModel xAxis, final GraphValueAxisModel yAxis, final GraphDataValues data) {
        // type goes to super before the null checks below. xAxis, yAxis and data must all be
        // non-null, and the constructor accepts any GraphRenderModelType.
        super(type, isSecondary);
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(xAxis, "xAxis");
        Intrinsics.checkNotNullParameter(yAxis, "yAxis");
        Intrinsics.checkNotNullParameter(data, "data");
        this.xAxis = xAxis;
        this.yAxis = yAxis;
        this.data = data;
    }

    /**
     * Each field starts as a freshly built empty object, so getData, getXAxis and getYAxis return
     * non-null values on a default instance.
     */
    public GraphVerticalBarStackedRenderModel() {
        this.xAxis = new GraphIndexAxisModel();
        this.yAxis = new GraphValueAxisModel();
        this.data = new GraphDataValues();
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

    public static final class Companion {
        private Companion() {
        }

        public final GraphVerticalBarStackedRenderModel fromJson(final String jsonString) {
            return (GraphVerticalBarStackedRenderModel) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, GraphVerticalBarStackedRenderModel.class);
        }
    }
}
