/*
 * Holds the data set of one response widget next to the widget fields kept by WidgetData, and
 * builds an instance from a JSON string through the nested Companion. The data set is fixed once a
 * constructor runs and is read back only through getDataSet.
 */
package com.brabelia.horizonapp.generated.contactsurveys;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brabelia.horizonapp.generated.widgets.WidgetData;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.Intrinsics;

public class RalvoRiaResponseWidgetData extends WidgetData {
   
    @SerializedName("dataSet")
    private final RalvoRiaResponseData dataSet;

    /**
     * Starts with an empty RalvoRiaResponseData, so getDataSet returns a non-null object even when
     * no data set has been supplied.
     */
    public RalvoRiaResponseWidgetData() {
        dataSet = new RalvoRiaResponseData();
    }

    public RalvoRiaResponseWidgetData(String widgetId, String widgetSelector, boolean visible, boolean editable, WidgetType type, RalvoRiaResponseData dataSet) {
        // The base class receives the arguments before the null checks below run; a null widgetId,
        // widgetSelector, type or dataSet then makes construction throw.
        super(widgetId, widgetSelector, visible, editable, type);
        Intrinsics.checkNotNullParameter(widgetId, "widgetId");
        Intrinsics.checkNotNullParameter(widgetSelector, "widgetSelector");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(dataSet, "dataSet");
        this.dataSet = dataSet;
    }



    public final RalvoRiaResponseData getDataSet() {
        return dataSet;
    }

    public static final Companion Companion = new Companion(null);
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final RalvoRiaResponseWidgetData fromJson(String jsonString) {
            // Hands the string, its parameter name and the target class to
            // LookupInvoker.resolveValue; the cast throws ClassCastException if that call returns
            // an object of another type.
            return (RalvoRiaResponseWidgetData) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, RalvoRiaResponseWidgetData.class);
        }
    }
}
