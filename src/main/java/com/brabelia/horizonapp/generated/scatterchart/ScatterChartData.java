/*
 * Pairs a GraphDataSet with a header string; ScatterChartWidgetData holds one of these as its
 * dataSet. Both fields are final and named for Gson by @SerializedName. toJson passes the instance
 * to ViewUtilsKt.wrapObject and returns g() of the result, and Companion.fromJson casts whatever
 * LookupInvoker.resolveValue returns for a string.
 */
package com.brabelia.horizonapp.generated.scatterchart;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brabelia.horizonapp.generated.graphs.GraphDataSet;

import util.ViewUtilsKt;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class ScatterChartData {
    public ScatterChartData(
            GraphDataSet data,
            String headerText
    ) {
        // Both arguments go through kotlin.jvm.internal.Intrinsics.checkNotNullParameter before either field is assigned.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(headerText, "headerText");
        this.data = data;
        this.headerText = headerText;
    }

    /**
     * Defaults are a new GraphDataSet and an empty header, so neither getter returns null for an
     * instance made this way.
     */
    public ScatterChartData() {
        this.data = new GraphDataSet();
        this.headerText = "";
    }

    @SerializedName(value = "data")
    private final GraphDataSet data;

    @SerializedName(value = "headerText")
    private final String headerText;

    public final GraphDataSet getData() {return this.data;}

    public final String getHeaderText() {return this.headerText;}

    public final String toJson() {
        {
            
            return ViewUtilsKt.wrapObject(this).g();
            
        }
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public final ScatterChartData fromJson(String jsonString) {
            {
                // The cast throws ClassCastException if resolveValue returns an object that is not
                // a ScatterChartData.
                return (ScatterChartData)LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, ScatterChartData.class);
                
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
