package dashboard.state;

import com.brabelia.horizonapp.generated.sync.DashboardEntryModel;

import app.holders.ListHolder;
import app.status.Status;

import java.util.List;

public final class DashboardEntriesLoaded extends ListHolder {
    public final List<DashboardEntryModel> entries;
    public final String text;

    public DashboardEntriesLoaded(final List<? extends DashboardEntryModel> entries, final String text, final Status status) {
        super(status);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "text");
        // Unchecked cast from the wildcard list. It keeps the caller's list rather than a copy.
        this.entries = (List<DashboardEntryModel>) entries;
        this.text = text;
    }
}
