/*
 * Holds one node of a mutable tree whose fields carry serialized names for JSON. A node points
 * upward both by parentKey and by a direct parentNode reference, and downward through a children
 * map keyed by string. childrenCount and selectionCount are plain stored numbers. toJson hands the
 * whole node to ViewUtilsKt.wrapObject, and Companion.fromJson passes the string and this class to
 * LookupInvoker.resolveValue and casts the result.
 */
package com.brabelia.horizonapp.generated.filters;

import util.ViewUtilsKt;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class HierarchyNode {
    public static final Companion Companion = new Companion();
    @SerializedName("key")
    private String key;
    @SerializedName("parentKey")
    private String parentKey;
    @SerializedName("parentNode")
    private HierarchyNode parentNode;
    @SerializedName("label")
    private String label;
    @SerializedName("childrenCount")
    private int childrenCount;
    @SerializedName("selectionCount")
    private int selectionCount;
    /**
     * Nothing in this class keeps childrenCount or selectionCount equal to the size of this map or
     * to any count over it; callers set them separately.
     */
    @SerializedName("children")
    private Map<String, HierarchyNode> children;

    public HierarchyNode() {
        this.key = "";
        this.parentKey = "";
        this.parentNode = null;
        this.label = "";
        this.childrenCount = 0;
        this.selectionCount = 0;
        // A LinkedHashMap keeps children in insertion order, so iteration follows the order they
        // were put in.
        this.children = new LinkedHashMap<>();
    }

    public HierarchyNode(String key,
                         String parentKey,
                         HierarchyNode parentNode,
                         String label,
                         int childrenCount,
                         int selectionCount,
                         Map<String, HierarchyNode> children) {
        this.key = key;
        this.parentKey = parentKey;
        this.parentNode = parentNode;
        this.label = label;
        this.childrenCount = childrenCount;
        this.selectionCount = selectionCount;
        // The map is stored as given, not copied, so later changes made through the caller's
        // reference show up in this node.
        this.children = children;
    }

    /**
     * Returns the live map; putting a child here does not update childrenCount.
     */
    public final Map<String, HierarchyNode> getChildren() {
        return this.children;
    }

    public final int getChildrenCount() {
        return this.childrenCount;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getParentKey() {
        return this.parentKey;
    }

    public final HierarchyNode getParentNode() {
        return this.parentNode;
    }

    public final int getSelectionCount() {
        return this.selectionCount;
    }

    public final void setChildren(Map<String, HierarchyNode> children) {
        this.children = children;
    }

    public final void setChildrenCount(int childrenCount) {
        this.childrenCount = childrenCount;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setParentKey(String parentKey) {
        this.parentKey = parentKey;
    }

    public final void setParentNode(HierarchyNode parentNode) {
        this.parentNode = parentNode;
    }

    public final void setSelectionCount(int selectionCount) {
        this.selectionCount = selectionCount;
    }

    public final String toJson() {
        return ViewUtilsKt.wrapObject(this).toJsonString();
    }

    public static final class Companion {
        private Companion() {
        }

        public final HierarchyNode fromJson(String jsonString) {
            return (HierarchyNode) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, HierarchyNode.class);
        }
    }
}
