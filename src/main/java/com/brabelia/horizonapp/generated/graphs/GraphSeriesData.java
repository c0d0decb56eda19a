/*
 * Carries the float values of one graph series together with its id, label, index and a
 * suppression flag, in final fields mapped to JSON keys through SerializedName. toJson writes the
 * instance out via ViewUtilsKt.wrapObject, and Companion.fromJson reads one back via
 * LookupInvoker.resolveValue.
 */
package com.brabelia.horizonapp.generated.graphs;

import util.ViewUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class GraphSeriesData {

    public static final Companion Companion = new Companion();

    @SerializedName("values")
    private final List<Float> values;

    @SerializedName("seriesId")
    private final String seriesId;

    @SerializedName("label")
    private final String label;

    @SerializedName("seriesIndex")
    private final int seriesIndex;

    @SerializedName("valuesSuppressed")
    private final boolean valuesSuppressed;

    /**
     * values, seriesId and label must be non-null. seriesIndex and valuesSuppressed are primitives
     * with no range check, so a negative index is accepted. The values list is stored by
     * reference.
     */
    public GraphSeriesData(final List<Float> values, final String seriesId, final String label, final int seriesIndex, final boolean valuesSuppressed) {
        Intrinsics.checkNotNullParameter(values, "values");
        Intrinsics.checkNotNullParameter(seriesId, "seriesId");
        Intrinsics.checkNotNullParameter(label, "label");
        this.values = values;
        this.seriesId = seriesId;
        this.label = label;
        this.seriesIndex = seriesIndex;
        this.valuesSuppressed = valuesSuppressed;
    }

    /**
     * Defaults are an empty mutable value list, an empty id and label, index 0 and
     * valuesSuppressed false.
     */
    public GraphSeriesData() {
        this.values = new ArrayList<Float>();
        this.seriesId = "";
        this.label = "";
        this.seriesIndex = 0;
        this.valuesSuppressed = false;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getSeriesId() {
        return this.seriesId;
    }

    public final int getSeriesIndex() {
        return this.seriesIndex;
    }

    public final List<Float> getValues() {
        return this.values;
    }

    public final boolean getValuesSuppressed() {
        return this.valuesSuppressed;
    }

    public final String toJson() {
        String str = ViewUtilsKt.wrapObject(this).toJsonString();
        return str;
    }

    public static final class Companion {
        private Companion() {
        }

        public final GraphSeriesData fromJson(final String jsonString) {
            return (GraphSeriesData) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, GraphSeriesData.class);
        }
    }
}
