/*
 * Pairs a hierarchy search filter response body with a status held by StatusResult. The status
 * must be non-null or construction throws, while the body is stored without any null check.
 */
package app.hierarchy.filter;

import app.status.Status2;
import app.status.StatusResult;

import com.brabelia.horizonapp.generated.sync.HierarchySearchFilterResBody;

import kotlin.jvm.internal.Intrinsics;

public final class HierarchySearchFilterItem extends StatusResult {
    public final HierarchySearchFilterResBody searchResponseBody;

    public HierarchySearchFilterItem(HierarchySearchFilterResBody hierarchySearchFilterResBody, Status2 status) {
        super(status);
        Intrinsics.checkNotNullParameter(status, "placeholderItem");
        this.searchResponseBody = hierarchySearchFilterResBody;
    }
}
