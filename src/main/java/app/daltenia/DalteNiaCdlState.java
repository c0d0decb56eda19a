/*
 * Filter state for the hierarchy filter: the selected count comes from the widget manager's
 * runtime filter for this filter id, and the filter always reports itself as searchable.
 */
package app.daltenia;

import com.brabelia.horizonapp.generated.dashboards.RuntimeCdl;
import com.brabelia.horizonapp.generated.filters.DalteNiaCdl;
import com.brabelia.horizonapp.generated.filters.DalteNiaRuntimeCdl;

import app.dashboard.widget.DashboardWidgetManager;

import filters.FilterState;

public final class DalteNiaCdlState extends FilterState<DalteNiaCdl> {
    public DalteNiaCdlState(DalteNiaCdl cdl, DashboardWidgetManager widgetManager) {
        super(cdl, widgetManager);
    }

    @Override
    public int getSelectedCount() {
        RuntimeCdl runtimeCdl = widgetManager.getRuntimeFilter(filterId);
        // A missing runtime filter, or one of another type, counts as zero selected.
        return runtimeCdl instanceof DalteNiaRuntimeCdl ? ((DalteNiaRuntimeCdl) runtimeCdl).getSelected().size() : 0;
    }

    @Override
    public boolean isSearchable() {
        return true;
    }
}
