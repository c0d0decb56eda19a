/*
 * Pairs a hierarchy map with a selection map as one value. Equality, hash code and text form are
 * all built from both maps in field order, and two caches are equal when both pairs of maps
 * compare equal.
 */
package app.daltenia;

import com.brabelia.horizonapp.generated.filters.HierarchyNode;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class DalteNiaCache {
    public final Map<String, HierarchyNode> hierarchy;
    public final Map<String, Boolean> selectedNodes;

    public DalteNiaCache(Map<String, ? extends HierarchyNode> hierarchy, Map<String, Boolean> selectedNodes) {
        // The map is stored as given and only cast, so later changes to the caller's map show
        // through here.
        this.hierarchy = (Map<String, HierarchyNode>) hierarchy;
        this.selectedNodes = selectedNodes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof DalteNiaCache)) {
            return false;
        } else {
            DalteNiaCache other = (DalteNiaCache) o;
            if (!Intrinsics.areEqual(this.hierarchy, other.hierarchy)) {
                return false;
            } else if (!Intrinsics.areEqual(this.selectedNodes, other.selectedNodes)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = this.hierarchy.hashCode();
        // This uses the usual multiply-by-31 combination, so swapping the contents of the two maps
        // changes the hash.
        result = result * 31 + this.selectedNodes.hashCode();
        return result;
    }

    @Override
    public String toString() {
        String text = "DalteNiaCache(hierarchy=" + this.hierarchy + ", selectedNodes=" + this.selectedNodes + ')';
        return text;
    }
}
