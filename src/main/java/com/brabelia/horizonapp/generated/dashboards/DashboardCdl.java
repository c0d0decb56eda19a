package com.brabelia.horizonapp.generated.dashboards;

import com.brabelia.horizonapp.generated.filters.FilterCdl;
import com.brabelia.horizonapp.generated.formatters.FormatterCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetCdl;

import util.ViewUtilsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mf.b_2;

import app.reflect.LookupInvoker;

/**
 * Only filters, widgets and toolbars can be replaced after construction; the other fields are
 * final. Every getter returns the stored collection itself, so changes made through it change this
 * dashboard.
 */
public class DashboardCdl {

    @b_2("config")
    private final ConfigCdl config;
    @b_2("defaultRuntimeSet")
    private final RuntimeSetCdl defaultRuntimeSet;
    @b_2("formatters")
    private final Map<String, FormatterCdl> formatters;
    @b_2("pages")
    private final Map<String, PageCdl> pages;
    @b_2("pageActiveIndex")
    private final List<String> pageActiveIndex;
    @b_2("filters")
    private Map<String, FilterCdl> filters;
    @b_2("filterIndex")
    private final List<String> filterIndex;
    @b_2("widgets")
    private Map<String, WidgetCdl> widgets;
    @b_2("toolbars")
    private Map<String, ToolbarCdl> toolbars;

    public DashboardCdl() {
        config = new ConfigCdl();
        defaultRuntimeSet = new RuntimeSetCdl();
        // LinkedHashMap keeps entries in insertion order. The full constructor instead keeps
        // whatever map type the caller passes.
        formatters = new LinkedHashMap<>();
        pages = new LinkedHashMap<>();
        // pageActiveIndex and filterIndex are separate lists. Nothing in this class keeps them in
        // step with the keys of pages or filters.
        pageActiveIndex = new ArrayList<>();
        filters = new LinkedHashMap<>();
        filterIndex = new ArrayList<>();
        widgets = new LinkedHashMap<>();
        toolbars = new LinkedHashMap<>();
    }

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
        q8.b_2.e(config, "config");
        q8.b_2.e(defaultRuntimeSet, "defaultRuntimeSet");
        q8.b_2.e(formatters, "formatters");
        q8.b_2.e(pages, "pages");
        q8.b_2.e(pageActiveIndex, "pageActiveIndex");
        q8.b_2.e(filters, "filters");
        q8.b_2.e(filterIndex, "filterIndex");
        q8.b_2.e(widgets, "widgets");
        q8.b_2.e(toolbars, "toolbars");
        this.config = config;
        this.defaultRuntimeSet = defaultRuntimeSet;
        // This cast is unchecked and the caller's map is stored as given. Entries added later
        // through getFormatters() or getPages() must fit the value type of the map the caller
        // actually built.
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

    public final void setFilters(Map<String, FilterCdl> filters) {
        // Replaces the whole map. The argument is stored, not copied, so later changes by the
        // caller show here.
        q8.b_2.e(filters, "<set-?>");
        this.filters = filters;
    }

    public final void setToolbars(Map<String, ToolbarCdl> toolbars) {
        q8.b_2.e(toolbars, "<set-?>");
        this.toolbars = toolbars;
    }

    public final void setWidgets(Map<String, WidgetCdl> widgets) {
        q8.b_2.e(widgets, "<set-?>");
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
