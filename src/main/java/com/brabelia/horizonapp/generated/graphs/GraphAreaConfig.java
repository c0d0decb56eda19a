/*
 * Holds the settings of one area-chart series (dot colour format, dot size and line width) on top
 * of the shared series fields that are passed up to GraphSeriesConfig. Every field is final and
 * has no setter, so the values are fixed by whichever constructor runs. The no-argument
 * constructor gives empty strings and zero sizes, while the other constructor takes all ten
 * values. Callers read the values through the getters or build an instance from a string with
 * Companion.fromJson.
 */
package com.brabelia.horizonapp.generated.graphs;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

/**
 * Contains the configuration of the area chart.
 */
public class GraphAreaConfig extends GraphSeriesConfig {

    /**
     * Single shared instance through which callers reach fromJson, as in
     * GraphAreaConfig.Companion.fromJson(text).
     */
    public static final Companion Companion = new Companion();

    /**
     * Format for defining point color.
     */
    @SerializedName("dotColorFormat")
    private final String dotColorFormat;

    /**
     * Dot size.
     */
    @SerializedName("dotSize")
    private final float dotSize;

    /**
     * Line width.
     */
    @SerializedName("lineWidth")
    private final float lineWidth;

    /**
     * Default constructor. All properties get empty or default values.
     */
    public GraphAreaConfig() {

        super();

        dotColorFormat = "";
        dotSize = 0.0f;
        lineWidth = 0.0f;
    };

    public GraphAreaConfig(@NonNull String seriesId, @NonNull GraphType type, @NonNull GraphMode mode, boolean show, @NonNull String label, @NonNull String format, @NonNull String breakdownFormat, @NonNull String dotColorFormat, float dotSize, float lineWidth) {

        // The first seven arguments go to the parent unchanged; only the last three are stored in
        // this class.
        super(seriesId, type, mode, show, label, format, breakdownFormat);

        this.dotColorFormat = dotColorFormat;
        this.dotSize = dotSize;
        this.lineWidth = lineWidth;
    }

    @NonNull
    public final String getDotColorFormat() {

        return dotColorFormat;
    }

    public final float getDotSize() {

        return dotSize;
    }

    public final float getLineWidth() {

        return lineWidth;
    }

    /**
     * Creates instances from JSON.
     */
    public static final class Companion {

        private Companion() {}

        public final GraphAreaConfig fromJson(@NonNull String jsonString) {

            return (GraphAreaConfig) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, GraphAreaConfig.class);
        }
    }
}
