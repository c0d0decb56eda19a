/*
 * Base config shared by graph series: id, GraphType, GraphMode, secondary flag, label and two
 * format strings, with toJson and Companion.fromJson for JSON conversion. Two nested adapters pick
 * the concrete subclass by GraphType. The deserializer turns a type string into a GraphType and
 * then into a class, while the serializer reads the type from the instance. Both map LINE, AREA,
 * BAR, PIE and SCATTER to GraphLineConfig, GraphAreaConfig, GraphBarConfig, GraphPieConfig and
 * GraphScatterConfig, and send every other case to GraphDefaultSeriesConfig, so a new type needs
 * an entry in both switches.
 */
package com.brabelia.horizonapp.generated.graphs;

import util.ViewUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import json.adapter.TypedDeserializer;
import json.adapter.TypedSerializer;

public class GraphSeriesConfig {

    public static final Companion Companion = new Companion();

    @SerializedName("seriesId")
    private final String seriesId;

    @SerializedName("type")
    private final GraphType type;

    @SerializedName("mode")
    private final GraphMode mode;

    @SerializedName("isSecondary")
    private final boolean isSecondary;

    @SerializedName("label")
    private final String label;

    @SerializedName("format")
    private final String format;

    @SerializedName("breakdownFormat")
    private final String breakdownFormat;

    /**
     * Every parameter except the boolean must be non-null. Subclass constructors such as
     * GraphScatterConfig's call this first, so these checks fire before their own.
     */
    public GraphSeriesConfig(final String seriesId, final GraphType type, final GraphMode mode, final boolean isSecondary, final String label, final String format, final String breakdownFormat) {
        Intrinsics.checkNotNullParameter(seriesId, "seriesId");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(format, "format");
        Intrinsics.checkNotNullParameter(breakdownFormat, "breakdownFormat");
        this.seriesId = seriesId;
        this.type = type;
        this.mode = mode;
        this.isSecondary = isSecondary;
        this.label = label;
        this.format = format;
        this.breakdownFormat = breakdownFormat;
    }

    /**
     * Defaults are empty strings, UNKNOWN for type and mode, and false. With type UNKNOWN, the
     * serializer below maps a default instance to GraphDefaultSeriesConfig.
     */
    public GraphSeriesConfig() {
        this.seriesId = "";
        this.type = GraphType.UNKNOWN;
        this.mode = GraphMode.UNKNOWN;
        this.isSecondary = false;
        this.label = "";
        this.format = "";
        this.breakdownFormat = "";
    }

    public final String getBreakdownFormat() {
        return this.breakdownFormat;
    }

    public final String getFormat() {
        return this.format;
    }

    public final String getLabel() {
        return this.label;
    }

    public final GraphMode getMode() {
        return this.mode;
    }

    public final String getSeriesId() {
        return this.seriesId;
    }

    public final GraphType getType() {
        return this.type;
    }

    public final boolean isSecondary() {
        return this.isSecondary;
    }

    public final String toJson() {
        String str = ViewUtilsKt.wrapObject(this).toJsonString();
        return str;
    }

    public static final class Companion {
        private Companion() {
        }

        public final GraphSeriesConfig fromJson(final String jsonString) {
            return (GraphSeriesConfig) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, GraphSeriesConfig.class);
        }
    }

    // Picks the concrete config class from the series type; unknown or missing types use the default config.
    public static final class GraphSeriesConfigDeserializer extends TypedDeserializer<GraphSeriesConfig, GraphType> {

        /**
         * Uses exact raw matching, so "bar" gives BAR while "Bar" or "verticalBar" gives null,
         * which processType then treats as the default config.
         */
        @Override
        public GraphType getType(final String typeString) {
            Intrinsics.checkNotNullParameter(typeString, "typeString");
            return GraphType.Companion.fromRaw(typeString);
        }

        @Override
        public java.lang.reflect.Type processType(final GraphType type) {
            // A null type here stands for a string that getType could not match, and it is handled
            // before the switch.
            java.lang.reflect.Type defaultType = GraphDefaultSeriesConfig.class;
            if (type == null) {
                return defaultType;
            }
            switch (type) {
                case LINE -> {
                    return GraphLineConfig.class;
                }
                case AREA -> {
                    return GraphAreaConfig.class;
                }
                case BAR -> {
                    return GraphBarConfig.class;
                }
                case PIE -> {
                    return GraphPieConfig.class;
                }
                case SCATTER -> {
                    return GraphScatterConfig.class;
                }
                // UNKNOWN lands here, so a series with type "unknown" is read as
                // GraphDefaultSeriesConfig, the same as an unrecognised one.
                default -> {
                    return defaultType;
                }
            }
        }
    }

    public static final class GraphSeriesConfigSerializer extends TypedSerializer<GraphSeriesConfig> {

        @Override
        public java.lang.reflect.Type processType(final GraphSeriesConfig src) {
            Intrinsics.checkNotNullParameter(src, "src");
            java.lang.reflect.Type defaultType = GraphDefaultSeriesConfig.class;
            // The class is chosen from getType alone, not from the runtime class of src; for
            // example, a config with type PIE maps to GraphPieConfig.class.
            switch (src.getType()) {
                case LINE -> {
                    return GraphLineConfig.class;
                }
                case AREA -> {
                    return GraphAreaConfig.class;
                }
                case BAR -> {
                    return GraphBarConfig.class;
                }
                case PIE -> {
                    return GraphPieConfig.class;
                }
                case SCATTER -> {
                    return GraphScatterConfig.class;
                }
                default -> {
                    return defaultType;
                }
            }
        }
    }
}
