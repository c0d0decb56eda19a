package app.daltenia;

import com.brabelia.horizonapp.generated.filters.HierarchyNode;

import util.ViewUtilsKt;

import java.util.Comparator;

/**
 * Casts both arguments to HierarchyNode whatever T is, so it must only be used on HierarchyNode
 * values.
 */
public final class LabelComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ViewUtilsKt.compareValues(((HierarchyNode) first).getLabel(), ((HierarchyNode) second).getLabel());
    }
}
