package com.brabelia.horizonapp.generated.scatterchart;

import app.collections.e_2;

import com.brabelia.horizonapp.generated.widgets.WidgetData;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import mf.b_2;

import app.reflect.LookupInvoker;

/**
 * Widget data carrying a scatter chart data set; dataSet is final and fixed after construction.
 */
public class ScatterChartWidgetData extends WidgetData {
    public ScatterChartWidgetData(
            String widgetId,
            String widgetSelector,
            boolean isVisible,
            boolean isEditable,
            WidgetType type,
            ScatterChartData dataSet
    ) {
        // Checks precede super(...), so a failing one stops construction before WidgetData is
        // built.
        q8.b_2.e(widgetId, "widgetId");
        q8.b_2.e(widgetSelector, "widgetSelector");
        q8.b_2.e(type, "type");
        // isVisible and isEditable are primitive booleans and cannot be null.
        q8.b_2.e(dataSet, "dataSet");
        super(widgetId, widgetSelector, isVisible, isEditable, type);
        this.dataSet = dataSet;
    }

    public ScatterChartWidgetData() {
        super();
        // The default holds a new GraphDataSet and an empty header text.
        this.dataSet = new ScatterChartData();
    }

    @b_2(value = "dataSet")
    private final ScatterChartData dataSet;

    public final ScatterChartData getDataSet() {return this.dataSet;}

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public final ScatterChartWidgetData fromJson(String jsonString) {
            {
                return (ScatterChartWidgetData)LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, ScatterChartWidgetData.class);
                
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
