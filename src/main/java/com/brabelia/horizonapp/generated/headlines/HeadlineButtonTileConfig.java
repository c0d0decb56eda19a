/*
 * Describes a button headline tile by adding an alignment, a navigation path and a font style to
 * the configId and type from HeadlineConfig. All fields are final and set only by the constructors
 * or by reflective JSON reading. Both HeadlineConfig adapters map the BUTTON type to this class.
 */
package com.brabelia.horizonapp.generated.headlines;

import app.reflect.LookupInvoker;

/**
 * Configuration for HeadlineButtonTile.
 * Extends HeadlineConfig with button-specific configuration.
 *
 * @property align - Button alignment
 * @property navigateTo - Navigation destination path
 * @property style - Font style for button text
 */
public class HeadlineButtonTileConfig extends HeadlineConfig {

    @com.google.gson.annotations.SerializedName(value = "align")
    private final HeadlineTileAlignment align;

    public final HeadlineTileAlignment getAlign() {
        return this.align;
    }

    @com.google.gson.annotations.SerializedName(value = "navigateTo")
    private final String navigateTo;

    public final String getNavigateTo() {
        return this.navigateTo;
    }

    @com.google.gson.annotations.SerializedName(value = "style")
    private final HeadlineTileFontStyle style;

    public final HeadlineTileFontStyle getStyle() {
        return this.style;
    }

    /**
     * The type argument is stored as given and is not forced to BUTTON, while
     * HeadlineConfigSerializer chooses the output class from that stored type.
     */
    public HeadlineButtonTileConfig(
        String configId,
        HeadlineTileType type,
        HeadlineTileAlignment align,
        String navigateTo,
        HeadlineTileFontStyle style
    ) {
        super(configId, type);
        this.align = align;
        this.navigateTo = navigateTo;
        this.style = style;
    }

    /**
     * The implicit super() leaves configId empty and type UNKNOWN; align and style start at their
     * UNKNOWN constants and navigateTo is empty.
     */
    public HeadlineButtonTileConfig() {
        this.align = HeadlineTileAlignment.UNKNOWN;
        this.navigateTo = "";
        this.style = HeadlineTileFontStyle.UNKNOWN;
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Requests this concrete class from LookupInvoker.resolveValue and casts the result to it.
         */
        public final HeadlineButtonTileConfig fromJson(String jsonString) { return (HeadlineButtonTileConfig) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, HeadlineButtonTileConfig.class); }
    }
}
