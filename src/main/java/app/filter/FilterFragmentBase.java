/*
 * Gives each filter picker dialog its shared wiring: the dialog container asks for header, content
 * and footer through the get methods, which call the subclass's create methods each time they run.
 * Dismissal and the header action both only close the dialog, so writing a selection and telling
 * the listener are left to subclasses.
 */
package app.filter;

import android.view.ViewGroup;

import com.brabelia.horizonapp.generated.dashboards.DashboardCdl;
import com.brabelia.horizonapp.generated.filters.FilterCdl;

import app.dashboard.widget.DashboardWidgetManager;

import filters.FilterState;

import ui.dialog.DialogContainer;
import ui.dialog2.BaseDialogFragment;
import ui.header.DatePickerView;

/**
 * Base of the filter pickers (date, single/multi options, hierarchy): a dialog for one page
 * filter of a dashboard, whose header, content and footer the subclass builds. The selection is
 * written to the filter's runtime in the widget manager, and the listener is told when it is
 * applied.
 */
public abstract class FilterFragmentBase<T extends FilterState<?>> extends BaseDialogFragment
        implements DialogContainer.DialogContainerListener, DatePickerView.Listener {

    /** The dashboard the filter belongs to; its config holds the calendar options. */
    public final DashboardCdl configHolder;
    public final T filter;
    public final String filterId;
    /** Holds the runtime selection of every filter of the dashboard. */
    public final DashboardWidgetManager widgetStateManager;
    /**
     * Null until setListener is called, so a picker has no one to tell before then.
     */
    public FilterListener listener;

    public FilterFragmentBase(DashboardCdl dashboard, T filter) {
        this.configHolder = dashboard;
        this.filter = filter;
        // Copied once from the filter here, so this dialog keeps the id and manager it was built
        // with.
        this.filterId = filter.filterId;
        this.widgetStateManager = filter.widgetManager;
    }

    public abstract ViewGroup createHeaderView();

    public abstract ViewGroup createContentView();

    public abstract ViewGroup createFooterView();

    @Override
    public ViewGroup getHeader() {
        return createHeaderView();
    }

    @Override
    public ViewGroup getContent() {
        return createContentView();
    }

    @Override
    public ViewGroup getFooter() {
        return createFooterView();
    }

    @Override
    public void onDismissRequested() {
        // Closing here calls no listener, so a dismissed picker reports no selection.
        closeDialog();
    }

    /** The header's close button closes the picker without applying. */
    @Override
    public void onHeaderAction() {
        closeDialog();
    }

    public final FilterListener getListener() {
        return listener;
    }

    public final void setListener(FilterListener listener) {
        this.listener = listener;
    }

    /** Lays the dialog out again after its content changed with the selection. */
    public final void refreshFilter() {
        getBaseDialogContainer().requestLayout();
    }

    /** Told when a picker has written a new selection to its filter's runtime. */
    public interface FilterListener {
        void onFilterApplied(FilterCdl filter);
    }
}
