/*
 * Holds one sheet cell's data: a config id, a width, a map from string keys to SheetValue entries
 * and an optional chart data set. It is built by the full constructor or by the no-argument one
 * with empty defaults. toJson converts it to JSON text and Companion.fromJson reads it back.
 */
package com.brabelia.horizonapp.generated.sheets;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brabelia.horizonapp.generated.graphs.GraphDataSet;

import util.ViewUtilsKt;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.Intrinsics;

public class SheetCellData {
    public static final Companion Companion = new Companion(null);

    @SerializedName(value = "configId")
    private final String configId;

    @SerializedName(value = "chartData")
    private final GraphDataSet chartData;

    @SerializedName(value = "valueMap")
    private final Map<String, SheetValue> valueMap;

    @SerializedName(value = "width")
    private final float width;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final SheetCellData fromJson(String jsonString) {
            return (SheetCellData) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, SheetCellData.class);
        }
    }

    /**
     * configId and valueMap must be non-null, while graphDataSet may be null. The cast only
     * changes the declared type. The field refers to the caller's own map object, so later changes
     * to that map show through getValueMap.
     */
    @SuppressWarnings("unchecked")
    public SheetCellData(String configId, float width, Map<String, ? extends SheetValue> valueMap, GraphDataSet graphDataSet) {
        Intrinsics.checkNotNullParameter(configId, "configId");
        Intrinsics.checkNotNullParameter(valueMap, "valueMap");
        this.configId = configId;
        this.width = width;
        this.valueMap = (Map<String, SheetValue>) valueMap;
        this.chartData = graphDataSet;
    }

    public final GraphDataSet getChartData() {
        return this.chartData;
    }

    public final String getConfigId() {
        return this.configId;
    }

    public final Map<String, SheetValue> getValueMap() {
        return this.valueMap;
    }

    public final float getWidth() {
        return this.width;
    }

    /**
     * Delegates to ViewUtilsKt.wrapObject and its toJsonString.
     */
    public final String toJson() {
        return ViewUtilsKt.wrapObject(this).toJsonString();
    }

    /**
     * Each default object gets its own empty LinkedHashMap, which keeps entries in insertion
     * order. chartData stays null.
     */
    public SheetCellData() {
        this.configId = "";
        this.width = 0.0f;
        this.valueMap = new LinkedHashMap<>();
        this.chartData = null;
    }
}
