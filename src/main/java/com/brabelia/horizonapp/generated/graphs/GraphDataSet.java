/*
 * Gathers the pieces for drawing one graph: the list of render models, a GraphConfigResult and the
 * legend entries. Fields are final with getters only. The object converts to JSON with toJson and
 * back with Companion.fromJson.
 */
package com.brabelia.horizonapp.generated.graphs;

import kotlin.jvm.internal.DefaultConstructorMarker;

import util.ViewUtilsKt;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.Intrinsics;

public class GraphDataSet {
    public static final Companion Companion = new Companion(null);

    /**
     * Elements may be any GraphRenderModel subclass, such as GraphDefaultRenderModel or
     * GraphHorizontalBarRenderModel.
     */
    @SerializedName("renderModels")
    private final List<GraphRenderModel> renderModels;

    @SerializedName("configResult")
    private final GraphConfigResult configResult;

    @SerializedName("legendItems")
    private final List<GraphLegendItem> legendItems;

    /**
     * Empty data set: no render models, a default GraphConfigResult and no legend items.
     */
    public GraphDataSet() {
        this.renderModels = new ArrayList<>();
        this.configResult = new GraphConfigResult();
        this.legendItems = new ArrayList<>();
    }


    public GraphDataSet(List<? extends GraphRenderModel> renderModels,
                        GraphConfigResult configResult,
                        List<? extends GraphLegendItem> legendItems) {
        Intrinsics.checkNotNullParameter(renderModels, "renderModels");
        Intrinsics.checkNotNullParameter(configResult, "configResult");
        Intrinsics.checkNotNullParameter(legendItems, "legendItems");
        // Unchecked casts widen the wildcard lists without copying, so the caller's lists become
        // this object's lists.
        this.renderModels = (List<GraphRenderModel>) renderModels;
        this.configResult = configResult;
        this.legendItems = (List<GraphLegendItem>) legendItems;
    }

    public final GraphConfigResult getConfigResult() {
        return this.configResult;
    }

    public final List<GraphLegendItem> getLegendItems() {
        return this.legendItems;
    }

    public final List<GraphRenderModel> getRenderModels() {
        return this.renderModels;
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
         * LookupInvoker.resolveValue and casts the result to GraphDataSet.
         */
        public final GraphDataSet fromJson(String jsonString) {
            return (GraphDataSet) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, GraphDataSet.class);
        }

    }
}
