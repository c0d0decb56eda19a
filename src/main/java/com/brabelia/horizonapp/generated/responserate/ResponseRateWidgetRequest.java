/*
 * Extends the shared widget request with a response-rate config and a base id, both Gson-mapped.
 * Companion.fromJson builds a request from a JSON string.
 */
package com.brabelia.horizonapp.generated.responserate;

import com.brabelia.horizonapp.generated.widgets.WidgetRequest;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class ResponseRateWidgetRequest extends WidgetRequest {

    @SerializedName("config")
    private final ResponseRateConfig config;

    @SerializedName("baseId")
    private final String baseId;

    /**
     * The first five arguments, including both id and selector lists, go unchanged to
     * WidgetRequest; config and baseId are stored as given.
     */
    public ResponseRateWidgetRequest(String widgetId, List<String> subWidgetIds, String widgetSelector, List<String> subWidgetSelectors, WidgetType type, ResponseRateConfig config, String baseId) {
        super(widgetId, subWidgetIds, widgetSelector, subWidgetSelectors, type);
        this.config = config;
        this.baseId = baseId;
    }

    /**
     * Implicitly runs WidgetRequest's no-argument constructor. baseId defaults to an empty string
     * rather than null, and config defaults to a default ResponseRateConfig.
     */
    public ResponseRateWidgetRequest() {
        config = new ResponseRateConfig();
        baseId = "";
    }

    public final String getBaseId() {
        return baseId;
    }

    public final ResponseRateConfig getConfig() {
        return config;
    }

    public static final class Companion {
        private Companion() {
        }

        public final ResponseRateWidgetRequest fromJson(final String jsonString) {
            return (ResponseRateWidgetRequest) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, ResponseRateWidgetRequest.class);
        }
    }

    public static final Companion Companion = new Companion();
}
