package app.hierarchy.filter;

import app.list.ListHolder;
import app.status.PlaceholderItem;

import com.brabelia.horizonapp.generated.sync.HierarchySearchFilterResBody;

import kotlin.jvm.internal.Intrinsics;

public final class HierarchySearchFilterItem extends ListHolder {
    public final HierarchySearchFilterResBody searchResponseBody;

    /**
     * Only status is null-checked. The search response body is stored as given and may be null.
     */
    public HierarchySearchFilterItem(HierarchySearchFilterResBody hierarchySearchFilterResBody, PlaceholderItem status) {
        super(status);
        Intrinsics.checkNotNullParameter(status, "placeholderItem");
        this.searchResponseBody = hierarchySearchFilterResBody;
    }
}
