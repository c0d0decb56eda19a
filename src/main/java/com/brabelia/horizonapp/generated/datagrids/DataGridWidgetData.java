package com.brabelia.horizonapp.generated.datagrids;

import app.collections.SentinelKey;

import com.brabelia.horizonapp.generated.sheets.SheetData;
import com.brabelia.horizonapp.generated.widgets.WidgetData;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import mf.b_2;

import app.reflect.LookupInvoker;

/**
 * Adds one final dataSet to WidgetData; the no-arg constructor supplies a new SheetData instead of
 * null.
 */
public class DataGridWidgetData
        extends WidgetData
{
    public static final DataGridWidgetData.Companion Companion = new DataGridWidgetData.Companion(null);

    @b_2("dataSet")
    private final SheetData dataSet;

    public DataGridWidgetData()
    {
        this.dataSet = new SheetData();
    }

    public DataGridWidgetData(String widgetId, String widgetSelector, boolean isExportable, boolean isRedrawChart, WidgetType type, SheetData dataSet)
    {
        // WidgetData receives every argument first; isExportable and isRedrawChart are primitives,
        // so only the reference arguments go to q8.b_2.e.
        super(widgetId, widgetSelector, isExportable, isRedrawChart, type);
        q8.b_2.e(widgetId, "widgetId");
        q8.b_2.e(widgetSelector, "widgetSelector");
        q8.b_2.e(type, "type");
        q8.b_2.e(dataSet, "dataSet");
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

        public Companion(SentinelKey marker)
        {
            this();
        }

        public final DataGridWidgetData fromJson(String jsonString)
        {
            return (DataGridWidgetData)LookupInvoker.resolveValue(jsonString, "jsonString",
                            jsonString, DataGridWidgetData.class);
        }
    }

}
