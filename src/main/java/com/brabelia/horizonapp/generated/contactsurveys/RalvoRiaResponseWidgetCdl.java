/*
 * Adds a survey-response configuration to the shared widget descriptor that WidgetCdl supplies.
 * The full constructor passes the nine common widget fields to WidgetCdl and keeps the config
 * here. The no-argument constructor builds a default RalvoRiaResponseConfig. Companion.fromJson
 * asks LookupInvoker for this subclass by class.
 */
package com.brabelia.horizonapp.generated.contactsurveys;

import com.brabelia.horizonapp.generated.widgets.InfoboxCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetSize;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class RalvoRiaResponseWidgetCdl extends WidgetCdl {

    public static final RalvoRiaResponseWidgetCdl.Companion Companion =
            new RalvoRiaResponseWidgetCdl.Companion();

    @SerializedName("config")
    private final RalvoRiaResponseConfig config;

    public RalvoRiaResponseWidgetCdl(
        String entityId,
        String selector,
        WidgetType type,
        WidgetSize size,
        String label,
        boolean visible,
        InfoboxCdl infobox,
        String icon,
        String badge,

        RalvoRiaResponseConfig config
    ) {
        // super must run first. The nine common fields go to WidgetCdl, and only config is stored
        // in this class.
        super(entityId, selector, type, size, label, visible, infobox, icon, badge);

        this.config = config;
    }

    /**
     * WidgetCdl's no-argument constructor runs implicitly first. config then gets a fully
     * defaulted RalvoRiaResponseConfig, so getConfig never returns null on this path.
     */
    public RalvoRiaResponseWidgetCdl() {

        this.config = new RalvoRiaResponseConfig();
    }

    public final RalvoRiaResponseConfig getConfig() {
        return config;
    }

    public static final class Companion {

        private Companion() {
        }

        public final RalvoRiaResponseWidgetCdl fromJson(String jsonString) {
                return (RalvoRiaResponseWidgetCdl) LookupInvoker.resolveValue(jsonString, "jsonString",
                        jsonString, RalvoRiaResponseWidgetCdl.class);
        }
    }
}
