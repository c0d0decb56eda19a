/*
 * Holds the numbers behind one chart: a list of series data, a list of strings named dataOrder, a
 * map from integer keys to lists of floats, and an optional base series. Only base may be null;
 * the other three are null-checked in the full constructor and start empty in the no-arg one. The
 * object converts to JSON with toJson and back with Companion.fromJson.
 */
package com.brabelia.horizonapp.generated.graphs;

import kotlin.jvm.internal.DefaultConstructorMarker;

import util.ViewUtilsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.Intrinsics;

public class GraphDataValues {
    public static final Companion Companion = new Companion(null);

    @SerializedName("dataList")
    private final List<GraphSeriesData> dataList;

    @SerializedName("dataOrder")
    private final List<String> dataOrder;

    @SerializedName("percentMap")
    private final Map<Integer, List<Float>> percentMap;

    /**
     * base is optional: the no-arg constructor leaves it null and the full constructor accepts
     * null, so callers of getBase must handle null.
     */
    @SerializedName("base")
    private final GraphSeriesData base;

    public GraphDataValues() {
        this.dataList = new ArrayList<>();
        this.dataOrder = new ArrayList<>();
        // LinkedHashMap, so the integer keys come back in insertion order rather than sorted:
        // inserting 3 then 1 iterates 3, 1.
        this.percentMap = new LinkedHashMap<>();
        this.base = null;
    }

    public GraphDataValues(List<? extends GraphSeriesData> dataList,
                           List<String> dataOrder,
                           Map<Integer, ? extends List<Float>> percentMap,
                           GraphSeriesData base) {
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        Intrinsics.checkNotNullParameter(dataOrder, "dataOrder");
        Intrinsics.checkNotNullParameter(percentMap, "percentMap");
        this.dataList = (List<GraphSeriesData>) dataList;
        this.dataOrder = dataOrder;
        // Unchecked cast through the raw Map type; the map object itself is kept, not copied.
        this.percentMap = (Map<Integer, List<Float>>) (Map) percentMap;
        this.base = base;
    }

    public final GraphSeriesData getBase() {
        return this.base;
    }

    public final List<GraphSeriesData> getDataList() {
        return this.dataList;
    }

    public final List<String> getDataOrder() {
        return this.dataOrder;
    }

    /**
     * Returns the live map, so edits through it change this object even though the field is final.
     */
    public final Map<Integer, List<Float>> getPercentMap() {
        return this.percentMap;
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

        public final GraphDataValues fromJson(String jsonString) {
            return (GraphDataValues) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, GraphDataValues.class);
        }

    }
}
