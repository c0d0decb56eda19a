package com.brabelia.horizonapp.generated.graphs;

import app.reflect.LookupInvoker;

import mf.b_2;

/**
 * Adds line-specific settings on top of the shared series fields passed to GraphSeriesConfig.
 */
public class GraphLineConfig extends GraphSeriesConfig {
    public static final Companion Companion = new Companion();
    @b_2(value = "connectNulls")
    private final boolean connectNulls;
    @b_2(value = "dotColorFormat")
    private final String dotColorFormat;
    @b_2(value = "dotSize")
    private final float dotSize;
    @b_2(value = "lineWidth")
    private final float lineWidth;

    /**
     * A config built this way has connectNulls false, an empty dotColorFormat, and a dot size and
     * line width of 0.0.
     */
    public GraphLineConfig () {
        this.connectNulls = false;
        this.dotColorFormat = "";
        this.dotSize = 0.0F;
        this.lineWidth = 0.0F;
    }

    /**
     * Every text argument except none is passed to q8.b_2.e before assignment; dotSize and
     * lineWidth take any float.
     */
    public GraphLineConfig (String seriesId, GraphType type, GraphMode mode, boolean visible, String label, String format, String breakdownFormat, boolean connectNulls, String dotColorFormat, float dotSize, float lineWidth) {
        super(seriesId, type, mode, visible, label, format, breakdownFormat);
        q8.b_2.e(seriesId, "seriesId");
        q8.b_2.e(type, "type");
        q8.b_2.e(mode, "mode");
        q8.b_2.e(label, "label");
        q8.b_2.e(format, "format");
        q8.b_2.e(breakdownFormat, "breakdownFormat");
        q8.b_2.e(dotColorFormat, "dotColorFormat");
        this.connectNulls = connectNulls;
        this.dotColorFormat = dotColorFormat;
        this.dotSize = dotSize;
        this.lineWidth = lineWidth;
    }

    public final boolean getConnectNulls() {
        return this.connectNulls;
    }

    public final String getDotColorFormat() {
        return this.dotColorFormat;
    }

    public final float getDotSize() {
        return this.dotSize;
    }

    public final float getLineWidth() {
        return this.lineWidth;
    }

    public static final class Companion {
        public final GraphLineConfig fromJson(String jsonString) {
             return (GraphLineConfig)LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, GraphLineConfig.class);
        }

        private Companion () {
        }
    }
}
