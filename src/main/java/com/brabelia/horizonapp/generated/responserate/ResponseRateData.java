/*
 * Gson-mapped data for a response-rate widget: per-value numbers, a status graph data set and a
 * list of percentages. toJson and Companion.fromJson convert it to and from a JSON string.
 */
package com.brabelia.horizonapp.generated.responserate;

import com.brabelia.horizonapp.generated.graphs.GraphDataSet;

import util.ViewUtilsKt;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class ResponseRateData {

    @SerializedName("valueDataSet")
    private final List<ResponseRateValueData> valueDataSet;

    @SerializedName("statusDataSet")
    private final GraphDataSet statusDataSet;

    /**
     * Elements are boxed Floats, so entries may be null, and unboxing such an entry to float
     * throws NullPointerException.
     */
    @SerializedName("percentDataSet")
    private final List<Float> percentDataSet;

    /**
     * Stores both lists as given, without copying; the value list is cast unchecked to the field
     * type.
     */
    public ResponseRateData(List<? extends ResponseRateValueData> valueDataSet, GraphDataSet statusDataSet, List<Float> percentDataSet) {
        this.valueDataSet = (List<ResponseRateValueData>) valueDataSet;
        this.statusDataSet = statusDataSet;
        this.percentDataSet = percentDataSet;
    }

    /**
     * Uses empty lists and a new GraphDataSet, so the getters never return null for objects made
     * this way.
     */
    public ResponseRateData() {
        this(new ArrayList<>(), new GraphDataSet(), new ArrayList<>());
    }

    public final List<Float> getPercentDataSet() {
        return percentDataSet;
    }

    public final GraphDataSet getStatusDataSet() {
        return statusDataSet;
    }

    public final List<ResponseRateValueData> getValueDataSet() {
        return valueDataSet;
    }

    public final String toJson() {
        return ViewUtilsKt.wrapObject(this).toJsonString();
    }

    public static final class Companion {
        private Companion() {
        }

        public final ResponseRateData fromJson(final String jsonString) {
            return (ResponseRateData) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, ResponseRateData.class);
        }
    }

    public static final Companion Companion = new Companion();
}
