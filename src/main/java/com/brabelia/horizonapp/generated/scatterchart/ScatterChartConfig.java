/*
 * Holds a GraphConfig and an optional ScatterChartQuadrantConfig for one scatter chart;
 * @SerializedName fixes the Gson field names. toJson hands the instance to ViewUtilsKt.wrapObject
 * and returns the String from g() on the result. Companion.fromJson goes the other way through
 * LookupInvoker.resolveValue. Both fields are final, so an instance keeps the values it was built
 * with.
 */
package com.brabelia.horizonapp.generated.scatterchart;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brabelia.horizonapp.generated.graphs.GraphConfig;

import util.ViewUtilsKt;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class ScatterChartConfig {
    public ScatterChartConfig(
            GraphConfig graphConfig,
            ScatterChartQuadrantConfig quadrantConfig
    ) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(graphConfig, "graphConfig");
        this.graphConfig = graphConfig;
        // Only graphConfig goes through kotlin.jvm.internal.Intrinsics.checkNotNullParameter; quadrantConfig is stored as given and may be
        // null.
        this.quadrantConfig = quadrantConfig;
    }

    /**
     * The no-argument constructor gives a fresh GraphConfig and no quadrant config, so
     * getQuadrantConfig returns null for an instance built this way.
     */
    public ScatterChartConfig() {
        this.graphConfig = new GraphConfig();
        this.quadrantConfig = null;
    }

    @SerializedName(value = "graphConfig")
    private final GraphConfig graphConfig;

    @SerializedName(value = "quadrantConfig")
    private final ScatterChartQuadrantConfig quadrantConfig;

    public final GraphConfig getGraphConfig() {return this.graphConfig;}

    public final ScatterChartQuadrantConfig getQuadrantConfig() {return this.quadrantConfig;}

    public final String toJson() {
        {
            
            return ViewUtilsKt.wrapObject(this).g();
            
        }
    }

    /**
     * Created once when the class is initialised; callers reach fromJson as
     * ScatterChartConfig.Companion.fromJson.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public final ScatterChartConfig fromJson(String jsonString) {
            {
                // The string is passed twice along with its parameter name. The result is cast, so
                // a returned object of another type throws ClassCastException.
                return (ScatterChartConfig)LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, ScatterChartConfig.class);
                
            }
        }

        private Companion() {
        }

        // The marker argument is ignored; it only distinguishes this constructor.
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
