/*
 * Immutable set of four colour strings for a header bar and its tabs, each mapped by
 * SerializedName to the JSON key of the same name. Instances come from the constructors or from
 * Companion.fromJson, which passes the text and HeaderBarThemeCdl.class to
 * LookupInvoker.resolveValue and casts the result, and toJson serialises through
 * ViewUtilsKt.wrapObject. ConfigCdl holds one as its optional headerBarTheme.
 */
package com.brabelia.horizonapp.generated.dashboards;

import util.ViewUtilsKt;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class HeaderBarThemeCdl {

    @SerializedName("headerBackgroundColor")
    private final String headerBackgroundColor;
    @SerializedName("tabsBackgroundColor")
    private final String tabsBackgroundColor;
    @SerializedName("tabsTextColor")
    private final String tabsTextColor;
    @SerializedName("activeTabColor")
    private final String activeTabColor;

    /**
     * All four colours default to the empty string. No colour format is checked here or in the
     * full constructor, which only rejects null.
     */
    public HeaderBarThemeCdl() {
        headerBackgroundColor = "";
        tabsBackgroundColor = "";
        tabsTextColor = "";
        activeTabColor = "";
    }

    /**
     * The four null checks run in parameter order, so if several arguments are null the exception
     * names the first of them, for example headerBackgroundColor.
     */
    public HeaderBarThemeCdl(
            String headerBackgroundColor,
            String tabsBackgroundColor,
            String tabsTextColor,
            String activeTabColor
    ) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(headerBackgroundColor, "headerBackgroundColor");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tabsBackgroundColor, "tabsBackgroundColor");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tabsTextColor, "tabsTextColor");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activeTabColor, "activeTabColor");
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
