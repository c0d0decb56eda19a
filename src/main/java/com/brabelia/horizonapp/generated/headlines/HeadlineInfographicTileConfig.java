/*
 * Configures an infographic headline tile: besides configId and type it stores an icon string,
 * rows, columns, a max, a display subtype, a color format string and the precision and
 * fill-direction enums from the core package. All fields are final and come from the full
 * constructor, the defaults or JSON reading. Both HeadlineConfig adapters choose this class for
 * INFOGRAPHIC. The subtype uses HeadlineInfographicType, whose deserializer and this class's
 * default both fall back to ICON.
 */
package com.brabelia.horizonapp.generated.headlines;

import com.brabelia.horizonapp.generated.core.IconFillDirection;
import com.brabelia.horizonapp.generated.core.IconPrecision;

import app.reflect.LookupInvoker;

/**
 * Configuration for HeadlineInfographicTile.
 * Extends HeadlineConfig with infographic-specific configuration.
 *
 * @property icon - Icon identifier
 * @property rows - Number of rows in the infographic layout
 * @property columns - Number of columns in the infographic layout
 * @property max - Maximum value for display
 * @property subType - Type of infographic display (ICON or NUMERIC)
 * @property colorFormat - Color format specification
 * @property precision - Icon precision
 * @property fillDirection - Icon fill direction
 */
public class HeadlineInfographicTileConfig extends HeadlineConfig {

    @com.google.gson.annotations.SerializedName(value = "colorFormat")
    private final String colorFormat;

    public final String getColorFormat() {
        return this.colorFormat;
    }

    @com.google.gson.annotations.SerializedName(value = "columns")
    private final int columns;

    public final int getColumns() {
        return this.columns;
    }

    @com.google.gson.annotations.SerializedName(value = "fillDirection")
    private final IconFillDirection fillDirection;

    public final IconFillDirection getFillDirection() {
        return this.fillDirection;
    }

    @com.google.gson.annotations.SerializedName(value = "icon")
    private final String icon;

    public final String getIcon() {
        return this.icon;
    }

    /**
     * No check ties max, rows or columns together or keeps them positive; all three default to 0.
     */
    @com.google.gson.annotations.SerializedName(value = "max")
    private final int max;

    public final int getMax() {
        return this.max;
    }

    @com.google.gson.annotations.SerializedName(value = "precision")
    private final IconPrecision precision;

    public final IconPrecision getPrecision() {
        return this.precision;
    }

    @com.google.gson.annotations.SerializedName(value = "rows")
    private final int rows;

    public final int getRows() {
        return this.rows;
    }

    /**
     * subType is read through HeadlineInfographicTypeEnumDeserializer when that adapter is
     * registered, which turns an unknown string into ICON instead of null.
     */
    @com.google.gson.annotations.SerializedName(value = "subType")
    private final HeadlineInfographicType subType;

    public final HeadlineInfographicType getSubType() {
        return this.subType;
    }

    /**
     * Ten positional parameters, three of them adjacent ints (rows, columns, max) and two Strings,
     * so swapping arguments of the same type still compiles.
     */
    public HeadlineInfographicTileConfig(
        String configId,
        HeadlineTileType type,
        String icon,
        int rows,
        int columns,
        int max,
        HeadlineInfographicType subType,
        String colorFormat,
        IconPrecision precision,
        IconFillDirection fillDirection
    ) {
        super(configId, type);
        this.icon = icon;
        this.rows = rows;
        this.columns = columns;
        this.max = max;
        this.subType = subType;
        this.colorFormat = colorFormat;
        this.precision = precision;
        this.fillDirection = fillDirection;
    }

    /**
     * subType defaults to ICON, while precision and fillDirection start as null, so code that
     * reads them must allow for null.
     */
    public HeadlineInfographicTileConfig() {
        this.icon = "";
        this.rows = 0;
        this.columns = 0;
        this.max = 0;
        this.subType = HeadlineInfographicType.ICON;
        this.colorFormat = "";
        this.precision = null;
        this.fillDirection = null;
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Requests this class from LookupInvoker.resolveValue and casts the result, so a result of
         * another type throws ClassCastException.
         */
        public final HeadlineInfographicTileConfig fromJson(String jsonString) { return (HeadlineInfographicTileConfig) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, HeadlineInfographicTileConfig.class); }
    }
}
