/*
 * Carries loaded dashboard entries and their text, with a status passed to the base result.
 */
package dashboard.state;

import com.brabelia.horizonapp.generated.sync.DashboardEntryModel;

import app.status.StatusResult;
import app.status.Status2;

import java.util.List;

public final class DashboardEntriesLoaded extends StatusResult {
    public final List<DashboardEntryModel> entries;
    public final String text;

    public DashboardEntriesLoaded(final List<? extends DashboardEntryModel> entries, final String text, final Status2 status) {
        super(status);
        // Rejects null text; entries gets no check and may be null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "text");
        // Unchecked cast that keeps the caller's list itself rather than a copy.
        this.entries = (List<DashboardEntryModel>) entries;
        this.text = text;
    }
}
