/*
 * Describes one legend entry: its position index, color string, label and animation flag, and the
 * category and series ids it refers to. Only label and needAnimation can change after
 * construction, through their setters; the other four fields are final. toJson goes through
 * ViewUtilsKt.jsonOf. The Companion's fromJson goes through LookupInvoker.resolveValue and casts
 * the result to this class.
 */
package com.brabelia.horizonapp.generated.graphs;

import app.reflect.LookupInvoker;

import util.ViewUtilsKt;

import com.google.gson.annotations.SerializedName;

public class GraphLegendItem {
    public static final Companion Companion = new Companion();
    @SerializedName(value = "index")
    private final int index;
    @SerializedName(value = "color")
    private final String color;
    @SerializedName(value = "label")
    private String label;
    @SerializedName(value = "needAnimation")
    private boolean needAnimation;
    @SerializedName(value = "categoryId")
    private final String categoryId;
    @SerializedName(value = "seriesId")
    private final String seriesId;

    /**
     * Uses index 0, empty strings and false, so no text field of a default item is null.
     */
    public GraphLegendItem () {
        this.index = 0;
        this.color = "";
        this.label = "";
        this.needAnimation = false;
        this.categoryId = "";
        this.seriesId = "";
    }

    /**
     * Rejects a null color, label, categoryId or seriesId before any field is set; index and
     * needAnimation are primitives and take any value.
     */
    public GraphLegendItem (int index, String color, String label, boolean needAnimation, String categoryId, String seriesId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(color, "color");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(label, "label");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seriesId, "seriesId");
        this.index = index;
        this.color = color;
        this.label = label;
        this.needAnimation = needAnimation;
        this.categoryId = categoryId;
        this.seriesId = seriesId;
    }

    public final String getCategoryId() {
        return this.categoryId;
    }

    public final String getColor() {
        return this.color;
    }

    public final int getIndex() {
        return this.index;
    }

    public final String getLabel() {
        return this.label;
    }

    public final boolean getNeedAnimation() {
        return this.needAnimation;
    }

    public final String getSeriesId() {
        return this.seriesId;
    }

    public final void setLabel(String label) {
        // A null label is reported under the parameter name "<set-?>" and refused, so this setter
        // never stores null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(label, "<set-?>");
        this.label = label;
    }

    public final void setNeedAnimation(boolean needAnimation) {
        this.needAnimation = needAnimation;
    }

    public final String toJson () {
        return ViewUtilsKt.jsonOf(this).toJsonString();
    }

    public static final class Companion {
        public final GraphLegendItem fromJson(String jsonString) {
             return (GraphLegendItem)LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, GraphLegendItem.class);
        }

        private Companion () {
        }
    }
}
