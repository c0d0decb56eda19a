/*
 * A WidgetRequest subclass that adds nothing. Its constructors forward the widget id, selector,
 * type and the lists of sub-widget ids and selectors to the parent, and its companion rebuilds an
 * instance from a JSON string.
 */
package com.brabelia.horizonapp.generated.widgets;

import java.util.List;

import app.reflect.LookupInvoker;

public class DefaultWidgetRequest extends WidgetRequest {
    public DefaultWidgetRequest() {
    }

    public DefaultWidgetRequest(String widgetId, List<String> subWidgetIds, String widgetSelector, List<String> subWidgetSelectors, WidgetType type) {
        super(widgetId, subWidgetIds, widgetSelector, subWidgetSelectors, type);
    }

    //companion object
    public static final class Companion {
        private Companion() {
        }

        public final DefaultWidgetRequest fromJson(String jsonString) {
            // The cast fails with ClassCastException if the resolved value is of another class.
            DefaultWidgetRequest it = (DefaultWidgetRequest) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, DefaultWidgetRequest.class);
            return it;
        }
    }

    //companion object instance
    public static final DefaultWidgetRequest.Companion Companion = new DefaultWidgetRequest.Companion();
}
