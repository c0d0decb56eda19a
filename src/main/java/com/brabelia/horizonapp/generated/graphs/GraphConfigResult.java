/*
 * Bundles a GraphConfig with the choices made for it: a root render-model type, a list of eligible
 * render-model types, a canvas type, a legend type and a single-series flag. All fields are final
 * and there are no setters, so after construction only the insides of the config and the list can
 * change. It converts to JSON with toJson and back with Companion.fromJson.
 */
package com.brabelia.horizonapp.generated.graphs;

import kotlin.jvm.internal.DefaultConstructorMarker;

import util.ViewUtilsKt;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.Intrinsics;

public class GraphConfigResult {
    public static final Companion Companion = new Companion(null);

    @SerializedName("config")
    private final GraphConfig config;

    @SerializedName("rootType")
    private final GraphRenderModelType rootType;

    @SerializedName("eligibleList")
    private final List<GraphRenderModelType> eligibleList;

    @SerializedName("canvasType")
    private final GraphCanvasType canvasType;

    @SerializedName("legendType")
    private final GraphLegendType legendType;

    @SerializedName("isSingleSeriesType")
    private final boolean isSingleSeriesType;

    /**
     * Defaults: a fresh empty GraphConfig, rootType UNKNOWN, no eligible types, NORMAL canvas,
     * TOP_HORIZONTAL legend, and not single-series.
     */
    public GraphConfigResult() {
        this.config = new GraphConfig();
        this.rootType = GraphRenderModelType.UNKNOWN;
        this.eligibleList = new ArrayList<>();
        this.canvasType = GraphCanvasType.NORMAL;
        this.legendType = GraphLegendType.TOP_HORIZONTAL;
        this.isSingleSeriesType = false;
    }

    /**
     * isSingleSeriesType is a primitive and needs no null check; each of the other five arguments
     * throws when null.
     */
    public GraphConfigResult(GraphConfig config,
                             GraphRenderModelType rootType,
                             List<? extends GraphRenderModelType> eligibleList,
                             GraphCanvasType canvasType,
                             GraphLegendType legendType,
                             boolean isSingleSeriesType) {
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(rootType, "rootType");
        Intrinsics.checkNotNullParameter(eligibleList, "eligibleList");
        Intrinsics.checkNotNullParameter(canvasType, "canvasType");
        Intrinsics.checkNotNullParameter(legendType, "legendType");
        this.config = config;
        this.rootType = rootType;
        // Unchecked cast from the wildcard list; the same list object is kept, so later changes
        // the caller makes to it show through getEligibleList.
        this.eligibleList = (List<GraphRenderModelType>) eligibleList;
        this.canvasType = canvasType;
        this.legendType = legendType;
        this.isSingleSeriesType = isSingleSeriesType;
    }

    public final GraphCanvasType getCanvasType() {
        return this.canvasType;
    }

    public final GraphConfig getConfig() {
        return this.config;
    }

    public final List<GraphRenderModelType> getEligibleList() {
        return this.eligibleList;
    }

    public final GraphLegendType getLegendType() {
        return this.legendType;
    }

    public final GraphRenderModelType getRootType() {
        return this.rootType;
    }

    public final boolean isSingleSeriesType() {
        return this.isSingleSeriesType;
    }

    public final String toJson() {
        return ViewUtilsKt.wrapObject(this).toJsonString();
    }
    public static final class Companion {
        private Companion() {}

        // Marker constructor used to create the static Companion instance.
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Hands the text, the label "jsonString" and the target class to
         * LookupInvoker.resolveValue and casts the result to GraphConfigResult.
         */
        public final GraphConfigResult fromJson(String jsonString) {
            return (GraphConfigResult) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, GraphConfigResult.class);
        }

    }
}
