/*
 * Adds a Gson-mapped SheetData under "dataSet" to WidgetData. The field is final with only a
 * getter, and Companion.fromJson passes the string and this class to LookupInvoker.resolveValue.
 */
package com.brabelia.horizonapp.generated.tables;

import com.brabelia.horizonapp.generated.sheets.SheetData;
import com.brabelia.horizonapp.generated.widgets.WidgetData;
import com.brabelia.horizonapp.generated.widgets.WidgetType;
import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class TableWidgetData extends WidgetData {
    @SerializedName("dataSet")
    private final SheetData dataSet;
    public static final TableWidgetData.Companion Companion = new TableWidgetData.Companion();

    /**
     * An empty SheetData is created, so getDataSet is non-null for objects built here. The
     * six-argument constructor stores whatever it receives, null included.
     */
    public TableWidgetData() {
        super();
        this.dataSet = new SheetData();
    }

    public TableWidgetData(String widgetId, String widgetSelector, boolean loaded, boolean updated, WidgetType type, SheetData dataSet) {
        super(widgetId, widgetSelector, loaded, updated, type);
        this.dataSet = dataSet;
    }

    public final SheetData getDataSet() {
        return this.dataSet;
    }

    public static final class Companion {
        private Companion() {
        }

        public final TableWidgetData fromJson(String jsonString) {
            return (TableWidgetData) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, TableWidgetData.class);
        }
    }
}
