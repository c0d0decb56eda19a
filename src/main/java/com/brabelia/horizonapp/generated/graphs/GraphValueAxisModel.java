/*
 * Axis model holding a list of float values plus optional minimum and maximum bounds, on top of
 * the type and position passed to GraphBaseAxisModel. Companion.fromJson parses a JSON string
 * through LookupInvoker.resolveValue with this class as the target.
 */
package com.brabelia.horizonapp.generated.graphs;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class GraphValueAxisModel extends GraphBaseAxisModel {

    public static final GraphValueAxisModel.Companion Companion = new GraphValueAxisModel.Companion();

    @SerializedName("values")
    private final List<Float> values;

    @SerializedName("minValue")
    private final Float minValue;

    @SerializedName("maxValue")
    private final Float maxValue;

    /**
     * values must be non-null, but minValue and maxValue are boxed and may be null. Nothing checks
     * that min is below max or that the values lie between them.
     */
    public GraphValueAxisModel(final GraphAxisSetType type, final GraphAxisPositionType position, final List<Float> values, final Float minValue, final Float maxValue) {
        super(type, position);
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(position, "position");
        Intrinsics.checkNotNullParameter(values, "values");
        this.values = values;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    /**
     * Defaults to an empty mutable list and null bounds, so callers of getMinValue or getMaxValue
     * must handle null.
     */
    public GraphValueAxisModel() {
        this.values = new ArrayList<Float>();
        this.minValue = null;
        this.maxValue = null;
    }

    public final Float getMaxValue() {
        return this.maxValue;
    }

    public final Float getMinValue() {
        return this.minValue;
    }

    public final List<Float> getValues() {
        return this.values;
    }

    public static final class Companion {
        private Companion() {
        }

        public final GraphValueAxisModel fromJson(final String jsonString) {
            return (GraphValueAxisModel) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, GraphValueAxisModel.class);
        }
    }
}
