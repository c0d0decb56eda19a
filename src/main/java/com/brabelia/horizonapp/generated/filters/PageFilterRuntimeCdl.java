/*
 * Extends RuntimeCdl with the runtime state of a page filter: an expression string and a list of
 * selected strings, both mutable and serialized under expr and selected. Companion.fromJson passes
 * the string with this class to LookupInvoker.resolveValue and casts the result.
 */
package com.brabelia.horizonapp.generated.filters;

import com.brabelia.horizonapp.generated.dashboards.RuntimeCdl;
import com.brabelia.horizonapp.generated.dashboards.RuntimeType;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class PageFilterRuntimeCdl extends RuntimeCdl {
    public static final Companion Companion = new Companion();
    @SerializedName("expr")
    private String expr;
    @SerializedName("selected")
    private List<String> selected;

    /**
     * Starts with an empty expression and a fresh empty list, and leaves the RuntimeCdl fields to
     * its no-argument constructor.
     */
    public PageFilterRuntimeCdl() {
        this.expr = "";
        this.selected = new ArrayList<>();
    }

    public PageFilterRuntimeCdl(String entityId, String selector, RuntimeType type, String expr, List<String> selected) {
        super(entityId, selector, type);
        this.expr = expr;
        this.selected = selected;
    }

    public final String getExpr() {
        return this.expr;
    }

    public final List<String> getSelected() {
        return this.selected;
    }

    public final void setExpr(String expr) {
        this.expr = expr;
    }

    /**
     * Stores the list as given, not a copy, and getSelected hands back that same list.
     */
    public final void setSelected(List<String> selected) {
        this.selected = selected;
    }

    public static final class Companion {
        private Companion() {
        }

        public final PageFilterRuntimeCdl fromJson(String jsonString) {
            return (PageFilterRuntimeCdl) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, PageFilterRuntimeCdl.class);
        }
    }
}
