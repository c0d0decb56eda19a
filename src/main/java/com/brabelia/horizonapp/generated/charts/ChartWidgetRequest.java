/*
 * Builds the request for a chart widget. WidgetRequest holds the widget id and selector, the
 * sub-widget ids and selectors, and the type. This class adds a baseId string and a GraphConfig
 * under the JSON keys baseId and graphConfig. Unlike the Cdl and Data classes, both fields have
 * setters, so a request can be built empty and filled in afterwards. The static Companion's
 * fromJson reads one from a string through LookupInvoker.resolveValue.
 */
package com.brabelia.horizonapp.generated.charts;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brabelia.horizonapp.generated.graphs.GraphConfig;
import com.brabelia.horizonapp.generated.widgets.WidgetRequest;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class ChartWidgetRequest extends WidgetRequest {
    public static final ChartWidgetRequest.Companion Companion = new ChartWidgetRequest.Companion((DefaultConstructorMarker)null);
    @SerializedName("baseId")
    private String baseId;
    @SerializedName("graphConfig")
    private GraphConfig graphConfig;

    public ChartWidgetRequest() {
        // baseId starts as an empty string rather than null, and graphConfig as a new GraphConfig,
        // so both getters return non-null values until a setter or the full constructor puts in
        // null.
        this.baseId = "";
        this.graphConfig = new GraphConfig();
    }

    public ChartWidgetRequest(String widgetId, List<String> subWidgetIds, String widgetSelector, List<String> subWidgetSelectors, WidgetType type, String baseId, GraphConfig graphConfig) {
        super(widgetId, subWidgetIds, widgetSelector, subWidgetSelectors, type);
        this.baseId = baseId;
        this.graphConfig = graphConfig;
    }

    public final String getBaseId() {
        return this.baseId;
    }

    public final GraphConfig getGraphConfig() {
        return this.graphConfig;
    }

    /**
     * Nothing is checked here; null or an empty id is stored as is.
     */
    public final void setBaseId(String baseId) {
        this.baseId = baseId;
    }

    public final void setGraphConfig(GraphConfig graphConfig) {
        this.graphConfig = graphConfig;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ChartWidgetRequest fromJson(String jsonString) {
            return (ChartWidgetRequest)LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, ChartWidgetRequest.class);
        }
    }
}
