/*
 * Describes the chart drawn inside a data-grid cell: chart type, optional min and max bounds,
 * colour strings, dot visibility, where the value label sits, a percent format and a colour
 * palette. DataGridCellConfig holds it as its nullable chartConfig. Objects come from the checked
 * constructor, the no-argument defaults or Companion.fromJson via LookupInvoker.resolveValue, and
 * toJson converts back through ViewUtilsKt.wrapObject.
 */
package com.brabelia.horizonapp.generated.sheets;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.reflect.LookupInvoker;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import util.ViewUtilsKt;

public class DataGridChartConfig {

    public static final Companion Companion = new Companion(null);
    @SerializedName("type")
    private final DataGridChartType type;
    @SerializedName("min")
    private final Float min;
    @SerializedName("max")
    private final Float max;
    @SerializedName("colorFormat")
    private final String colorFormat;
    @SerializedName("color")
    private final String color;
    @SerializedName("showDots")
    private final boolean showDots;
    @SerializedName("valuePosition")
    private final DataGridChartPosition valuePosition;
    @SerializedName("percentFormat")
    private final String percentFormat;
    @SerializedName("palette")
    private final List<String> palette;

    /**
     * Rejects null for type, colorFormat, color, valuePosition, percentFormat and palette; min and
     * max may be null.
     */
    public DataGridChartConfig(DataGridChartType type, Float min, Float max, String colorFormat, String color, boolean showDots, DataGridChartPosition valuePosition, String percentFormat, List<String> palette) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(colorFormat, "colorFormat");
        Intrinsics.checkNotNullParameter(color, "color");
        Intrinsics.checkNotNullParameter(valuePosition, "valuePosition");
        Intrinsics.checkNotNullParameter(percentFormat, "percentFormat");
        Intrinsics.checkNotNullParameter(palette, "palette");
        this.type = type;
        this.min = min;
        this.max = max;
        this.colorFormat = colorFormat;
        this.color = color;
        this.showDots = showDots;
        this.valuePosition = valuePosition;
        this.percentFormat = percentFormat;
        this.palette = palette;
    }

    public final String getColor() {
        return color;
    }

    public final String getColorFormat() {
        return colorFormat;
    }

    public final Float getMax() {
        return max;
    }

    public final Float getMin() {
        return min;
    }

    public final List<String> getPalette() {
        return palette;
    }

    public final String getPercentFormat() {
        return percentFormat;
    }

    public final boolean getShowDots() {
        return showDots;
    }

    public final DataGridChartType getType() {
        return type;
    }

    public final DataGridChartPosition getValuePosition() {
        return valuePosition;
    }

    public final String toJson() {
        return ViewUtilsKt.wrapObject(this).toJsonString();
    }

    /**
     * Defaults are chart type NONE, no bounds, empty strings, dots off, value position INNER and
     * an empty mutable palette. Each instance gets its own ArrayList, so default objects never
     * share a palette.
     */
    public DataGridChartConfig() {
        type = DataGridChartType.NONE;
        min = null;
        max = null;
        colorFormat = "";
        color = "";
        showDots = false;
        valuePosition = DataGridChartPosition.INNER;
        percentFormat = "";
        palette = new ArrayList<>();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker sentinelKey) {
            this();
        }

        private Companion() {
        }

        public final DataGridChartConfig fromJson(String jsonString) {
            // Same lookup-and-cast path as the other fromJson methods: a result of another type
            // fails the cast, and null passes through.
            return (DataGridChartConfig) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, DataGridChartConfig.class);
        }
    }
}
