package com.brabelia.horizonapp.generated.scatterchart;

import app.collections.e_2;

import com.brabelia.horizonapp.generated.graphs.GraphDataSet;

import util.ViewUtilsKt;

import mf.b_2;

import app.reflect.LookupInvoker;

/**
 * Pairs a graph data set with its header text; both are fixed after construction.
 */
public class ScatterChartData {
    public ScatterChartData(
            GraphDataSet data,
            String headerText
    ) {
        // Both arguments go through q8.b_2.e before either field is assigned.
        q8.b_2.e(data, "data");
        q8.b_2.e(headerText, "headerText");
        this.data = data;
        this.headerText = headerText;
    }

    public ScatterChartData() {
        this.data = new GraphDataSet();
        // The default header is the empty string, not null, so this constructor never leaves
        // getHeaderText null.
        this.headerText = "";
    }

    @b_2(value = "data")
    private final GraphDataSet data;

    @b_2(value = "headerText")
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
                return (ScatterChartData)LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, ScatterChartData.class);
                
            }
        }

        private Companion() {
        }

        // The marker argument is ignored; it only distinguishes this constructor.
        public Companion(e_2 marker) {
            this();
        }
    }
}
