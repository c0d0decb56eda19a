/*
 * Describes one tile that a headline widget request asks for: the tile type, an optional
 * infographic type, an optional max, a grid of rows by columns, and an icon precision. Instances
 * come from the full constructor, the no-arg constructor or fromJson. toJson turns an instance
 * back into a JSON string through ViewUtilsKt.wrapObject.
 */
package com.brabelia.horizonapp.generated.headlines;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brabelia.horizonapp.generated.core.IconPrecision;

import util.ViewUtilsKt;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.Intrinsics;

public class HeadlineTileRequestConfig {

    @SerializedName("type")
    private final HeadlineTileType type;

    @SerializedName("infographicType")
    private final HeadlineInfographicType infographicType;

    /**
     * Boxed so it can be absent; unlike rows and columns, a missing value stays null rather than
     * 0.
     */
    @SerializedName("max")
    private final Integer max;

    @SerializedName("rows")
    private final int rows;

    @SerializedName("columns")
    private final int columns;

    @SerializedName("precision")
    private final IconPrecision precision;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final HeadlineTileRequestConfig fromJson(String jsonString) {
            // Passes the string and the target class to LookupInvoker.resolveValue and casts
            // whatever comes back to this type.
            return (HeadlineTileRequestConfig) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, HeadlineTileRequestConfig.class);
        }
    }

    public HeadlineTileRequestConfig(HeadlineTileType type, HeadlineInfographicType infographicType, Integer max, int rows, int columns, IconPrecision precision) {
        // Only type is checked; infographicType, max and precision may be null.
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.infographicType = infographicType;
        this.max = max;
        this.rows = rows;
        this.columns = columns;
        this.precision = precision;
    }

    public HeadlineTileRequestConfig() {
        // Gson calls a no-arg constructor when one exists, so JSON missing some keys keeps these
        // defaults: type UNKNOWN, rows and columns 0, and null for the rest.
        this(HeadlineTileType.UNKNOWN, null, null, 0, 0, null);
    }

    public final int getColumns() {
        return this.columns;
    }

    public final HeadlineInfographicType getInfographicType() {
        return this.infographicType;
    }

    public final Integer getMax() {
        return this.max;
    }

    public final IconPrecision getPrecision() {
        return this.precision;
    }

    public final int getRows() {
        return this.rows;
    }

    public final HeadlineTileType getType() {
        return this.type;
    }

    public final String toJson() {
        // Serialises the current field values through the wrapper returned by
        // ViewUtilsKt.wrapObject.
        return ViewUtilsKt.wrapObject(this).toJsonString();
    }
}
