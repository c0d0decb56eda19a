/*
 * Base class for the per-filter state used by the filter bar and the pickers. filterId is taken
 * from the definition once, at construction. The defaults report a filter as collapsible, not
 * searchable and not applicable, with its definition's label, and subclasses override these as
 * needed.
 */
package filters;

import app.dashboard.widget.DashboardWidgetManager;

import com.brabelia.horizonapp.generated.filters.FilterCdl;

/**
 * State of one page filter: its definition, the runtime key it is stored under (the entity id) and
 * the manager that holds its runtime selection.
 */
public abstract class FilterState<T extends FilterCdl> {
    public final T filterCdl;
    public final String filterId;
    public final DashboardWidgetManager widgetManager;

    public FilterState(T filterCdl, DashboardWidgetManager widgetManager) {
        this.filterCdl = filterCdl;
        this.filterId = filterCdl.getEntityId();
        this.widgetManager = widgetManager;
    }

    /**
     * Number of options selected in the runtime filter; a chip with more than none shows as set.
     */
    public abstract int getSelectedCount();

    /**
     * showFilters passes getSelectedCount and buildLabel into the chip; revertFilters later
     * updates the chip from the same two methods.
     */
    public boolean isCollapsible() {
        return true;
    }

    public boolean isSearchable() {
        return false;
    }

    public boolean isApplicable() {
        return false;
    }

    /**
     * Ends this filter's update once the dashboard has answered it. The selection stays in the
     * runtime: the pickers write it there and the later requests send it (the undo button loads
     * the defaults), so there is nothing further to drop.
     */
    public void clear() {
    }

    /**
     * Subclasses may override this to add the selection; the base returns the definition's label
     * unchanged.
     */
    public String buildLabel() {
        return filterCdl.getLabel();
    }
}
