/*
 * Builds the display label and selection count for a date filter. Both read the runtime state that
 * widgetManager holds for filterId, and use it only when it is a DateFilterRuntimeCdl. With no
 * such state, or an empty selection, the label is the plain filter label and the count is 0.
 */
package app.datefilter;

import com.brabelia.horizonapp.generated.dashboards.RuntimeCdl;
import com.brabelia.horizonapp.generated.filters.DateFilterCdl;
import com.brabelia.horizonapp.generated.filters.DateFilterRuntimeCdl;
import com.brabelia.horizonapp.generated.filters.DateFilterRuntimeItemCdl;

import app.dashboard.widget.DashboardWidgetManager;
import filters.FilterState;
import kotlin.collections.CollectionsKt;
import labels.LabelBuilder;

public final class DateFilterItem extends FilterState<DateFilterCdl> {
    @Override
    public final boolean isApplicable() {
        // The date filter is applicable in every case; there is no condition to check.
        return true;
    }

    public DateFilterItem(DateFilterCdl dateFilter, DashboardWidgetManager manager) {
        super(dateFilter, manager);
    }

    @Override
    public final String buildLabel() {
        DateFilterCdl item = filterCdl;
        String label = item.getLabel();
        RuntimeCdl runtime = widgetManager.getRuntimeFilter(filterId);
        if (runtime instanceof DateFilterRuntimeCdl) {
            // Only the first selected item shapes the label. firstOrNull gives null for an empty
            // list, so an empty selection falls through to the plain label.
            DateFilterRuntimeItemCdl runtime2 = (DateFilterRuntimeItemCdl) CollectionsKt.firstOrNull(((DateFilterRuntimeCdl) runtime).getSelected());
            if (runtime2 != null) {
                String str = LabelBuilder.buildLabel(runtime2, item);
                // If LabelBuilder returns an empty string, the item's own option label is used
                // instead.
                if (str.length() == 0) {
                    str = runtime2.getOptionLabel();
                }
                // For example, a filter label "Period" with an option label "Last 7 days" gives
                // "Period: Last 7 days".
                return item.getLabel() + ": " + str;
            }
        }
        return label;
    }

    @Override
    public final int getSelectedCount() {
        // The count is the size of the selected list. Missing runtime state, or state of another
        // type, counts as 0.
        RuntimeCdl cdl = widgetManager.getRuntimeFilter(filterId);
        if (cdl instanceof DateFilterRuntimeCdl) {
            return ((DateFilterRuntimeCdl) cdl).getSelected().size();
        }
        return 0;
    }
}
