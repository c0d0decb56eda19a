package com.brabelia.horizonapp.generated.scatterchart;

import app.collections.e_2;

import com.brabelia.horizonapp.generated.widgets.WidgetRequest;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import java.util.List;

import mf.b_2;

import app.reflect.LookupInvoker;

/**
 * Unlike the CDL and data classes, config here can be replaced through setConfig.
 */
public class ScatterChartWidgetRequest extends WidgetRequest {
    public ScatterChartWidgetRequest(
            String widgetId,
            List<String> subWidgetIds,
            String widgetSelector,
            List<String> subWidgetSelectors,
            WidgetType type,
            ScatterChartConfig config
    ) {
        // All reference arguments are checked before super(...) runs; the lists are handed on as
        // given.
        q8.b_2.e(widgetId, "widgetId");
        q8.b_2.e(subWidgetIds, "subWidgetIds");
        q8.b_2.e(widgetSelector, "widgetSelector");
        q8.b_2.e(subWidgetSelectors, "subWidgetSelectors");
        q8.b_2.e(type, "type");
        q8.b_2.e(config, "config");
        super(widgetId, subWidgetIds, widgetSelector, subWidgetSelectors, type);
        this.config = config;
    }

    public ScatterChartWidgetRequest() {
        super();
        // The default config has a fresh GraphConfig and no quadrant config.
        this.config = new ScatterChartConfig();
    }

    @b_2(value = "config")
    private ScatterChartConfig config;

    public final ScatterChartConfig getConfig() {return this.config;}

    public final void setConfig(ScatterChartConfig config) {
        // "<set-?>" is the name passed for the setter's argument; the field stays unchanged if
        // this call throws.
        q8.b_2.e(config, "<set-?>");
        this.config = config;
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public final ScatterChartWidgetRequest fromJson(String jsonString) {
            {
                return (ScatterChartWidgetRequest)LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, ScatterChartWidgetRequest.class);
                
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
