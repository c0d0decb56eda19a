/*
 * Holds the string constant SERIES_DEFAULT and one shared instance; the private constructor means
 * INSTANCE is the only instance.
 */
package com.brabelia.horizonapp.generated.scatterchart;

public final class ScatterChartConstants {
    public static final ScatterChartConstants INSTANCE = new ScatterChartConstants();

    public static final String SERIES_DEFAULT = "0";

    private ScatterChartConstants() {
    }
}
