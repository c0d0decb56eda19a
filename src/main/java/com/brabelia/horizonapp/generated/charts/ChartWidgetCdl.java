/*
 * Describes a chart widget. WidgetCdl carries the shared widget fields (id, selector, type, size,
 * label, visibility, infobox, caption, note), and this class adds a GraphConfig bound to the JSON
 * key config. Instances come from one of the two constructors or from the static Companion's
 * fromJson, which passes the string and this class to LookupInvoker.resolveValue and casts the
 * result.
 */
package com.brabelia.horizonapp.generated.charts;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brabelia.horizonapp.generated.graphs.GraphConfig;
import com.brabelia.horizonapp.generated.widgets.InfoboxCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetSize;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class ChartWidgetCdl extends WidgetCdl {
    public static final ChartWidgetCdl.Companion Companion = new ChartWidgetCdl.Companion((DefaultConstructorMarker)null);
    @SerializedName("config")
    private final GraphConfig config;

    public ChartWidgetCdl() {
        // A new GraphConfig keeps config non-null when no value is supplied.
        this.config = new GraphConfig();
    }

    public ChartWidgetCdl(String entityId, String selector, WidgetType type, WidgetSize size, String label, boolean isVisible, InfoboxCdl infobox, String caption, String note, GraphConfig config) {
        super(entityId, selector, type, size, label, isVisible, infobox, caption, note);
        this.config = config;
    }

    public final GraphConfig getConfig() {
        return this.config;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ChartWidgetCdl fromJson(String jsonString) {
            return (ChartWidgetCdl)LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, ChartWidgetCdl.class);
        }
    }
}
