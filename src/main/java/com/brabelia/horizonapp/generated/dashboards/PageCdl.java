/*
 * Immutable description of one page: identifying strings, a label and a name, three display flags
 * and two string lists, with SerializedName tying each field to the JSON key of its own name.
 * DashboardCdl keeps these in its pages map. Companion.fromJson builds one from JSON text through
 * LookupInvoker.resolveValue, and toJson writes it back through ViewUtilsKt.wrapObject. Although
 * the fields are final, the two lists are stored and returned as given, so their contents can
 * still change through anyone holding the list.
 */
package com.brabelia.horizonapp.generated.dashboards;

import util.ViewUtilsKt;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class PageCdl {

    @SerializedName("entityId")
    private final String entityId;
    @SerializedName("selector")
    private final String selector;
    @SerializedName("label")
    private final String label;
    @SerializedName("hide")
    private final boolean hide;
    @SerializedName("modal")
    private final boolean modal;
    @SerializedName("hideToolbar")
    private final boolean hideToolbar;
    @SerializedName("widgetIndex")
    private final List<String> widgetIndex;
    @SerializedName("name")
    private final String name;
    @SerializedName("filterIndex")
    private final List<String> filterIndex;

    /**
     * Defaults are empty strings, false flags and new empty ArrayLists, so no getter returns null
     * after this constructor.
     */
    public PageCdl() {
        entityId = "";
        selector = "";
        label = "";
        hide = false;
        modal = false;
        hideToolbar = false;
        widgetIndex = new ArrayList<>();
        name = "";
        filterIndex = new ArrayList<>();
    }

    /**
     * The three booleans sit side by side, as do the first three Strings, so swapped arguments
     * still compile. The flags must arrive in the order hide, modal, hideToolbar.
     */
    public PageCdl(
            String entityId,
            String selector,
            String label,
            boolean hide,
            boolean modal,
            boolean hideToolbar,
            List<String> widgetIndex,
            String name,
            List<String> filterIndex
    ) {
        // The three flags are primitives, so only the strings and lists go through kotlin.jvm.internal.Intrinsics.checkNotNullParameter.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entityId, "entityId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selector, "selector");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(label, "label");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(widgetIndex, "widgetIndex");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filterIndex, "filterIndex");
        this.entityId = entityId;
        this.selector = selector;
        this.label = label;
        this.hide = hide;
        this.modal = modal;
        this.hideToolbar = hideToolbar;
        this.widgetIndex = widgetIndex;
        this.name = name;
        this.filterIndex = filterIndex;
    }

    public final String getEntityId() {
        return this.entityId;
    }

    public final List<String> getFilterIndex() {
        return this.filterIndex;
    }

    public final boolean getHide() {
        return this.hide;
    }

    public final boolean getHideToolbar() {
        return this.hideToolbar;
    }

    public final String getLabel() {
        return this.label;
    }

    public final boolean getModal() {
        return this.modal;
    }

    public final String getName() {
        return this.name;
    }

    public final String getSelector() {
        return this.selector;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this page.
     */
    public final List<String> getWidgetIndex() {
        return this.widgetIndex;
    }

    public final String toJson() {
        return ViewUtilsKt.wrapObject(this).toJsonString();
    }

    public static final class Companion {
        private Companion() {
        }

        public final PageCdl fromJson(String jsonString) {
            return (PageCdl) LookupInvoker.resolveValue(
                jsonString,
                "jsonString",
                jsonString,
                PageCdl.class
            );
        }
    }

    public static final Companion Companion = new Companion();

}
