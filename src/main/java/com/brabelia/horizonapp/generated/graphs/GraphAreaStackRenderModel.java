/*
 * Carries the rendered state of a stacked area chart in the same shape as the plain area model: an
 * index x axis, a value y axis and the data values, with the type and show flag held by
 * GraphRenderModel. The fields are final and exposed only through getters. An instance comes
 * either from a constructor or from a string passed to Companion.fromJson.
 */
package com.brabelia.horizonapp.generated.graphs;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

/**
 * Contains the rendered values of the stacked area chart.
 */
public class GraphAreaStackRenderModel extends GraphRenderModel {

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
    public GraphAreaStackRenderModel() {

        super();

        // Each default instance gets its own new axis and data objects, so two default models
        // never share them and no getter returns null.
        xAxis = new GraphIndexAxisModel();
        yAxis = new GraphValueAxisModel();
        data = new GraphDataValues();
    };

    public GraphAreaStackRenderModel(@NonNull GraphRenderModelType type, boolean show, @NonNull GraphIndexAxisModel xAxis, @NonNull GraphValueAxisModel yAxis, @NonNull GraphDataValues data) {

        super(type, show);

        // The arguments are stored as given, not copied; the getters hand back these same
        // references.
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

        public final GraphAreaStackRenderModel fromJson(@NonNull String jsonString) {

            // The string goes to LookupInvoker.resolveValue together with the label "jsonString"
            // and the target class, and the result is cast to this type.
            return (GraphAreaStackRenderModel) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, GraphAreaStackRenderModel.class);
        }
    }
}
