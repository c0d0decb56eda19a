/*
 * Render model that extends GraphRenderModel with a value-axis model on x, an index-axis model on
 * y, the GraphDataValues to draw, and two boolean flags. All fields are final with getters only
 * and are serialised under their own names. Companion.fromJson reads JSON as this class.
 */
package com.brabelia.horizonapp.generated.graphs;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.Intrinsics;

public class GraphHorizontalBarRenderModel extends GraphRenderModel {
    public static final GraphHorizontalBarRenderModel.Companion Companion = new GraphHorizontalBarRenderModel.Companion(null);

    /**
     * Axis kinds are fixed by field type: x is always a GraphValueAxisModel and y always a
     * GraphIndexAxisModel.
     */
    @SerializedName("xAxis")
    private final GraphValueAxisModel xAxis;

    @SerializedName("yAxis")
    private final GraphIndexAxisModel yAxis;

    @SerializedName("data")
    private final GraphDataValues data;

    @SerializedName("usePaletteColorForPoints")
    private final boolean usePaletteColorForPoints;

    @SerializedName("useDataLabelType")
    private final boolean useDataLabelType;

    /**
     * Defaults: fresh axis models, an empty GraphDataValues (whose base is null), and both flags
     * false; the superclass is built with its own no-arg constructor.
     */
    public GraphHorizontalBarRenderModel() {
        this.xAxis = new GraphValueAxisModel();
        this.yAxis = new GraphIndexAxisModel();
        this.data = new GraphDataValues();
        this.usePaletteColorForPoints = false;
        this.useDataLabelType = false;
    }

    public GraphHorizontalBarRenderModel(GraphRenderModelType type,
                                         boolean usesLocalCalculatedAnnotations,
                                         GraphValueAxisModel xAxis,
                                         GraphIndexAxisModel yAxis,
                                         GraphDataValues data,
                                         boolean usePaletteColorForPoints,
                                         boolean useDataLabelType) {
        // type and usesLocalCalculatedAnnotations belong to GraphRenderModel. The three object
        // arguments here throw when null, while the two booleans need no check.
        super(type, usesLocalCalculatedAnnotations);
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(xAxis, "xAxis");
        Intrinsics.checkNotNullParameter(yAxis, "yAxis");
        Intrinsics.checkNotNullParameter(data, "data");
        this.xAxis = xAxis;
        this.yAxis = yAxis;
        this.data = data;
        this.usePaletteColorForPoints = usePaletteColorForPoints;
        this.useDataLabelType = useDataLabelType;
    }

    public final GraphDataValues getData() {
        return this.data;
    }

    public final boolean getUseDataLabelType() {
        return this.useDataLabelType;
    }

    public final boolean getUsePaletteColorForPoints() {
        return this.usePaletteColorForPoints;
    }

    public final GraphValueAxisModel getXAxis() {
        return this.xAxis;
    }

    public final GraphIndexAxisModel getYAxis() {
        return this.yAxis;
    }
    public static final class Companion {
        private Companion() {}

        // Marker constructor used to create the static Companion instance.
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Result of LookupInvoker.resolveValue is cast to GraphHorizontalBarRenderModel.
         */
        public final GraphHorizontalBarRenderModel fromJson(String jsonString) {
            return (GraphHorizontalBarRenderModel) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, GraphHorizontalBarRenderModel.class);
        }

    }
}
