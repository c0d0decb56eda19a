package app.daltenia;

import com.brabelia.horizonapp.generated.filters.HierarchyNode;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders nodes by full path label, so nodes under the same parent sort together. Both arguments
 * are cast to HierarchyNode. Built without a view model it orders them by their own label.
 */
public final class LabelComparator<T> implements Comparator<T> {
    public final DalteNiaViewModel viewModel;

    public LabelComparator(DalteNiaViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public LabelComparator() {
        this(null);
    }

    @Override
    public final int compare(T t, T t1) {
        if (this.viewModel == null) {
            return ComparisonsKt.compareValues(((HierarchyNode) t).getLabel(), ((HierarchyNode) t1).getLabel());
        }
        HierarchyNode node = (HierarchyNode) t;
        String label = this.viewModel.getPathLabel(node);
        HierarchyNode node1 = (HierarchyNode) t1;
        return ComparisonsKt.compareValues(label, this.viewModel.getPathLabel(node1));
    }
}
