/*
 * Holds the runtime state of a date filter: the RuntimeCdl base fields plus the list of
 * DateFilterRuntimeItemCdl entries currently selected. Unlike the configuration classes, selected
 * can be replaced after construction through setSelected, which rejects null as the full
 * constructor does. Companion.fromJson rebuilds an instance from JSON through
 * LookupInvoker.resolveValue.
 */
package com.brabelia.horizonapp.generated.filters;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brabelia.horizonapp.generated.dashboards.RuntimeCdl;
import com.brabelia.horizonapp.generated.dashboards.RuntimeType;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.Intrinsics;

public class DateFilterRuntimeCdl extends RuntimeCdl {
    public static final Companion Companion = new Companion(null);
    @SerializedName("selected")
    private List<DateFilterRuntimeItemCdl> selected;

    /**
     * An empty list stands for no selection; the field starts non-null so getSelected needs no
     * null check.
     */
    public DateFilterRuntimeCdl() {
        this.selected = new ArrayList<>();
    }

    /**
     * Stores the given list itself rather than a copy, so the caller and this object share it from
     * then on.
     */
    public final void setSelected(List<DateFilterRuntimeItemCdl> selected) {
        Intrinsics.checkNotNullParameter(selected, "<set-?>");
        this.selected = selected;
    }

    /**
     * selected is checked only after RuntimeCdl's constructor has run with the other arguments.
     */
    public DateFilterRuntimeCdl(String entityId, String selector, RuntimeType runtimeType, List<DateFilterRuntimeItemCdl> selected) {
        super(entityId, selector, runtimeType);
        Intrinsics.checkNotNullParameter(entityId, "entityId");
        Intrinsics.checkNotNullParameter(selector, "selector");
        Intrinsics.checkNotNullParameter(runtimeType, "type");
        Intrinsics.checkNotNullParameter(selected, "selected");
        this.selected = selected;
    }

    public final List<DateFilterRuntimeItemCdl> getSelected() {
        return this.selected;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker sentinelKey) {
            this();
        }

        public final DateFilterRuntimeCdl fromJson(String jsonString) {
            return (DateFilterRuntimeCdl) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, DateFilterRuntimeCdl.class);
        }
    }
}
