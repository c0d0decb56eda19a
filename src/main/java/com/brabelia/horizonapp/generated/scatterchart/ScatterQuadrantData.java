/*
 * Describes one quadrant by its title, its color and a list of Integer values named
 * graphSeriesDataIndices. The full constructor checks all three arguments. The no-argument one
 * uses empty strings and an empty list. All fields are final. toJson goes through
 * ViewUtilsKt.wrapObject, and Companion.fromJson through LookupInvoker.resolveValue.
 */
package com.brabelia.horizonapp.generated.scatterchart;

import kotlin.jvm.internal.DefaultConstructorMarker;

import util.ViewUtilsKt;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class ScatterQuadrantData {
    public ScatterQuadrantData(
            String title,
            String color,
            List<Integer> graphSeriesDataIndices
    ) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(color, "color");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(graphSeriesDataIndices, "graphSeriesDataIndices");
        this.title = title;
        this.color = color;
        // The list is stored by reference, and its values are not checked here. A list such as [0,
        // 5, -1] is kept as given, and later changes by the caller show through
        // getGraphSeriesDataIndices.
        this.graphSeriesDataIndices = graphSeriesDataIndices;
    }

    public ScatterQuadrantData() {
        this.title = "";
        this.color = "";
        // A fresh ArrayList, so the getter returns an empty mutable list rather than null.
        this.graphSeriesDataIndices = new ArrayList<Integer>();
    }

    @SerializedName(value = "title")
    private final String title;

    @SerializedName(value = "color")
    private final String color;

    @SerializedName(value = "graphSeriesDataIndices")
    private final List<Integer> graphSeriesDataIndices;

    public final String getColor() {return this.color;}

    public final List<Integer> getGraphSeriesDataIndices() {return this.graphSeriesDataIndices;}

    public final String getTitle() {return this.title;}

    public final String toJson() {
        {
            
            return ViewUtilsKt.wrapObject(this).g();
            
        }
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public final ScatterQuadrantData fromJson(String jsonString) {
            {
                // The cast throws ClassCastException if resolveValue returns an object that is not
                // a ScatterQuadrantData.
                return (ScatterQuadrantData)LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, ScatterQuadrantData.class);
                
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
