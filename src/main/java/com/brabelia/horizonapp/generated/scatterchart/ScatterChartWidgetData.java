/*
 * Extends WidgetData with one ScatterChartData held as dataSet. The id, selector, two flags and
 * type go to WidgetData's constructor. toJson is not defined here; Companion.fromJson reads an
 * instance from a string through LookupInvoker.resolveValue.
 */
package com.brabelia.horizonapp.generated.scatterchart;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brabelia.horizonapp.generated.widgets.WidgetData;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class ScatterChartWidgetData extends WidgetData {
    public ScatterChartWidgetData(
            String widgetId,
            String widgetSelector,
            boolean isVisible,
            boolean isEditable,
            WidgetType type,
            ScatterChartData dataSet
    ) {
        // The super call must come first, so WidgetData sees the arguments before the null checks
        // run. isVisible and isEditable are primitive booleans, so they are not checked.
        super(widgetId, widgetSelector, isVisible, isEditable, type);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(widgetId, "widgetId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(widgetSelector, "widgetSelector");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dataSet, "dataSet");
        this.dataSet = dataSet;
    }

    public ScatterChartWidgetData() {
        super();
        // The default dataSet is a ScatterChartData with an empty GraphDataSet and an empty
        // header.
        this.dataSet = new ScatterChartData();
    }

    @SerializedName(value = "dataSet")
    private final ScatterChartData dataSet;

    public final ScatterChartData getDataSet() {return this.dataSet;}

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public final ScatterChartWidgetData fromJson(String jsonString) {
            {
                // The cast throws ClassCastException if resolveValue returns an object of another
                // type.
                return (ScatterChartWidgetData)LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, ScatterChartWidgetData.class);
                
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
