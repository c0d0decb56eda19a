package com.brabelia.horizonapp.generated.quotas;

import app.collections.e_2;

import com.brabelia.horizonapp.generated.widgets.WidgetData;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import mf.b_2;

import decoding.JsonDecoder;

/**
 * Holds one QuotasData as dataSet on top of the WidgetData fields.
 */
public class QuotasWidgetData extends WidgetData {
    public static final QuotasWidgetData.Companion Companion = new QuotasWidgetData.Companion(null);
    @b_2("dataSet")
    private final QuotasData dataSet;

    /**
     * The default builds an empty QuotasData, so dataSet is never null for an instance built this
     * way.
     */
    public QuotasWidgetData() {
        super();
        this.dataSet = new QuotasData();
    }

    public QuotasWidgetData(String widgetId, String widgetSelector, boolean visible, boolean enabled, WidgetType type, QuotasData dataSet) {
        // WidgetData receives these arguments before the q8.b_2.e calls below. visible and enabled
        // are primitives and are not passed to q8.b_2.e.
        super(widgetId, widgetSelector, visible, enabled, type);
        q8.b_2.e(widgetId, "widgetId");
        q8.b_2.e(widgetSelector, "widgetSelector");
        q8.b_2.e(type, "type");
        q8.b_2.e(dataSet, "dataSet");
        this.dataSet = dataSet;
    }

    public final QuotasData getDataSet() {
        return this.dataSet;
    }

    public static final class Companion {
        public final QuotasWidgetData fromJson(String jsonString) {
            return (QuotasWidgetData) JsonDecoder.decode(jsonString, "jsonString", jsonString, QuotasWidgetData.class);
        }

        private Companion() {
        }

        public Companion(e_2 key) {
            this();
        }
    }
}
