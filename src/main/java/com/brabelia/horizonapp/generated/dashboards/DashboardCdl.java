/*
 * Root model of a dashboard: a ConfigCdl, a default RuntimeSetCdl, string-keyed maps of
 * formatters, pages, filters, widgets and toolbars, and two string lists, each bound by
 * SerializedName to the JSON key of the field's name. Companion.fromJson turns JSON text into an
 * instance through LookupInvoker.resolveValue, and toJson writes one back through
 * ViewUtilsKt.wrapObject. Getters return the stored collections themselves, so callers that change
 * them change this object. The filters, widgets and toolbars maps can also be replaced wholesale
 * through setters that reject null.
 */
package com.brabelia.horizonapp.generated.dashboards;

import com.brabelia.horizonapp.generated.filters.FilterCdl;
import com.brabelia.horizonapp.generated.formatters.FormatterCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetCdl;

import util.ViewUtilsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class DashboardCdl {

    @SerializedName("config")
    private final ConfigCdl config;
    @SerializedName("defaultRuntimeSet")
    private final RuntimeSetCdl defaultRuntimeSet;
    @SerializedName("formatters")
    private final Map<String, FormatterCdl> formatters;
    @SerializedName("pages")
    private final Map<String, PageCdl> pages;
    @SerializedName("pageActiveIndex")
    private final List<String> pageActiveIndex;
    /**
     * Unlike most fields, filters, widgets and toolbars are non-final so that their setters can
     * swap in a new map.
     */
    @SerializedName("filters")
    private Map<String, FilterCdl> filters;
    @SerializedName("filterIndex")
    private final List<String> filterIndex;
    @SerializedName("widgets")
    private Map<String, WidgetCdl> widgets;
    @SerializedName("toolbars")
    private Map<String, ToolbarCdl> toolbars;

    /**
     * Every field gets a non-null value here. The maps are empty LinkedHashMaps, which keep keys
     * in insertion order, the lists are empty ArrayLists, and config and defaultRuntimeSet come
     * from the no-argument ConfigCdl and RuntimeSetCdl, so config's headerBarTheme starts out
     * null.
     */
    public DashboardCdl() {
        config = new ConfigCdl();
        defaultRuntimeSet = new RuntimeSetCdl();
        formatters = new LinkedHashMap<>();
        pages = new LinkedHashMap<>();
        pageActiveIndex = new ArrayList<>();
        filters = new LinkedHashMap<>();
        filterIndex = new ArrayList<>();
        widgets = new LinkedHashMap<>();
        toolbars = new LinkedHashMap<>();
    }

    /**
     * All nine arguments are checked for null before any is stored, and the maps and lists are
     * kept as passed in, not copied.
     */
    @SuppressWarnings("unchecked")
    public DashboardCdl(
            ConfigCdl config,
            RuntimeSetCdl defaultRuntimeSet,
            Map<String, ? extends FormatterCdl> formatters,
            Map<String, ? extends PageCdl> pages,
            List<String> pageActiveIndex,
            Map<String, FilterCdl> filters,
            List<String> filterIndex,
            Map<String, WidgetCdl> widgets,
            Map<String, ToolbarCdl> toolbars
    ) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(config, "config");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(defaultRuntimeSet, "defaultRuntimeSet");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(formatters, "formatters");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pages, "pages");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pageActiveIndex, "pageActiveIndex");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filters, "filters");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filterIndex, "filterIndex");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(widgets, "widgets");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(toolbars, "toolbars");
        this.config = config;
        this.defaultRuntimeSet = defaultRuntimeSet;
        // The unchecked cast only changes the static type. The same map object is stored, so a map
        // created for a FormatterCdl subtype is seen by this class as one that may hold any
        // FormatterCdl.
        this.formatters = (Map<String, FormatterCdl>) formatters;
        this.pages = (Map<String, PageCdl>) pages;
        this.pageActiveIndex = pageActiveIndex;
        this.filters = filters;
        this.filterIndex = filterIndex;
        this.widgets = widgets;
        this.toolbars = toolbars;
    }

    public final ConfigCdl getConfig() {
        return this.config;
    }

    public final RuntimeSetCdl getDefaultRuntimeSet() {
        return this.defaultRuntimeSet;
    }

    public final List<String> getFilterIndex() {
        return this.filterIndex;
    }

    public final Map<String, FilterCdl> getFilters() {
        return this.filters;
    }

    public final Map<String, FormatterCdl> getFormatters() {
        return this.formatters;
    }

    public final List<String> getPageActiveIndex() {
        return this.pageActiveIndex;
    }

    public final Map<String, PageCdl> getPages() {
        return this.pages;
    }

    public final Map<String, ToolbarCdl> getToolbars() {
        return this.toolbars;
    }

    public final Map<String, WidgetCdl> getWidgets() {
        return this.widgets;
    }

    /**
     * Replaces the whole map reference, not its entries. A null throws through
     * checkNotNullParameter under the parameter label "<set-?>".
     */
    public final void setFilters(Map<String, FilterCdl> filters) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filters, "<set-?>");
        this.filters = filters;
    }

    public final void setToolbars(Map<String, ToolbarCdl> toolbars) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(toolbars, "<set-?>");
        this.toolbars = toolbars;
    }

    public final void setWidgets(Map<String, WidgetCdl> widgets) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(widgets, "<set-?>");
        this.widgets = widgets;
    }

    public final String toJson() {
        return ViewUtilsKt.wrapObject(this).toJsonString();
    }

    public static final class Companion {
        private Companion() {
        }

        public final DashboardCdl fromJson(String jsonString) {
            return (DashboardCdl) LookupInvoker.resolveValue(
                jsonString,
                "jsonString",
                jsonString,
                DashboardCdl.class
            );
        }
    }

    public static final Companion Companion = new Companion();

}
