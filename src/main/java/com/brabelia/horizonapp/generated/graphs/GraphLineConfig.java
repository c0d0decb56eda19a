/*
 * Carries the line-specific settings of a graph series on top of GraphSeriesConfig: whether null
 * points are joined, the dot color format, the dot size and the line width. The full constructor
 * forwards the shared series arguments to the superclass and keeps the four line fields itself.
 * fromJson hands JSON text to LookupInvoker.resolveValue and casts the result.
 */
package com.brabelia.horizonapp.generated.graphs;

import app.reflect.LookupInvoker;

import com.google.gson.annotations.SerializedName;

public class GraphLineConfig extends GraphSeriesConfig {
    public static final Companion Companion = new Companion();
    @SerializedName(value = "connectNulls")
    private final boolean connectNulls;
    @SerializedName(value = "dotColorFormat")
    private final String dotColorFormat;
    @SerializedName(value = "dotSize")
    private final float dotSize;
    @SerializedName(value = "lineWidth")
    private final float lineWidth;

    /**
     * Defaults are false, an empty color format and zero sizes; the superclass fields come from
     * GraphSeriesConfig's no-argument constructor, which is called implicitly.
     */
    public GraphLineConfig () {
        this.connectNulls = false;
        this.dotColorFormat = "";
        this.dotSize = 0.0F;
        this.lineWidth = 0.0F;
    }

    /**
     * Every text argument except none is passed to kotlin.jvm.internal.Intrinsics.e before assignment; dotSize and
     * lineWidth take any float.
     */
    public GraphLineConfig (String seriesId, GraphType type, GraphMode mode, boolean visible, String label, String format, String breakdownFormat, boolean connectNulls, String dotColorFormat, float dotSize, float lineWidth) {
        // super(...) must come first, so the superclass receives every shared argument before the
        // null checks below run; those checks run only after that call returns.
        super(seriesId, type, mode, visible, label, format, breakdownFormat);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seriesId, "seriesId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mode, "mode");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(label, "label");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(format, "format");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(breakdownFormat, "breakdownFormat");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dotColorFormat, "dotColorFormat");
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
