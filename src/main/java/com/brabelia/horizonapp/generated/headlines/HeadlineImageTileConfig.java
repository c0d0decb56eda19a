/*
 * Adds a single padding flag to HeadlineConfig for image tiles; both HeadlineConfig adapters map
 * IMAGE to this class.
 */
package com.brabelia.horizonapp.generated.headlines;

import app.reflect.LookupInvoker;

/**
 * Configuration for HeadlineImageTile.
 * Extends HeadlineConfig with image-specific configuration.
 *
 * @property padding - Whether to apply padding around the image
 */
public class HeadlineImageTileConfig extends HeadlineConfig {

    @com.google.gson.annotations.SerializedName(value = "padding")
    private final boolean padding;

    public final boolean getPadding() {
        return this.padding;
    }

    /**
     * padding is final, so it is set only here, by the no-argument constructor or by reflective
     * JSON reading; a different value needs a new instance.
     */
    public HeadlineImageTileConfig(String configId, HeadlineTileType type,
                                   boolean padding) {
        super(configId, type);
        this.padding = padding;
    }

    /**
     * Defaults to false, with configId empty and type UNKNOWN from the implicit super().
     */
    public HeadlineImageTileConfig() {
        this.padding = false;
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final HeadlineImageTileConfig fromJson(String jsonString) { return (HeadlineImageTileConfig) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, HeadlineImageTileConfig.class); }
    }
}
