/*
 * Marks a headline as a chart tile: it adds no fields to HeadlineConfig, and both HeadlineConfig
 * adapters map CHART to this class.
 */
package com.brabelia.horizonapp.generated.headlines;

import app.reflect.LookupInvoker;

/**
 * Configuration for HeadlineChartTile.
 *
 */
public class HeadlineChartTileConfig extends HeadlineConfig {

    public HeadlineChartTileConfig(
        String configId,
        HeadlineTileType type
    ) {
        super(configId, type);
    }

    /**
     * Through the implicit super() an instance built here has an empty configId and type UNKNOWN,
     * not CHART.
     */
    public HeadlineChartTileConfig() {
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final HeadlineChartTileConfig fromJson(String jsonString) { return (HeadlineChartTileConfig) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, HeadlineChartTileConfig.class); }
    }
}
