/*
 * Fallback headline config: both HeadlineConfig adapters return this class for UNKNOWN and for
 * unmatched types, and the deserializer also returns it for a null type. It adds nothing to
 * HeadlineConfig.
 */
package com.brabelia.horizonapp.generated.headlines;

import app.reflect.LookupInvoker;

/**
 * Default configuration for headline tiles without a specified type.
 * Extends HeadlineConfig with minimal default implementation.
 *
 */
public class HeadlineDefaultTileConfig extends HeadlineConfig {

    public HeadlineDefaultTileConfig(
        String configId,
        HeadlineTileType type
    ) {
        super(configId, type);
    }

    /**
     * Relies on the implicit super(), giving an empty configId and type UNKNOWN.
     */
    public HeadlineDefaultTileConfig() {
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final HeadlineDefaultTileConfig fromJson(String jsonString) { return (HeadlineDefaultTileConfig) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, HeadlineDefaultTileConfig.class); }
    }
}
