/*
 * Carries the data for a chart widget. WidgetData supplies the widget id, selector, visibility,
 * editability and type, and this class adds one GraphDataSet under the JSON key dataSet. The
 * static Companion's fromJson builds an instance from a string via LookupInvoker.resolveValue.
 */
package com.brabelia.horizonapp.generated.charts;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brabelia.horizonapp.generated.graphs.GraphDataSet;
import com.brabelia.horizonapp.generated.widgets.WidgetData;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class ChartWidgetData extends WidgetData {
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    @SerializedName("dataSet")
    private final GraphDataSet dataSet;

    public ChartWidgetData() {
        // A new GraphDataSet gives getDataSet an object to return when none was passed in.
        this.dataSet = new GraphDataSet();
    }

    public ChartWidgetData(String widgetId, String widgetSelector, boolean isVisible, boolean isEditable, WidgetType type, GraphDataSet dataSet) {
        super(widgetId, widgetSelector, isVisible, isEditable, type);
        this.dataSet = dataSet;
    }

    public final GraphDataSet getDataSet() {
        return this.dataSet;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ChartWidgetData fromJson(String jsonString) {
            return (ChartWidgetData)LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, ChartWidgetData.class);
        }
    }
}
