/*
 * Holds the hierarchy filter's tree and the user's selection. nodesByKey is the map that every
 * tree walk searches through HierarchyUtils.findNode. selectedKeys marks a selected key with true,
 * and an unselected key is removed instead. Toggling a node in tree mode recomputes its ancestors
 * and descendants, so a parent stays selected exactly when all its children are. getSelectionState
 * turns this into FULL, PARTIAL or EMPTY for rows, and collectSelected turns it into runtime
 * items.
 */
package app.daltenia;

import androidx.lifecycle.ViewModel;

import com.brabelia.horizonapp.generated.filters.DalteNiaCdl;
import com.brabelia.horizonapp.generated.filters.DalteNiaRuntimeItemCdl;
import com.brabelia.horizonapp.generated.filters.HierarchyNode;
import com.brabelia.horizonapp.generated.filters.HierarchySelectionState;
import com.brabelia.horizonapp.generated.filters.HierarchyType;

import app.status.Status2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.MapsKt;

import filters.FilterState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public final class DalteNiaViewModel extends ViewModel {
    /**
     * Map handed to every HierarchyUtils lookup; when a lookup returns null, the code skips the
     * linking, merging, propagation or parent update for that node.
     */
    public Map<String, HierarchyNode> nodesByKey;
    public final Stack<String> pathStack;
    public boolean searchMode;
    /**
     * Starts at Status2.none.
     */
    public Status2 sortOrder;
    /**
     * Rows the adapter shows, in order; in search mode the adapter may add a footer after them.
     */
    public List<HierarchyNode> visibleNodes;
    /**
     * Must be set before getMaxSearchResults2 or getSelector2 is called, since both read its
     * filterCdl as a DalteNiaCdl.
     */
    public DalteNiaCdlState filterState;
    /**
     * Filled by collectSelected, which only ever appends.
     */
    public final List<DalteNiaRuntimeItemCdl> selectedItems;
    /**
     * Only true values are ever stored here; to deselect, the key is removed rather than set to
     * false.
     */
    public Map<String, Boolean> selectedKeys;
    public Map<String, ? extends HierarchyNode> hierarchy;

    public DalteNiaViewModel() {
        this.nodesByKey = new LinkedHashMap<>();
        this.visibleNodes = new ArrayList<>();
        Status2.StatusFactory factory = Status2.factory;
        this.sortOrder = Status2.none;
        this.selectedKeys = new LinkedHashMap<>();
        this.hierarchy = (Map<String, ? extends HierarchyNode>) (Map) MapsKt.emptyMap();
        this.selectedItems = new ArrayList<>();
        this.pathStack = new Stack<>();
    }

    /** The keys of the levels drilled into, the one on screen on top. */
    public final Stack<String> getNavStack() {
        return pathStack;
    }

    public final boolean isSearchMode() {
        return searchMode;
    }

    public final void setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
    }

    public final DalteNiaRuntimeItemCdl toRuntimeItem(HierarchyNode root) {
        HierarchyType type;

        // A node with children becomes a GROUP item and a leaf an INDIVIDUAL one; the depth comes
        // from depthOf over nodesByKey, starting at 0.
        type = root.getChildrenCount() > 0 ? HierarchyType.GROUP : HierarchyType.INDIVIDUAL;
        String k = root.getKey();
        HierarchyUtils companion = HierarchyUtils.INSTANCE;
        int depth = companion.depthOf(root.getKey(), this.nodesByKey, 0);
        return new DalteNiaRuntimeItemCdl(k, type, depth);
    }

    public final int getMaxSearchResults2() {
        FilterState state = this.filterState;
        return ((DalteNiaCdl) state.filterCdl).getMaxSearchResults();
    }

    public final String getSelector2() {
        FilterState st = this.filterState;
        return ((DalteNiaCdl) st.filterCdl).getSelector();
    }

    public final void toggleSelection(HierarchyNode node) {
        Object selectedState = this.selectedKeys.get(node.getKey());
        Boolean selected = Boolean.TRUE;
        // A missing entry counts as not selected, so the first toggle of a node selects it.
        if (Intrinsics.areEqual(selectedState, selected)) {
            this.selectedKeys.remove(node.getKey());
        } else {
            Map<String, Boolean> keys = this.selectedKeys;
            String key = node.getKey();
            keys.put(key, selected);
        }

        // In search mode only the toggled key changes; in the tree the change also flows up to the
        // ancestors and down to every descendant.
        if (!this.searchMode) {
            this.updateParentSelection(node);
            this.propagateToChildren(node);
        }

    }

    public final void updateParentSelection(HierarchyNode node) {
        HierarchyNode parent = HierarchyUtils.INSTANCE.findNode(node.getParentKey(), this.nodesByKey);
        if (parent != null) {
            Map<String, HierarchyNode> childrenNodes = parent.getChildren();

            // a parent counts as selected only when it has children and all of them are selected
            boolean selected = false;
            // Example: a parent has children A and B, and A is selected. Selecting B marks the
            // parent; deselecting either child removes it. A parent with no children is always
            // removed, and once one child fails the check, selected stays false.
            if (!childrenNodes.isEmpty()) {
                selected = true;
                for (Map.Entry<String, HierarchyNode> next : childrenNodes.entrySet()) {
                    HierarchyNode child = next.getValue();
                    if (!(selected && Intrinsics.areEqual(this.selectedKeys.get(child.getKey()), true))) {
                        selected = false;
                    }
                }
            }

            Map<String, Boolean> sst = this.selectedKeys;
            String parentKey = parent.getKey();
            if (selected) {
                sst.put(parentKey, true);
            } else {
                sst.remove(parentKey);
            }

            // Recursing upward recomputes each ancestor from its own children and stops when no
            // parent is found.
            this.updateParentSelection(parent);
        }
    }

    public final void linkParents(Map<String, ? extends HierarchyNode> childrens) {
        for (Map.Entry<String, ? extends HierarchyNode> children : childrens.entrySet()) {
            HierarchyNode value = children.getValue();
            // This linking must happen before buildPath, which follows parentNode links; the
            // recursion covers every level of the given map.
            HierarchyNode parent = HierarchyUtils.INSTANCE.findNode(value.getParentKey(), this.nodesByKey);
            if (parent != null) {
                value.setParentNode(parent);
            }
            linkParents(value.getChildren());
        }
    }

    public final void collectSelected(Map<String, ? extends HierarchyNode> childrens) {
        for (Map.Entry<String, ? extends HierarchyNode> children : childrens.entrySet()) {
            HierarchyNode obj = children.getValue();
            // A selected node is added whole, whether leaf or group, and its subtree is skipped;
            // unselected nodes are searched deeper. For example, a selected group with three
            // selected children yields one GROUP item, not three.
            if (!(obj.getChildrenCount() == 0 && Intrinsics.areEqual(this.selectedKeys.get(obj.getKey()), true))) {
                if (!(obj.getChildrenCount() > 0 && Intrinsics.areEqual(this.selectedKeys.get(obj.getKey()), true))) {
                    collectSelected(obj.getChildren());
                    continue;
                }
            }
            this.selectedItems.add(toRuntimeItem(obj));
        }
    }

    /**
     * Example: a node "City" whose parent chain runs through "Region" up to "Country" gives
     * "Country / Region / City"; a node without a parentNode gives just its own label.
     */
    public final String buildPath(HierarchyNode node) {
        String label = node.getLabel();
        node = node.getParentNode();
        while (node != null) {
            label = node.getLabel() + " / " + label;
            node = node.getParentNode();
        }
        return label;
    }

    public final void applySelectionCounts(Map<String, ? extends HierarchyNode> nodes) {
        if (nodes.isEmpty()) {
            return;
        }
        for (Map.Entry<String, ? extends HierarchyNode> nodeEntry : nodes.entrySet()) {
            String key = nodeEntry.getKey();
            HierarchyNode value = nodeEntry.getValue();
            // For an incoming node, the node with the same key takes its selection count and
            // children. Keys not found are skipped, but their children are still visited.
            HierarchyNode existing = HierarchyUtils.INSTANCE.findNode(key, this.nodesByKey);
            if (existing != null) {
                existing.setSelectionCount(value.getSelectionCount());
                existing.setChildren(value.getChildren());
            }
            this.applySelectionCounts(value.getChildren());
        }
    }

    public final String getPathLabel(HierarchyNode node) {
        // Falls back to the node's own label when its key is not in nodesByKey, so such a node
        // shows no path.
        HierarchyNode real = HierarchyUtils.INSTANCE.findNode(node.getKey(), this.nodesByKey);
        return real == null ? node.getLabel() : this.buildPath(real);
    }

    public final boolean hasSelectedDescendant(HierarchyNode node) {
        // The node itself counts here, and its children come from the copy in nodesByKey, so a
        // node from search results is checked against the tree.
        if (Intrinsics.areEqual(this.selectedKeys.get(node.getKey()), true)) {
            return true;
        }
        HierarchyNode real = HierarchyUtils.INSTANCE.findNode(node.getKey(), this.nodesByKey);

        if (real != null) {
            for (Map.Entry<String, HierarchyNode> children : real.getChildren().entrySet()) {
                if (this.hasSelectedDescendant(children.getValue())) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void mergeChildren(Map<String, ? extends HierarchyNode> nodes) {
        for (Map.Entry<String, ? extends HierarchyNode> nodeEntry : nodes.entrySet()) {
            String key = nodeEntry.getKey();
            HierarchyNode value = nodeEntry.getValue();
            // child holds the node's parent, looked up by parentKey. A copy of that parent's
            // children map gains the node only when its key is missing, so an existing entry is
            // kept, and the copy is then set back on the parent.
            HierarchyNode child = HierarchyUtils.INSTANCE.findNode(value.getParentKey(), this.nodesByKey);
            if (child != null) {
                Map childNodes = MapsKt.toMutableMap(child.getChildren());
                if (((LinkedHashMap) childNodes).get(key) == null) {
                    childNodes.put(key, value);
                }
                child.setChildren(childNodes);
            }
            this.mergeChildren(value.getChildren());
        }
    }

    public final HierarchySelectionState getSelectionState(HierarchyNode node) {
        if (Intrinsics.areEqual(this.selectedKeys.get(node.getKey()), true)) {
            return HierarchySelectionState.FULL;
        }
        // PARTIAL is never reported in search mode. For example, an unselected parent with one
        // selected child shows PARTIAL in the tree but EMPTY in search.
        return (this.hasSelectedDescendant(node) && !this.searchMode) ? HierarchySelectionState.PARTIAL : HierarchySelectionState.EMPTY;
    }

    public final void propagateToChildren(HierarchyNode node) {
        // A missing key reads as false, so an unselected node clears every descendant.
        Boolean obj = this.selectedKeys.get(node.getKey());
        boolean z = false;
        if (obj != null) {
            z = obj.booleanValue();
        }

        HierarchyNode n = HierarchyUtils.INSTANCE.findNode(node.getKey(), this.nodesByKey);
        if (n != null) {
            Iterator<Map.Entry<String, HierarchyNode>> it = n.getChildren().entrySet().iterator();

            while (it.hasNext()) {
                Map.Entry<String, HierarchyNode> entry = it.next();
                HierarchyNode child = entry.getValue();
                Map<String, Boolean> keys = this.selectedKeys;
                String childKey = child.getKey();
                if (z) {
                    keys.put(childKey, true);
                } else {
                    keys.remove(childKey);
                }

                // Each child's key was just set to the node's value before recursing, so the whole
                // subtree ends up matching the node.
                this.propagateToChildren(child);
            }
        }
    }
}
