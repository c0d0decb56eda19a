/*
 * Turns a JSON string into a map of DalteNiaCache values, and offers recursive helpers over a
 * HierarchyNode tree in which each level maps keys to nodes and each node carries its own child
 * map. findNode searches depth-first, checking a whole level before it descends. depthOf calls
 * findNode to choose the branch that holds a key and counts levels on the way down. clearParents
 * walks every level to drop parent links, while sortedNodes orders only the level it is given.
 */
package app.daltenia;

import android.util.Log;

import com.brabelia.horizonapp.generated.filters.HierarchyNode;

import json.adapter.AdapterRegistry;

import net.brimeza.AppContextHolder;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.reflect.TypeToken;

import kotlin.collections.CollectionsKt;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HierarchyUtils {

    /**
     * depthOf is the only instance method, so callers reach it through this shared instance.
     */
    public static final HierarchyUtils INSTANCE = new HierarchyUtils();

    public static Map<String, DalteNiaCache> parseFilters(String cache) {
        Intrinsics.checkNotNullParameter(cache, "cache");
        // An empty string and a failed parse both end in a new, empty LinkedHashMap.
        if (cache.length() > 0) {
            Type type = TypeToken.getParameterized(Map.class, new Type[]{String.class, TypeToken.get(DalteNiaCache.class).getType()}).getType();
            try {
                AdapterRegistry adapterRegistry = AdapterRegistry.INSTANCE;
                Intrinsics.checkNotNullExpressionValue(type, "mapStringStringNodeType");
                return (Map) AdapterRegistry.registry.create().fromJson(cache, type);
            } catch (Exception e) {
                // The failure is logged only when the app context holder is initialized; otherwise
                // it passes silently.
                if (AppContextHolder.initialized) {
                    Log.e("PlatformLib", "‼️ Failed to parse filter", e);
                }
            }
        }
        return new LinkedHashMap<>();
    }

    public final int depthOf(String key, Map<String, ? extends HierarchyNode> nodes, int depth) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(nodes, "nodes");
        // Example with depth 0: a key at this level returns 0, a key in some top node's child map
        // returns 1 after one recursion, and a key found nowhere also returns 1.
        if (nodes.get(key) != null) {
            return depth;
        }
        for (Map.Entry<String, ? extends HierarchyNode> entry : nodes.entrySet()) {
            HierarchyNode node = entry.getValue();
            // findNode checks the whole subtree first, so recursion descends only into the first
            // branch, in map order, that holds the key.
            if (!node.getChildren().isEmpty() && findNode(key, node.getChildren()) != null) {
                return depthOf(key, node.getChildren(), depth + 1);
            }
        }
        return depth + 1;
    }

    public static HierarchyNode findNode(String key, Map<String, ? extends HierarchyNode> nodes) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(nodes, "nodes");
        HierarchyNode foundNode = nodes.get(key);
        if (foundNode != null) {
            return foundNode;
        }
        // The first match in map iteration order wins; null means no level holds the key.
        for (Map.Entry<String, ? extends HierarchyNode> entry : nodes.entrySet()) {
            HierarchyNode foundNode2 = findNode(key, entry.getValue().getChildren());
            if (foundNode2 != null) {
                return foundNode2;
            }
        }
        return null;
    }

    public static void clearParents(Map<String, ? extends HierarchyNode> nodes) {
        Intrinsics.checkNotNullParameter(nodes, "nodes");
        for (Map.Entry<String, ? extends HierarchyNode> entry : nodes.entrySet()) {
            HierarchyNode node = entry.getValue();
            node.setParentNode(null);
            clearParents(node.getChildren());
        }
    }

    public static List<HierarchyNode> sortedNodes(Map<String, ? extends HierarchyNode> nodes) {
        Intrinsics.checkNotNullParameter(nodes, "nodes");
        // Only this level's values are copied, so child maps stay unsorted; sortedWith returns a
        // new list and leaves the map untouched.
        Collection result = new ArrayList<>(nodes.size());
        for (Map.Entry<String, ? extends HierarchyNode> entry : nodes.entrySet()) {
            result.add((HierarchyNode) entry.getValue());
        }
        return CollectionsKt.sortedWith(result, new LabelComparator());
    }
}
