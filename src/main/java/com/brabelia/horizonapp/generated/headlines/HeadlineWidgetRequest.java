/*
 * Headline widget request: WidgetRequest's widget id, selector, sub-widget ids, sub-widget
 * selectors and type, plus one HeadlineTileRequestConfig per requested tile. It is built by
 * constructor or fromJson, and getConfigs exposes the list.
 */
package com.brabelia.horizonapp.generated.headlines;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brabelia.horizonapp.generated.widgets.WidgetRequest;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.Intrinsics;

public class HeadlineWidgetRequest extends WidgetRequest {

    @SerializedName("configs")
    private final List<HeadlineTileRequestConfig> configs;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final HeadlineWidgetRequest fromJson(String jsonString) {
            // Passes the string and this class to LookupInvoker.resolveValue and casts the
            // returned value.
            return (HeadlineWidgetRequest) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, HeadlineWidgetRequest.class);
        }
    }

    public HeadlineWidgetRequest(String widgetId, List<String> subWidgetIds, String widgetSelector, List<String> subWidgetSelectors, WidgetType type, List<? extends HeadlineTileRequestConfig> configs) {
        // All five shared values go to WidgetRequest before any check. Afterwards every argument,
        // both lists included, must be non-null.
        super(widgetId, subWidgetIds, widgetSelector, subWidgetSelectors, type);
        Intrinsics.checkNotNullParameter(widgetId, "widgetId");
        Intrinsics.checkNotNullParameter(subWidgetIds, "subWidgetIds");
        Intrinsics.checkNotNullParameter(widgetSelector, "widgetSelector");
        Intrinsics.checkNotNullParameter(subWidgetSelectors, "subWidgetSelectors");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(configs, "configs");
        // The caller's list is kept as the same object; the cast widens its element type to
        // HeadlineTileRequestConfig.
        this.configs = (List<HeadlineTileRequestConfig>) configs;
    }

    public HeadlineWidgetRequest() {
        // Defaults to an empty list, so a request without "configs" in its JSON still has a
        // non-null list.
        this.configs = new ArrayList<>();
    }

    public final List<HeadlineTileRequestConfig> getConfigs() {
        return this.configs;
    }
}
