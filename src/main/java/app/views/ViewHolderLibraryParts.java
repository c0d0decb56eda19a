/*
 * Holder with four untyped slots whose meaning depends on the constructor. The int constructor
 * fills pools, maps and caches according to type. The Throwable constructor builds a chain of
 * message, class name, mapped stack trace and cause holder. loadList, saveList, addNode and visit
 * read the type 2 layout, with first as a pool of lists and second as a map from each node to its
 * list of edges.
 */
package app.views;

import android.util.SparseArray;
import app.errors.ThrowableMapper;
import androidx.core.util.Pools;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Library code that R8 had merged into ViewHolder, moved out so that the view bindings build:
 * androidx.coordinatorlayout's DirectedAcyclicGraph (its list pool, edge map and topological sort),
 * ConstraintLayout's solver cache (row and variable pools, indexed variables) and Crashlytics'
 * trimmed throwable data (its stack trace trimming strategy has no public name). Nothing in the
 * app creates them; the file stays out of the build.
 */
public class ViewHolderLibraryParts {
    public final int type;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    /**
     * Type 2 gives a list pool, an edge map, a list and a set. Type 3 gives maps keyed by object,
     * int and long. Any other value falls to default, with three caches and a slot array.
     */
    public ViewHolderLibraryParts(int type) {
        super();
        this.type = type;
        switch(this.type) {
            case 2: {
                this.first = new app.cache.LruCache<>(10, 1);
                this.second = new androidx.collection.SimpleArrayMap<>();
                this.third = new ArrayList<>();
                this.fourth = new HashSet<>();
                break;
            }
            case 3: {
                this.first = new androidx.collection.ArrayMap<>();
                this.second = new SparseArray<>();
                // The argument is the initial capacity; the array grows as entries are added.
                this.third = new androidx.collection.LongSparseArray<>(10);
                this.fourth = new androidx.collection.ArrayMap<>();
                break;
            }
            default: {
                this.first = new app.cache.LruCache<>(256, 0);
                this.second = new app.cache.LruCache<>(256, 0);
                this.third = new app.cache.LruCache<>(256, 0);
                // Thirty-two slots, all null until filled.
                this.fourth = new app.cache.CacheSlot[32];

            }
        }
    }

    /**
     * Example: e caused by c, where c has no cause, gives an outer holder whose fourth is the
     * holder for c, and that holder's fourth is null. Recursion depth equals the length of the
     * cause chain, and e itself is not kept.
     */
    public ViewHolderLibraryParts(Throwable e, ThrowableMapper mapper) {
        this.type = 20;

        // Can be null when the throwable has no message.
        this.first = e.getLocalizedMessage();
        this.second = e.getClass().getName();
        // getStackTrace returns a copy of the trace, so whatever the mapper does with the array
        // leaves e unchanged.
        this.third = mapper.mapStackTrace(e.getStackTrace());
        Throwable cause = e.getCause();
        // Wraps the cause chain recursively, one holder per link. The fourth slot is null at the
        // root cause.
        this.fourth = (cause == null) ? null : new ViewHolderLibraryParts(cause, mapper);
    }


    public ArrayList loadList() {
        // Pairs with saveList, where lists go back to the same pool once the caller is done with
        // them.
        ArrayList list = (ArrayList) ((Pools.Pool) first).acquire();
        // The pool can come back empty, and a new list is made in that case.
        return list != null ? list : new ArrayList();
    }

    public void saveList(ArrayList list) {
        // Cleared before release, so every list handed out by loadList starts empty.
        list.clear();
        ((Pools.Pool) first).release(list);
    }


    public void addNode(Object node) {
        // A node that is already a key keeps its edge list. A new node gets null, meaning no
        // outgoing edges.
        if (((androidx.collection.SimpleArrayMap) this.second).indexOfKey(node) < 0) { // not yet a key
            ((androidx.collection.SimpleArrayMap) this.second).put(node, null);
        }
    }

    /**
     * Depth-first topological order: each node is appended to results only after every node it
     * lists. Unmarked holds the nodes on the current path, so reaching one of them again means a
     * cycle. Nodes already in results are skipped, so shared entries appear once. Recursion depth
     * equals the longest chain.
     */
    public void visit(Object node, ArrayList results, HashSet unmarked) {
        // results.contains is a linear scan, so sorting n nodes can take on the order of n squared
        // comparisons.
        if (results.contains(node)) {
            // Do nothing.
        } else if (unmarked.contains(node)) {
            // Example: with edges A→[B] and B→[A], visit(A) marks A, visits B, marks B, then
            // reaches A while it is still marked and throws.
            throw new RuntimeException("This graph contains cyclic dependencies");
        } else {
            unmarked.add(node);

            // Visit every node listed under `node` before adding `node` itself.
            ArrayList<Object> outgoingEdges = (ArrayList) ((androidx.collection.SimpleArrayMap) this.second).getOrDefault(node, null);
            // A node that appears in an edge list but was never added with addNode also gets null
            // here and counts as having no edges. Example: with A→[B] and B→[C], visit(A) leaves
            // results as [C, B, A].
            if (outgoingEdges != null) {
                final int size = outgoingEdges.size();
                for (int i = 0; i < size; i++) {
                    Object edge = outgoingEdges.get(i);
                    visit(edge, results, unmarked);
                }
            }

            // Taken off the path before it is recorded, so later paths through it are not mistaken
            // for a cycle.
            unmarked.remove(node);
            results.add(node);
        }
    }

}
