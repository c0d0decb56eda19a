/*
 * Adds a final fontSize to HeadlineConfig for text tiles; both HeadlineConfig adapters map TEXT to
 * this class.
 */
package com.brabelia.horizonapp.generated.headlines;

import app.reflect.LookupInvoker;

/**
 * Configuration for HeadlineTextTile.
 * Extends HeadlineConfig with text-specific configuration.
 *
 * @property fontSize - Font size for the text display
 */
public class HeadlineTextTileConfig extends HeadlineConfig {

    @com.google.gson.annotations.SerializedName(value = "fontSize")
    private final int fontSize;

    public final int getFontSize() {
        return this.fontSize;
    }

    /**
     * fontSize is stored as given with no range check, and type is not forced to TEXT.
     */
    public HeadlineTextTileConfig(String configId, HeadlineTileType type, int fontSize) {
        super(configId, type);
        this.fontSize = fontSize;
    }

    /**
     * Defaults fontSize to 0, with configId empty and type UNKNOWN from the implicit super(); a
     * Gson read through this constructor keeps 0 when the key is absent.
     */
    public HeadlineTextTileConfig() {
        this.fontSize = 0;
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final HeadlineTextTileConfig fromJson(String jsonString) { return (HeadlineTextTileConfig) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, HeadlineTextTileConfig.class); }
    }
}
