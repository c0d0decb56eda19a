package com.brabelia.horizonapp.generated.graphs;

import app.reflect.LookupInvoker;

import mf.b_2;

public class GraphPieConfig extends GraphSeriesConfig {
    public static final Companion Companion = new Companion();
    /**
     * Optional field. It is null from the no-arg constructor, and the full constructor takes it
     * without the checks applied to the other text arguments. getPercentFormat can therefore
     * return null.
     */
    @b_2(value = "percentFormat")
    private final String percentFormat;

    public GraphPieConfig () {
        this.percentFormat = null;
    }

    public GraphPieConfig (String seriesId, GraphType type, GraphMode mode, boolean visible, String label, String format, String breakdownFormat, String percentFormat) {
        super(seriesId, type, mode, visible, label, format, breakdownFormat);
        q8.b_2.e(seriesId, "seriesId");
        q8.b_2.e(type, "type");
        q8.b_2.e(mode, "mode");
        q8.b_2.e(label, "label");
        q8.b_2.e(format, "format");
        q8.b_2.e(breakdownFormat, "breakdownFormat");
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
