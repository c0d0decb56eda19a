/*
 * Wraps a map from string keys to HierarchyNode values under the JSON key "nodes" and converts it
 * to and from JSON like the other classes in this package. The static fromJson only forwards to
 * Companion.fromJson.
 */
package com.brabelia.horizonapp.generated.sync;

import com.brabelia.horizonapp.generated.filters.HierarchyNode;

import util.ViewUtilsKt;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.reflect.LookupInvoker;

public class DalteNiaResBody {
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final DalteNiaResBody fromJson(String jsonString) {
            return (DalteNiaResBody) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, DalteNiaResBody.class);
        }
    }

    @SerializedName("nodes")
    private final Map<String, HierarchyNode> nodes;

    public static final DalteNiaResBody.Companion Companion = new DalteNiaResBody.Companion(null);

    /** Companion.fromJson for Kotlin callers, which see no companion on a Java class. */
    public static DalteNiaResBody fromJson(String jsonString) {
        return Companion.fromJson(jsonString);
    }

    public DalteNiaResBody() {
        // A LinkedHashMap keeps entries in insertion order, and the default map is empty and
        // mutable, so getNodes on a default instance never returns null.
        this(new LinkedHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public DalteNiaResBody(Map<String, ? extends HierarchyNode> nodes) {
        Intrinsics.checkNotNullParameter(nodes, "nodes");
        // The cast does not copy, so the field and getNodes refer to the caller's map, and later
        // changes made through either are seen by both.
        this.nodes = (Map<String, HierarchyNode>) nodes;
    }

    public final Map<String, HierarchyNode> getNodes() {
        return this.nodes;
    }

    public final String toJson() {
        return ViewUtilsKt.toJsonTree(this).asJsonString();
    }
}
