/*
 * Extends the shared widget description with a response-rate config under the JSON key "config".
 * Companion.fromJson builds one from a JSON string.
 */
package com.brabelia.horizonapp.generated.responserate;

import com.brabelia.horizonapp.generated.widgets.InfoboxCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetSize;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class ResponseRateWidgetCdl extends WidgetCdl {

    @SerializedName("config")
    private final ResponseRateConfig config;

    /**
     * The first nine arguments go unchanged to WidgetCdl; config is stored as given and stays null
     * if the caller passes null.
     */
    public ResponseRateWidgetCdl(String entityId, String selector, WidgetType type, WidgetSize size, String label, boolean visible, InfoboxCdl cdl, String description, String footer, ResponseRateConfig config) {
        super(entityId, selector, type, size, label, visible, cdl, description, footer);
        this.config = config;
    }

    /**
     * Implicitly runs WidgetCdl's no-argument constructor, then sets a default ResponseRateConfig
     * with empty parts.
     */
    public ResponseRateWidgetCdl() {
        config = new ResponseRateConfig();
    }

    public final ResponseRateConfig getConfig() {
        return config;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The result type comes from LookupInvoker, and this cast narrows it to the subclass.
         */
        public final ResponseRateWidgetCdl fromJson(final String jsonString) {
            return (ResponseRateWidgetCdl) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, ResponseRateWidgetCdl.class);
        }
    }

    public static final Companion Companion = new Companion();
}
