/*
 * Subclass of GraphSeriesConfig with no fields of its own. It supplies constructors and a
 * Companion.fromJson that reads JSON into this concrete class, so such objects can be values in
 * GraphConfig's seriesConfigs map.
 */
package com.brabelia.horizonapp.generated.graphs;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.Intrinsics;

public class GraphDefaultSeriesConfig extends  GraphSeriesConfig {
    public static final GraphDefaultSeriesConfig.Companion Companion = new GraphDefaultSeriesConfig.Companion(null);

    public GraphDefaultSeriesConfig() {}

    /**
     * All seven values go straight to GraphSeriesConfig. viewable is a primitive, and every other
     * argument throws when null, including label, format and breakdownFormat.
     */
    public GraphDefaultSeriesConfig(String seriesId,
                                    GraphType type,
                                    GraphMode mode,
                                    boolean viewable,
                                    String label,
                                    String format,
                                    String breakdownFormat) {
        super(seriesId, type, mode, viewable, label, format, breakdownFormat);
        Intrinsics.checkNotNullParameter(seriesId, "seriesId");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(format, "format");
        Intrinsics.checkNotNullParameter(breakdownFormat, "breakdownFormat");
    }
    public static final class Companion {
        private Companion() {}

        // Marker constructor used to create the static Companion instance.
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Result of LookupInvoker.resolveValue is cast to GraphDefaultSeriesConfig.
         */
        public final GraphDefaultSeriesConfig fromJson(String jsonString) {
            return (GraphDefaultSeriesConfig) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, GraphDefaultSeriesConfig.class);
        }

    }
}
