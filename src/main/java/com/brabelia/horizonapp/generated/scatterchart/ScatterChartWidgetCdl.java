/*
 * Extends WidgetCdl with one ScatterChartConfig. The nine shared widget values go straight to
 * WidgetCdl's constructor, and only config is stored in this class. Companion.fromJson builds an
 * instance from a string through LookupInvoker.resolveValue. The class defines no toJson of its
 * own. The config field is final and has no setter, so it keeps the value set at construction.
 */
package com.brabelia.horizonapp.generated.scatterchart;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brabelia.horizonapp.generated.widgets.InfoboxCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetSize;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class ScatterChartWidgetCdl extends WidgetCdl {
    public ScatterChartWidgetCdl(
            String entityId,
            String selector,
            WidgetType type,
            WidgetSize size,
            String label,
            boolean enabled,
            InfoboxCdl cdl,
            String footer,
            String note,
            ScatterChartConfig config
    ) {
        // Java requires the superclass constructor call to come first. WidgetCdl therefore
        // receives every argument before any of the null checks below run; a null entityId reaches
        // WidgetCdl and only then fails here.
        super(entityId, selector, type, size, label, enabled, cdl, footer, note);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entityId, "entityId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selector, "selector");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(size, "size");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(label, "label");
        // enabled, cdl, footer and note skip kotlin.jvm.internal.Intrinsics.checkNotNullParameter; the last three reach WidgetCdl unchecked
        // here.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(config, "config");
        this.config = config;
    }

    public ScatterChartWidgetCdl() {
        // Relies on WidgetCdl's no-argument constructor for the shared values. config becomes a
        // new ScatterChartConfig, whose quadrantConfig is null.
        super();
        this.config = new ScatterChartConfig();
    }

    @SerializedName(value = "config")
    private final ScatterChartConfig config;

    public final ScatterChartConfig getConfig() {return this.config;}

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public final ScatterChartWidgetCdl fromJson(String jsonString) {
            {
                // The cast throws ClassCastException if resolveValue returns an object that is not
                // a ScatterChartWidgetCdl.
                return (ScatterChartWidgetCdl)LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, ScatterChartWidgetCdl.class);
                
            }
        }

        private Companion() {
        }

        // The marker argument is ignored; it only distinguishes this constructor.
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
