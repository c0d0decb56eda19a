/*
 * Models a category axis: on top of the type and position held by GraphBaseAxisModel, it keeps an
 * ordered list of GraphCategoryData entries; fromJson hands JSON text to
 * LookupInvoker.resolveValue and casts the result.
 */
package com.brabelia.horizonapp.generated.graphs;

import app.reflect.LookupInvoker;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GraphIndexAxisModel extends GraphBaseAxisModel {
    public static final Companion Companion = new Companion();
    @SerializedName(value = "values")
    private final List<GraphCategoryData> values;

    public GraphIndexAxisModel () {
        this.values = new ArrayList<>();
    }

    public GraphIndexAxisModel (GraphAxisSetType type, GraphAxisPositionType position, List<? extends GraphCategoryData> values) {
        super(type, position);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(position, "position");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(values, "values");
        // Stores the caller's list itself, not a copy, after an unchecked cast from the wildcard
        // type, so later changes to that list show through getValues.
        this.values = (List<GraphCategoryData>)values;
    }

    public final List<GraphCategoryData> getValues() {
        return this.values;
    }

    public static final class Companion {
        public final GraphIndexAxisModel fromJson(String jsonString) {
             return (GraphIndexAxisModel)LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, GraphIndexAxisModel.class);
        }

        private Companion () {
        }
    }
}
