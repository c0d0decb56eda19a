/*
 * A concrete WidgetCdl subclass with no fields of its own; it is the fallback class the WidgetCdl
 * type tables pick for unlisted types. Its constructors only forward to the parent, and its
 * companion turns a JSON string into an instance through LookupInvoker.
 */
package com.brabelia.horizonapp.generated.widgets;

import app.reflect.LookupInvoker;

public class DefaultWidgetCdl extends WidgetCdl {
    /**
     * Leaves every field at the WidgetCdl no-arg defaults, such as an empty entityId and type
     * UNKNOWN.
     */
    public DefaultWidgetCdl() {
    }

    public DefaultWidgetCdl(String entityId, String selector, WidgetType type, WidgetSize size, String label, boolean exportable, InfoboxCdl infobox, String suppressLabel, String name) {
        super(entityId, selector, type, size, label, exportable, infobox, suppressLabel, name);
    }

    //companion object
    public static final class Companion {
        private Companion() {
        }

        public final DefaultWidgetCdl fromJson(String jsonString) {
            DefaultWidgetCdl it = (DefaultWidgetCdl) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, DefaultWidgetCdl.class);
            return it;
        }
    }

    //companion object instance
    public static final DefaultWidgetCdl.Companion Companion = new DefaultWidgetCdl.Companion();
}
