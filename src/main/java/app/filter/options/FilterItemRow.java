/*
 * Filter state whose selected count comes from the widget manager's runtime filter for this filter
 * id. It reports itself as never collapsible.
 */
package app.filter.options;

import com.brabelia.horizonapp.generated.dashboards.RuntimeCdl;
import com.brabelia.horizonapp.generated.filters.FilterCdl;
import com.brabelia.horizonapp.generated.filters.FilterRuntimeCdl;

import app.dashboard.widget.DashboardWidgetManager;

import filters.FilterState;

public final class FilterItemRow extends FilterState<FilterCdl> {
    public FilterItemRow(FilterCdl filterCdl, DashboardWidgetManager dashboardWidgetManager) {
        super(filterCdl, dashboardWidgetManager);
    }

    @Override
    public int getSelectedCount() {
        RuntimeCdl filterRuntimeCdl = widgetManager.getRuntimeFilter(filterId);
        // Only a FilterRuntimeCdl carries a selection list. Any other runtime type, and null
        // (which fails instanceof), yields 0.
        if (filterRuntimeCdl instanceof FilterRuntimeCdl) {
            return ((FilterRuntimeCdl) filterRuntimeCdl).getSelected().size();
        }
        return 0;
    }

    @Override
    public boolean isCollapsible() {
        return false;
    }
}
