/*
 * Adds an optional percent format for pie graphs to the shared series settings of
 * GraphSeriesConfig; fromJson hands JSON text to LookupInvoker.resolveValue and casts the result.
 */
package com.brabelia.horizonapp.generated.graphs;

import app.reflect.LookupInvoker;

import com.google.gson.annotations.SerializedName;

public class GraphPieConfig extends GraphSeriesConfig {
    public static final Companion Companion = new Companion();
    @SerializedName(value = "percentFormat")
    private final String percentFormat;

    /**
     * percentFormat defaults to null, unlike GraphLineConfig's dotColorFormat, which defaults to
     * an empty string.
     */
    public GraphPieConfig () {
        this.percentFormat = null;
    }

    public GraphPieConfig (String seriesId, GraphType type, GraphMode mode, boolean visible, String label, String format, String breakdownFormat, String percentFormat) {
        super(seriesId, type, mode, visible, label, format, breakdownFormat);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seriesId, "seriesId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mode, "mode");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(label, "label");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(format, "format");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(breakdownFormat, "breakdownFormat");
        // percentFormat is not null-checked, so getPercentFormat may return null and callers need
        // a fallback.
        this.percentFormat = percentFormat;
    }

    public final String getPercentFormat() {
        return this.percentFormat;
    }

    public static final class Companion {
        public final GraphPieConfig fromJson(String jsonString) {
             return (GraphPieConfig)LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, GraphPieConfig.class);
        }

        private Companion () {
        }
    }
}
