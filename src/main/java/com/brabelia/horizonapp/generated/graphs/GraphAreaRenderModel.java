/*
 * Carries the rendered state of an area chart: an index-based x axis, a value-based y axis and the
 * data values, plus the type and show flag kept by GraphRenderModel. The three fields are final
 * and have only getters, so a constructor sets them once. The no-argument constructor builds a
 * fresh axis and data object for each instance instead of leaving them null, which keeps the
 * @NonNull getters true. Companion.fromJson turns a string into an instance.
 */
package com.brabelia.horizonapp.generated.graphs;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

/**
 * Contains the rendered values of the area chart.
 */
public class GraphAreaRenderModel extends GraphRenderModel {

    public static final Companion Companion = new Companion();

    /**
     * Configuration for index based axis.
     */
    @SerializedName("xAxis")
    private final GraphIndexAxisModel xAxis;

    /**
     * Configuration for value based axis.
     */
    @SerializedName("yAxis")
    private final GraphValueAxisModel yAxis;

    /**
     * Rendered data values.
     */
    @SerializedName("data")
    private final GraphDataValues data;

    /**
     * Default constructor. All properties get empty or default values.
     */
    public GraphAreaRenderModel() {

        super();

        xAxis = new GraphIndexAxisModel();
        yAxis = new GraphValueAxisModel();
        data = new GraphDataValues();
    };

    public GraphAreaRenderModel(@NonNull GraphRenderModelType type, boolean show, @NonNull GraphIndexAxisModel xAxis, @NonNull GraphValueAxisModel yAxis, @NonNull GraphDataValues data) {

        super(type, show);

        this.xAxis = xAxis;
        this.yAxis = yAxis;
        this.data = data;
    }

    @NonNull
    public final GraphDataValues getData() {

        return data;
    }

    @NonNull
    public final GraphIndexAxisModel getXAxis() {

        return xAxis;
    }

    @NonNull
    public final GraphValueAxisModel getYAxis() {

        return yAxis;
    }

    /**
     * Creates instances from JSON.
     */
    public static final class Companion {

        private Companion() {}

        public final GraphAreaRenderModel fromJson(@NonNull String jsonString) {

            // LookupInvoker.resolveValue gets the string, the label "jsonString" and the target
            // class. Its result is cast, so a result of any other type fails here with
            // ClassCastException.
            return (GraphAreaRenderModel) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, GraphAreaRenderModel.class);
        }
    }
}
