/*
 * Pairs a filter selector with a search term and converts them to and from JSON with toJson and
 * Companion.fromJson. Both strings are required, and the no-argument constructor fills both with
 * "" so that it passes the same null checks.
 */
package com.brabelia.horizonapp.generated.sync;

import util.ViewUtilsKt;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.reflect.LookupInvoker;

public class HierarchySearchFilterReqBody {
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final HierarchySearchFilterReqBody fromJson(String jsonString) {
            return (HierarchySearchFilterReqBody) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, HierarchySearchFilterReqBody.class);
        }
    }

    /**
     * Stored under "filterSelector", the same key that DalteNiaReqBody uses for its selector
     * field.
     */
    @SerializedName("filterSelector")
    private final String filterSelector;

    /**
     * Only null is rejected, so an empty searchTerm is accepted. Callers that need a non-empty
     * term must test for it themselves.
     */
    @SerializedName("searchTerm")
    private final String searchTerm;

    public static final HierarchySearchFilterReqBody.Companion Companion = new HierarchySearchFilterReqBody.Companion(null);

    public HierarchySearchFilterReqBody() {
        this("", "");
    }

    /**
     * Unlike DalteNiaReqBody, the second value is required here. Both filterSelector and
     * searchTerm are rejected when null.
     */
    public HierarchySearchFilterReqBody(String filterSelector, String searchTerm) {
        Intrinsics.checkNotNullParameter(filterSelector, "filterSelector");
        // The checks run in declaration order, so when both arguments are null the error names
        // filterSelector.
        Intrinsics.checkNotNullParameter(searchTerm, "searchTerm");
        this.filterSelector = filterSelector;
        this.searchTerm = searchTerm;
    }

    public final String getFilterSelector() {
        return this.filterSelector;
    }

    public final String getSearchTerm() {
        return this.searchTerm;
    }

    public final String toJson() {
        return ViewUtilsKt.toJsonTree(this).asJsonString();
    }
}
