/*
 * Marks a headline as a markdown tile: it has no fields beyond HeadlineConfig's, and both
 * HeadlineConfig adapters map MARKDOWN to this class.
 */
package com.brabelia.horizonapp.generated.headlines;

import app.reflect.LookupInvoker;

/**
 * Configuration for HeadlineMarkdownTile.
 *
 */
public class HeadlineMarkdownTileConfig extends HeadlineConfig {

    public HeadlineMarkdownTileConfig(
        String configId,
        HeadlineTileType type
    ) {
        super(configId, type);
    }

    /**
     * The implicit super() gives an empty configId and type UNKNOWN rather than MARKDOWN.
     */
    public HeadlineMarkdownTileConfig() {
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final HeadlineMarkdownTileConfig fromJson(String jsonString) { return (HeadlineMarkdownTileConfig) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, HeadlineMarkdownTileConfig.class); }
    }
}
