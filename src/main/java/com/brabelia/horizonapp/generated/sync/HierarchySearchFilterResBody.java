/*
 * Carries hierarchy nodes in two shapes, a keyed map under "nodes" and a list under "flatNodes",
 * and converts the pair to and from JSON. The static fromJson forwards to Companion.fromJson.
 * Nothing in the class ties the two collections together, so they may hold different nodes or
 * different counts.
 */
package com.brabelia.horizonapp.generated.sync;

import com.brabelia.horizonapp.generated.filters.HierarchyNode;

import util.ViewUtilsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.reflect.LookupInvoker;

public class HierarchySearchFilterResBody {
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final HierarchySearchFilterResBody fromJson(String jsonString) {
            return (HierarchySearchFilterResBody) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, HierarchySearchFilterResBody.class);
        }
    }

    @SerializedName("nodes")
    private final Map<String, HierarchyNode> nodes;

    @SerializedName("flatNodes")
    private final List<HierarchyNode> flatNodes;

    public static final HierarchySearchFilterResBody.Companion Companion = new HierarchySearchFilterResBody.Companion(null);

    /** Companion.fromJson for Kotlin callers, which see no companion on a Java class. */
    public static HierarchySearchFilterResBody fromJson(String jsonString) {
        return Companion.fromJson(jsonString);
    }

    public HierarchySearchFilterResBody() {
        // Both default collections are empty and mutable and keep insertion order, so a default
        // body holds no nodes, and neither getter returns null.
        this(new LinkedHashMap<>(), new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    public HierarchySearchFilterResBody(Map<String, ? extends HierarchyNode> nodes, List<? extends HierarchyNode> flatNodes) {
        Intrinsics.checkNotNullParameter(nodes, "nodes");
        Intrinsics.checkNotNullParameter(flatNodes, "flatNodes");
        // Both casts keep the caller's objects rather than copying them. Changes made through
        // getNodes or getFlatNodes reach the original collections, and changes to the originals
        // show up here.
        this.nodes = (Map<String, HierarchyNode>) nodes;
        this.flatNodes = (List<HierarchyNode>) flatNodes;
    }

    public final List<HierarchyNode> getFlatNodes() {
        return this.flatNodes;
    }

    public final Map<String, HierarchyNode> getNodes() {
        return this.nodes;
    }

    public final String toJson() {
        return ViewUtilsKt.toJsonTree(this).asJsonString();
    }
}
