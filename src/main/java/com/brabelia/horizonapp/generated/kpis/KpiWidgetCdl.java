/*
 * Extends the shared widget definition with a list of KpiConfig entries, read from the "configs"
 * key. The base fields go straight to WidgetCdl, and fromJson casts the helper's result to this
 * class.
 */
package com.brabelia.horizonapp.generated.kpis;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brabelia.horizonapp.generated.widgets.InfoboxCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetSize;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.Intrinsics;

public class KpiWidgetCdl extends WidgetCdl {
    public static final Companion Companion = new Companion(null);

    @SerializedName("configs")
    private final List<KpiConfig> configs;

    @SuppressWarnings("unchecked")
    public KpiWidgetCdl(String entityId, String selector, WidgetType type, WidgetSize size, String label, boolean isActive, InfoboxCdl cdl, String subtitle, String footer, List<? extends KpiConfig> configs) {
        // The super call has to come first, so the WidgetCdl constructor receives the arguments
        // before the null checks below run. cdl, subtitle, footer and isActive are not checked
        // here.
        super(entityId, selector, type, size, label, isActive, cdl, subtitle, footer);
        Intrinsics.checkNotNullParameter(entityId, "entityId");
        Intrinsics.checkNotNullParameter(selector, "selector");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(size, "size");
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(configs, "configs");
        // The caller's list is kept without a copy.
        this.configs = (List<KpiConfig>) configs;
    }

    /**
     * Runs WidgetCdl's no-arg constructor implicitly and starts with an empty mutable list.
     */
    public KpiWidgetCdl() {
        configs = new ArrayList<>();
    }

    public final List<KpiConfig> getConfigs() { return configs; }


    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KpiWidgetCdl fromJson(String jsonString) {
            return (KpiWidgetCdl) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, KpiWidgetCdl.class);
        }
    }
}
