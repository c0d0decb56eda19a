/*
 * Holds a list of titles and a list of colors, the quadrant settings that ScatterChartConfig may
 * carry. The full constructor rejects null lists. The no-argument constructor starts with two
 * empty lists. toJson and Companion.fromJson convert through ViewUtilsKt.wrapObject and
 * LookupInvoker.resolveValue.
 */
package com.brabelia.horizonapp.generated.scatterchart;

import kotlin.jvm.internal.DefaultConstructorMarker;

import util.ViewUtilsKt;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class ScatterChartQuadrantConfig {
    public ScatterChartQuadrantConfig(
            List<String> titles,
            List<String> colors
    ) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(titles, "titles");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(colors, "colors");
        // The lists are stored by reference, not copied, so later changes to a caller's list show
        // through getTitles and getColors. Nothing here ties the two lengths together: three
        // titles with two colors are kept as given.
        this.titles = titles;
        this.colors = colors;
    }

    public ScatterChartQuadrantConfig() {
        // Fresh ArrayLists, so the getters return empty mutable lists rather than null.
        this.titles = new ArrayList<String>();
        this.colors = new ArrayList<String>();
    }

    @SerializedName(value = "titles")
    private final List<String> titles;

    @SerializedName(value = "colors")
    private final List<String> colors;

    public final List<String> getColors() {return this.colors;}

    public final List<String> getTitles() {return this.titles;}

    public final String toJson() {
        {
            
            return ViewUtilsKt.wrapObject(this).g();
            
        }
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public final ScatterChartQuadrantConfig fromJson(String jsonString) {
            {
                // The cast throws ClassCastException if resolveValue returns an object that is not
                // a ScatterChartQuadrantConfig.
                return (ScatterChartQuadrantConfig)LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, ScatterChartQuadrantConfig.class);
                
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
