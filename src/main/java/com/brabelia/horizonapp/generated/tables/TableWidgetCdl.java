/*
 * Adds a single Gson-mapped SheetConfig under "config" to the WidgetCdl fields. config is final
 * and has no setter, so it is fixed at construction or filled from JSON. Companion.fromJson
 * delegates to LookupInvoker.resolveValue with this class.
 */
package com.brabelia.horizonapp.generated.tables;

import com.brabelia.horizonapp.generated.sheets.SheetConfig;
import com.brabelia.horizonapp.generated.widgets.InfoboxCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetSize;
import com.brabelia.horizonapp.generated.widgets.WidgetType;
import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class TableWidgetCdl extends WidgetCdl {
    @SerializedName("config")
    private final SheetConfig config;
    public static final TableWidgetCdl.Companion Companion = new TableWidgetCdl.Companion();

    /**
     * Starts config as a fresh SheetConfig, so getConfig is non-null for objects built this way.
     */
    public TableWidgetCdl() {
        super();
        this.config = new SheetConfig();
    }

    /**
     * Every argument except config goes to WidgetCdl; config is stored as passed, null included.
     */
    public TableWidgetCdl(String entityId, String selector, WidgetType type, WidgetSize size, String label, boolean empty, InfoboxCdl infobox, String errorText, String info, SheetConfig config) {
        super(entityId, selector, type, size, label, empty, infobox, errorText, info);
        this.config = config;
    }

    public final SheetConfig getConfig() {
        return this.config;
    }

    public static final class Companion {
        private Companion() {
        }

        public final TableWidgetCdl fromJson(String jsonString) {
            return (TableWidgetCdl) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, TableWidgetCdl.class);
        }
    }
}
