package com.brabelia.horizonapp.generated.dashboards;

import util.ViewUtilsKt;

import mf.b_2;

import app.reflect.LookupInvoker;

/**
 * Four colour strings, all final. Their format is not checked anywhere in this class.
 */
public class HeaderBarThemeCdl {

    @b_2("headerBackgroundColor")
    private final String headerBackgroundColor;
    @b_2("tabsBackgroundColor")
    private final String tabsBackgroundColor;
    @b_2("tabsTextColor")
    private final String tabsTextColor;
    @b_2("activeTabColor")
    private final String activeTabColor;

    /**
     * Every colour defaults to an empty string. ConfigCdl's no-arg constructor does not use this
     * default and leaves its theme null instead.
     */
    public HeaderBarThemeCdl() {
        headerBackgroundColor = "";
        tabsBackgroundColor = "";
        tabsTextColor = "";
        activeTabColor = "";
    }

    public HeaderBarThemeCdl(
            String headerBackgroundColor,
            String tabsBackgroundColor,
            String tabsTextColor,
            String activeTabColor
    ) {
        q8.b_2.e(headerBackgroundColor, "headerBackgroundColor");
        q8.b_2.e(tabsBackgroundColor, "tabsBackgroundColor");
        q8.b_2.e(tabsTextColor, "tabsTextColor");
        q8.b_2.e(activeTabColor, "activeTabColor");
        this.headerBackgroundColor = headerBackgroundColor;
        this.tabsBackgroundColor = tabsBackgroundColor;
        this.tabsTextColor = tabsTextColor;
        this.activeTabColor = activeTabColor;
    }

    public final String getActiveTabColor() {
        return this.activeTabColor;
    }

    public final String getHeaderBackgroundColor() {
        return this.headerBackgroundColor;
    }

    public final String getTabsBackgroundColor() {
        return this.tabsBackgroundColor;
    }

    public final String getTabsTextColor() {
        return this.tabsTextColor;
    }

    public final String toJson() {
        return ViewUtilsKt.wrapObject(this).toJsonString();
    }

    public static final class Companion {
        private Companion() {
        }

        public final HeaderBarThemeCdl fromJson(String jsonString) {
            return (HeaderBarThemeCdl) LookupInvoker.resolveValue(
                jsonString,
                "jsonString",
                jsonString,
                HeaderBarThemeCdl.class
            );
        }
    }

    public static final Companion Companion = new Companion();

}
