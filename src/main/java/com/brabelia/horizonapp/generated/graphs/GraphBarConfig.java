/*
 * Holds the settings of one bar-chart series (percent format, bar colour format and data label
 * type) on top of the shared series fields kept by GraphSeriesConfig. The fields are final with
 * getters only. The no-argument constructor fills empty strings and GraphDataLabelType.UNKNOWN;
 * the full constructor takes the seven shared values and then the three bar values.
 * Companion.fromJson builds an instance from a string.
 */
package com.brabelia.horizonapp.generated.graphs;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

/**
 * Contains the configuration of the bar chart.
 */
public class GraphBarConfig extends GraphSeriesConfig {

    public static final Companion Companion = new Companion();

    /**
     * Format to show the percent.
     */
    @SerializedName("percentFormat")
    private final String percentFormat;

    /**
     * Format for defining bar color.
     */
    @SerializedName("barColorFormat")
    private final String barColorFormat;

    /**
     * Data point label type.
     */
    @SerializedName("dataLabelType")
    private final GraphDataLabelType dataLabelType;

    /**
     * Default constructor. All properties get empty or default values.
     */
    public GraphBarConfig() {

        super();

        percentFormat = "";
        barColorFormat = "";
        // The default label type is UNKNOWN rather than null, which keeps the @NonNull promise of
        // getDataLabelType.
        dataLabelType = GraphDataLabelType.UNKNOWN;
    };

    public GraphBarConfig(@NonNull String seriesId, @NonNull GraphType type, @NonNull GraphMode mode, boolean show, @NonNull String label, @NonNull String format, @NonNull String breakdownFormat, @NonNull String percentFormat, @NonNull String barColorFormat, @NonNull GraphDataLabelType dataLabelType) {

        // The seven shared series values go to GraphSeriesConfig; the three bar fields are stored
        // below as given.
        super(seriesId, type, mode, show, label, format, breakdownFormat);

        this.percentFormat = percentFormat;
        this.barColorFormat = barColorFormat;
        this.dataLabelType = dataLabelType;
    }

    @NonNull
    public final String getBarColorFormat() {

        return barColorFormat;
    }

    @NonNull
    public final GraphDataLabelType getDataLabelType() {

        return dataLabelType;
    }

    @NonNull
    public final String getPercentFormat() {

        return percentFormat;
    }

    /**
     * Creates instances from JSON.
     */
    public static final class Companion {

        private Companion() {}

        public final GraphBarConfig fromJson(@NonNull String jsonString) {

            // Delegates to LookupInvoker.resolveValue with the string and this class, then casts
            // the result to GraphBarConfig.
            return (GraphBarConfig) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, GraphBarConfig.class);
        }
    }
}
