/*
 * A concrete WidgetData subclass with no fields of its own; the WidgetData type tables pick it
 * when no specific widget matches. Its constructors forward to the parent, and its companion
 * parses JSON.
 */
package com.brabelia.horizonapp.generated.widgets;

import app.reflect.LookupInvoker;

public class DefaultWidgetData extends WidgetData {
    public DefaultWidgetData() {
    }

    public DefaultWidgetData(String widgetId, String widgetSelector, boolean suppressed, boolean success, WidgetType type) {
        super(widgetId, widgetSelector, suppressed, success, type);
    }

    //companion object
    public static final class Companion {
        private Companion() {
        }

        public final DefaultWidgetData fromJson(String jsonString) {
            // The cast throws ClassCastException if the resolved value is not a DefaultWidgetData.
            DefaultWidgetData it = (DefaultWidgetData) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, DefaultWidgetData.class);
            return it;
        }
    }

    //companion object instance
    public static final DefaultWidgetData.Companion Companion = new DefaultWidgetData.Companion();
}
