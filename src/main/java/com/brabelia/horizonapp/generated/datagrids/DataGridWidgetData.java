/*
 * Extends WidgetData with one final SheetData under the JSON key "dataSet", while the widget id,
 * the selector, the two flags and the WidgetType go to WidgetData. Companion.fromJson parses an
 * instance from JSON text through LookupInvoker.
 */
package com.brabelia.horizonapp.generated.datagrids;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brabelia.horizonapp.generated.sheets.SheetData;
import com.brabelia.horizonapp.generated.widgets.WidgetData;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class DataGridWidgetData
        extends WidgetData
{
    public static final DataGridWidgetData.Companion Companion = new DataGridWidgetData.Companion(null);

    @SerializedName("dataSet")
    private final SheetData dataSet;

    public DataGridWidgetData()
    {
        // Each instance gets its own new SheetData, so getDataSet never returns null for an object
        // built this way.
        this.dataSet = new SheetData();
    }

    public DataGridWidgetData(String widgetId, String widgetSelector, boolean isExportable, boolean isRedrawChart, WidgetType type, SheetData dataSet)
    {
        // WidgetData receives every argument first; isExportable and isRedrawChart are primitives,
        // so only the reference arguments go to kotlin.jvm.internal.Intrinsics.checkNotNullParameter.
        super(widgetId, widgetSelector, isExportable, isRedrawChart, type);
        // A null reference argument throws NullPointerException naming it, but only after
        // WidgetData's constructor has already received all five base values.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(widgetId, "widgetId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(widgetSelector, "widgetSelector");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dataSet, "dataSet");
        this.dataSet = dataSet;
    }

    public final SheetData getDataSet()
    {
        return dataSet;
    }

    public static final class Companion
    {
        private Companion()
        {
        }

        public Companion(DefaultConstructorMarker marker)
        {
            this();
        }

        public final DataGridWidgetData fromJson(String jsonString)
        {
            // The LookupInvoker result is cast to DataGridWidgetData, which fails with
            // ClassCastException on any other type.
            return (DataGridWidgetData)LookupInvoker.resolveValue(jsonString, "jsonString",
                            jsonString, DataGridWidgetData.class);
        }
    }

}
