package com.brabelia.horizonapp.generated.dashboards;

import util.ViewUtilsKt;

import java.util.LinkedHashMap;
import java.util.Map;

import mf.b_2;

import app.reflect.LookupInvoker;

/**
 * Values are declared as RuntimeCdl, so one map can hold entries of several subclasses.
 */
public class RuntimeSetCdl {

    @b_2("filters")
    private Map<String, RuntimeCdl> filters;
    @b_2("widgets")
    private Map<String, RuntimeCdl> widgets;
    @b_2("pageFilters")
    private Map<String, RuntimeCdl> pageFilters;

    /**
     * Defaults are empty LinkedHashMaps, which keep insertion order. The full constructor and the
     * setters keep whatever map type is passed.
     */
    public RuntimeSetCdl() {
        filters = new LinkedHashMap<>();
        widgets = new LinkedHashMap<>();
        pageFilters = new LinkedHashMap<>();
    }

    public RuntimeSetCdl(
            Map<String, RuntimeCdl> filters,
            Map<String, RuntimeCdl> widgets,
            Map<String, RuntimeCdl> pageFilters
    ) {
        q8.b_2.e(filters, "filters");
        q8.b_2.e(widgets, "widgets");
        q8.b_2.e(pageFilters, "pageFilters");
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
     * Replaces the map outright. The argument is stored, not copied, so later changes by the
     * caller show here.
     */
    public final void setFilters(Map<String, RuntimeCdl> filters) {
        q8.b_2.e(filters, "<set-?>");
        this.filters = filters;
    }

    public final void setPageFilters(Map<String, RuntimeCdl> pageFilters) {
        q8.b_2.e(pageFilters, "<set-?>");
        this.pageFilters = pageFilters;
    }

    public final void setWidgets(Map<String, RuntimeCdl> widgets) {
        q8.b_2.e(widgets, "<set-?>");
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
