/*
 * Series config for scatter graphs, adding a show-values flag and a list of per-item configs to
 * the common fields kept by GraphSeriesConfig. The full constructor passes the shared fields up to
 * the superclass. Companion.fromJson hands a JSON string to LookupInvoker.resolveValue with this
 * class as the target.
 */
package com.brabelia.horizonapp.generated.graphs;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class GraphScatterConfig extends GraphSeriesConfig {

    public static final GraphScatterConfig.Companion Companion = new GraphScatterConfig.Companion();

    @SerializedName("showValues")
    private final boolean showValues;

    @SerializedName("itemConfigs")
    private final List<com.brabelia.horizonapp.generated.scatterchart.ScatterChartItemConfig> itemConfigs;

    public GraphScatterConfig(final String seriesId, final com.brabelia.horizonapp.generated.graphs.GraphType type, final com.brabelia.horizonapp.generated.graphs.GraphMode mode, final boolean isSecondary, final String label, final String format, final String breakdownFormat, final boolean showValues, final List<? extends com.brabelia.horizonapp.generated.scatterchart.ScatterChartItemConfig> itemConfigs) {
        // super runs first and rejects a null seriesId, type, mode, label, format or
        // breakdownFormat itself, so of the checks below only the itemConfigs check can still
        // fail.
        super(seriesId, type, mode, isSecondary, label, format, breakdownFormat);
        Intrinsics.checkNotNullParameter(seriesId, "seriesId");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(format, "format");
        Intrinsics.checkNotNullParameter(breakdownFormat, "breakdownFormat");
        Intrinsics.checkNotNullParameter(itemConfigs, "itemConfigs");
        this.showValues = showValues;
        // The caller's list reference is kept without copying, so later changes by the caller show
        // through; the unchecked cast only changes the static element type.
        this.itemConfigs = (List<com.brabelia.horizonapp.generated.scatterchart.ScatterChartItemConfig>) itemConfigs;
    }

    /**
     * Implicitly calls the no-argument GraphSeriesConfig constructor, so a default instance has
     * empty strings, type and mode UNKNOWN, showValues false and an empty mutable item list.
     */
    public GraphScatterConfig() {
        this.showValues = false;
        this.itemConfigs = new ArrayList<com.brabelia.horizonapp.generated.scatterchart.ScatterChartItemConfig>();
    }

    public final List<com.brabelia.horizonapp.generated.scatterchart.ScatterChartItemConfig> getItemConfigs() {
        return this.itemConfigs;
    }

    public final boolean getShowValues() {
        return this.showValues;
    }

    public static final class Companion {
        private Companion() {
        }

        public final GraphScatterConfig fromJson(final String jsonString) {
            return (GraphScatterConfig) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, GraphScatterConfig.class);
        }
    }
}
