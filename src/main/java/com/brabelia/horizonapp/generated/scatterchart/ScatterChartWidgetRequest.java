/*
 * Extends WidgetRequest with a ScatterChartConfig for a request about one scatter chart widget.
 * The id, sub-widget ids, selector, sub-widget selectors and type go to WidgetRequest's
 * constructor. Unlike ScatterChartWidgetCdl, config can be replaced after construction through
 * setConfig, which rejects null. Companion.fromJson builds an instance from a string through
 * LookupInvoker.resolveValue.
 */
package com.brabelia.horizonapp.generated.scatterchart;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brabelia.horizonapp.generated.widgets.WidgetRequest;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class ScatterChartWidgetRequest extends WidgetRequest {
    public ScatterChartWidgetRequest(
            String widgetId,
            List<String> subWidgetIds,
            String widgetSelector,
            List<String> subWidgetSelectors,
            WidgetType type,
            ScatterChartConfig config
    ) {
        // WidgetRequest receives all five values before the checks below run, because Java puts
        // the super call first. The two lists are passed on by reference.
        super(widgetId, subWidgetIds, widgetSelector, subWidgetSelectors, type);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(widgetId, "widgetId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subWidgetIds, "subWidgetIds");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(widgetSelector, "widgetSelector");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subWidgetSelectors, "subWidgetSelectors");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(config, "config");
        this.config = config;
    }

    public ScatterChartWidgetRequest() {
        super();
        this.config = new ScatterChartConfig();
    }

    /**
     * Not final, unlike config in ScatterChartWidgetCdl, so setConfig can swap it on a live
     * instance.
     */
    @SerializedName(value = "config")
    private ScatterChartConfig config;

    public final ScatterChartConfig getConfig() {return this.config;}

    public final void setConfig(ScatterChartConfig config) {
        // "<set-?>" is the name reported if config is null, so setConfig cannot put null in place.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(config, "<set-?>");
        this.config = config;
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public final ScatterChartWidgetRequest fromJson(String jsonString) {
            {
                // The cast throws ClassCastException if resolveValue returns an object of another
                // type.
                return (ScatterChartWidgetRequest)LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, ScatterChartWidgetRequest.class);
                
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
