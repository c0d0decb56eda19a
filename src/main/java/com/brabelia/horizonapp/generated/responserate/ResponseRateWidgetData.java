/*
 * Extends the shared widget data with a ResponseRateData set under the JSON key "dataSet".
 * Companion.fromJson builds one from a JSON string.
 */
package com.brabelia.horizonapp.generated.responserate;

import com.brabelia.horizonapp.generated.widgets.WidgetData;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class ResponseRateWidgetData extends WidgetData {

    @SerializedName("dataSet")
    private final ResponseRateData dataSet;

    /**
     * The widget id, selector, flags and type go to WidgetData; dataSet is stored as given.
     */
    public ResponseRateWidgetData(String widgetId, String widgetSelector, boolean visible, boolean interactive, WidgetType type, ResponseRateData dataSet) {
        super(widgetId, widgetSelector, visible, interactive, type);
        this.dataSet = dataSet;
    }

    /**
     * Implicitly runs WidgetData's no-argument constructor, then supplies empty lists and an empty
     * GraphDataSet through ResponseRateData's default.
     */
    public ResponseRateWidgetData() {
        dataSet = new ResponseRateData();
    }

    public final ResponseRateData getDataSet() {
        return dataSet;
    }

    public static final class Companion {
        private Companion() {
        }

        public final ResponseRateWidgetData fromJson(final String jsonString) {
            return (ResponseRateWidgetData) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, ResponseRateWidgetData.class);
        }
    }

    public static final Companion Companion = new Companion();
}
