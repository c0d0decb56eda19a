/*
 * Configuration for a value tile: a font size and two format strings on top of the id and type
 * that HeadlineConfig holds. Instances come from the full constructor, the no-arg constructor or
 * fromJson.
 */
package com.brabelia.horizonapp.generated.headlines;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.Intrinsics;

public class HeadlineValueTileConfig extends HeadlineConfig {

    @SerializedName("fontSize")
    private final int fontSize;

    @SerializedName("valueFormat")
    private final String valueFormat;

    @SerializedName("colorFormat")
    private final String colorFormat;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final HeadlineValueTileConfig fromJson(String jsonString) {
            // Delegates to LookupInvoker.resolveValue with this class as the target and casts the
            // result.
            return (HeadlineValueTileConfig) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, HeadlineValueTileConfig.class);
        }
    }

    public HeadlineValueTileConfig(String configId, HeadlineTileType type, int fontSize, String valueFormat, String colorFormat) {
        // The superclass receives configId and type before the checks below run, so those checks
        // apply only after HeadlineConfig's constructor has finished.
        super(configId, type);
        Intrinsics.checkNotNullParameter(configId, "configId");
        Intrinsics.checkNotNullParameter(type, "type");
        // Both format strings are required non-null. fontSize is primitive and needs no check.
        Intrinsics.checkNotNullParameter(valueFormat, "valueFormat");
        Intrinsics.checkNotNullParameter(colorFormat, "colorFormat");
        this.fontSize = fontSize;
        this.valueFormat = valueFormat;
        this.colorFormat = colorFormat;
    }

    /**
     * Defaults are font size 0 and empty format strings. configId and type come from
     * HeadlineConfig's own no-arg constructor, which Java calls implicitly here.
     */
    public HeadlineValueTileConfig() {
        this.fontSize = 0;
        this.valueFormat = "";
        this.colorFormat = "";
    }

    public final String getColorFormat() {
        return this.colorFormat;
    }

    public final int getFontSize() {
        return this.fontSize;
    }

    public final String getValueFormat() {
        return this.valueFormat;
    }
}
