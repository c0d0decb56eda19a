/*
 * Groups runtime entries into three string-keyed maps, filters, widgets and pageFilters, each
 * mapped by SerializedName to the JSON key of the same name. DashboardCdl keeps one of these as
 * its defaultRuntimeSet. Values are typed as RuntimeCdl, so one map can hold different subclasses
 * side by side. Getters return the live maps, setters replace a whole map and reject null, and
 * Companion.fromJson and toJson convert through LookupInvoker.resolveValue and
 * ViewUtilsKt.wrapObject.
 */
package com.brabelia.horizonapp.generated.dashboards;

import util.ViewUtilsKt;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class RuntimeSetCdl {

    @SerializedName("filters")
    private Map<String, RuntimeCdl> filters;
    @SerializedName("widgets")
    private Map<String, RuntimeCdl> widgets;
    @SerializedName("pageFilters")
    private Map<String, RuntimeCdl> pageFilters;

    /**
     * Empty LinkedHashMaps keep entries in insertion order and keep every getter non-null.
     */
    public RuntimeSetCdl() {
        filters = new LinkedHashMap<>();
        widgets = new LinkedHashMap<>();
        pageFilters = new LinkedHashMap<>();
    }

    /**
     * The maps are stored as passed in, so later changes the caller makes to them show up here.
     */
    public RuntimeSetCdl(
            Map<String, RuntimeCdl> filters,
            Map<String, RuntimeCdl> widgets,
            Map<String, RuntimeCdl> pageFilters
    ) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filters, "filters");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(widgets, "widgets");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pageFilters, "pageFilters");
        this.filters = filters;
        this.widgets = widgets;
        this.pageFilters = pageFilters;
    }

    public final Map<String, RuntimeCdl> getFilters() {
        return this.filters;
    }

    public final Map<String, RuntimeCdl> getPageFilters() {
        return this.pageFilters;
    }

    public final Map<String, RuntimeCdl> getWidgets() {
        return this.widgets;
    }

    /**
     * Swaps the reference only, and entries in the old map are not merged into the new one.
     */
    public final void setFilters(Map<String, RuntimeCdl> filters) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filters, "<set-?>");
        this.filters = filters;
    }

    public final void setPageFilters(Map<String, RuntimeCdl> pageFilters) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pageFilters, "<set-?>");
        this.pageFilters = pageFilters;
    }

    public final void setWidgets(Map<String, RuntimeCdl> widgets) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(widgets, "<set-?>");
        this.widgets = widgets;
    }

    public final String toJson() {
        return ViewUtilsKt.wrapObject(this).toJsonString();
    }

    public static final class Companion {
        private Companion() {
        }

        public final RuntimeSetCdl fromJson(String jsonString) {
            return (RuntimeSetCdl) LookupInvoker.resolveValue(
                jsonString,
                "jsonString",
                jsonString,
                RuntimeSetCdl.class
            );
        }
    }

    public static final Companion Companion = new Companion();

}
