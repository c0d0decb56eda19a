/*
 * Holds the display settings of one data-grid cell. Each setting is an immutable field mapped to a
 * JSON key through @SerializedName: a cell type, a value format and an extra value format, colour
 * formatter strings, colour strings, and an optional nested DataGridChartConfig. Instances come
 * from the full constructor, which rejects null for every reference argument except chartConfig,
 * or from the no-argument constructor, which fills in neutral defaults. Companion.fromJson hands a
 * string to LookupInvoker.resolveValue along with this class and casts the result back.
 */
package com.brabelia.horizonapp.generated.sheets;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public class DataGridCellConfig extends SheetCellConfig {

    /**
     * Single shared holder for fromJson, created once when the class loads; the null argument is
     * ignored.
     */
    public static final Companion Companion = new Companion(null);
    @SerializedName("cellType")
    private final DataGridCellType cellType;
    @SerializedName("valueFormat")
    private final String valueFormat;
    @SerializedName("extraValueFormat")
    private final String extraValueFormat;
    @SerializedName("backgroundColorFormatter")
    private final String backgroundColorFormatter;
    @SerializedName("valueColorFormatter")
    private final String valueColorFormatter;
    @SerializedName("backgroundColor")
    private final String backgroundColor;
    @SerializedName("valueColor")
    private final String valueColor;
    @SerializedName("chartConfig")
    private final DataGridChartConfig chartConfig;

    public DataGridCellConfig(SheetType type, DataGridCellType cellType, String valueFormat, String extraValueFormat,
                              String backgroundColorFormatter, String valueColorFormatter, String backgroundColor,
                              String valueColor, DataGridChartConfig chartConfig) {
        super(type);
        // Each check throws before any field is assigned if its argument is null; chartConfig has
        // no check, so null is accepted there.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(cellType, "cellType");
        Intrinsics.checkNotNullParameter(valueFormat, "valueFormat");
        Intrinsics.checkNotNullParameter(extraValueFormat, "extraValueFormat");
        Intrinsics.checkNotNullParameter(backgroundColorFormatter, "backgroundColorFormatter");
        Intrinsics.checkNotNullParameter(valueColorFormatter, "valueColorFormatter");
        Intrinsics.checkNotNullParameter(backgroundColor, "backgroundColor");
        Intrinsics.checkNotNullParameter(valueColor, "valueColor");
        this.cellType = cellType;
        this.valueFormat = valueFormat;
        this.extraValueFormat = extraValueFormat;
        this.backgroundColorFormatter = backgroundColorFormatter;
        this.valueColorFormatter = valueColorFormatter;
        this.backgroundColor = backgroundColor;
        this.valueColor = valueColor;
        this.chartConfig = chartConfig;
    }

    public final String getBackgroundColor() {
        return backgroundColor;
    }

    public final String getBackgroundColorFormatter() {
        return backgroundColorFormatter;
    }

    public final DataGridCellType getCellType() {
        return cellType;
    }

    public final DataGridChartConfig getChartConfig() {
        return chartConfig;
    }

    public final String getExtraValueFormat() {
        return extraValueFormat;
    }

    public final String getValueColor() {
        return valueColor;
    }

    public final String getValueColorFormatter() {
        return valueColorFormatter;
    }

    public final String getValueFormat() {
        return valueFormat;
    }

    /**
     * Defaults are cell type NONE, empty strings for every format and colour, and no chart. When
     * Gson builds an object through this constructor, it then overwrites only the fields whose
     * keys appear in the JSON, so absent keys keep these values.
     */
    public DataGridCellConfig() {
        cellType = DataGridCellType.NONE;
        valueFormat = "";
        extraValueFormat = "";
        backgroundColorFormatter = "";
        valueColorFormatter = "";
        backgroundColor = "";
        valueColor = "";
        chartConfig = null;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker sentinelKey) {
            this();
        }

        private Companion() {
        }

        public final DataGridCellConfig fromJson(String jsonString) {
            // The string is passed as two of the arguments, together with the label "jsonString"
            // and the target class. The cast throws ClassCastException if the returned object is
            // of another type; a null result passes through as null.
            return (DataGridCellConfig) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, DataGridCellConfig.class);
        }
    }
}
