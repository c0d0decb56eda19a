/*
 * Wraps a sync response body and a filter key together with a status that is handed to
 * StatusResult. Only the status is checked for null; the body and key are stored as given.
 */
package app.hierarchy.filter;

import app.status.Status2;
import app.status.StatusResult;

import com.brabelia.horizonapp.generated.sync.DalteNiaResBody;

import kotlin.jvm.internal.Intrinsics;

public final class DalteNiaItem extends StatusResult {
    public final DalteNiaResBody responseBody;
    public final String filterKey;

    public DalteNiaItem(DalteNiaResBody dalteNiaResBody, String str, Status2 status) {
        super(status);
        Intrinsics.checkNotNullParameter(status, "placeholderItem");
        this.responseBody = dalteNiaResBody;
        this.filterKey = str;
    }
}
