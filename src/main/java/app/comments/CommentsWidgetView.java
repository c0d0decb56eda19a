/*
 * Renders the comments widget as a table dropdown above the selected table's sheet, with a shimmer
 * skeleton while loading. populateContent binds every table widget to the runtime set and
 * dashboard state, attaches scroll tracking, and shows the sheet at the selected index; picking
 * another dropdown item rebuilds the sheet for that index. Row taps and long presses go to
 * CommentsTableActions, long presses always sharing, and closing a sheet opens a comments dialog
 * on the selected table. Dialogs use the main fragment's child fragment manager, so none is shown
 * without a main fragment.
 */
package app.comments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brabelia.horizonapp.generated.comments.CommentsWidgetCdl;
import com.brabelia.horizonapp.generated.comments.CommentsWidgetData;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.fenlanor.platform.ui.dropdown.DropdownView;

import app.clip.WidgetScrollManager;
import app.dashboard.widget.BaseWidgetComponent;
import app.dashboard.widget.DashboardWidgetManager;
import app.ui.views.WidgetHost;
import app.dashboard2.DashboardBarScrollListener;
import app.reporting.comments.CommentsDialog;
import app.reporting.sheet.SheetPresenter;
import app.sheet.SheetRow;
import app.sheet2.SheetLayout;
import app.table.widget.TableWidget;
import app.widgets.table.TableSelectWidget;
import app.widgets.table.TableSkeletonWidget;

import kotlin.collections.CollectionsKt;

public final class CommentsWidgetView
        extends BaseWidgetComponent<CommentsWidgetCdl, CommentsWidgetModel>
        implements DropdownView.DropdownListener, WidgetScrollManager.ActionListener, SheetPresenter.ActionListener {

    /**
     * Created in populateContent only when data exists; dropdown selection and sheet display rely
     * on it having been created there.
     */
    public TableSelectWidget contentView;
    public WidgetScrollManager widgetScrollManager;

    @Override
    public void onBound() {
        // Every table widget gets updateVisibility(false), but only once data is present.
        CommentsWidgetData data = widgetState.data;
        if (data == null) return;

        for (TableWidget tableWidget : widgetState.tableWidgets) {
            tableWidget.updateVisibility(false);
        }
    }

    @Override
    public void onItemSelected(int position) {
        TableWidget tableWidget = CollectionsKt.getOrNull(widgetState.tableWidgets, position);
        if (tableWidget == null) return;

        // Stored before building the sheet so later taps and scroll updates target the newly
        // chosen table.
        widgetState.selectedIndex = position;
        SheetLayout laySheet = tableWidget.buildEditableSheet(getItemContext());

        contentView.showLaySheet((CommentsWidgetCdl) widgetDefinition, laySheet, false);

        detachListener();
    }

    @Override
    public void onItemClick(SheetRow item) {
        int selectedIndex = widgetState.selectedIndex;
        FragmentManager fragmentManager;
        Fragment mainFragment2 = getMainFragment();

        // Null without a main fragment; the share path then does nothing, while navigation still
        // proceeds.
        fragmentManager = mainFragment2 == null? null : mainFragment2.getChildFragmentManager();
        CommentsTableActions.openTableAction(item, selectedIndex, (CommentsWidgetCdl) widgetDefinition, fragmentManager, false);
    }

    @Override
    public void onItemLongClick(SheetRow item) {
        int selectedIndex = widgetState.selectedIndex;
        FragmentManager fragmentManager;
        Fragment mainFragment2 = getMainFragment();

        fragmentManager = mainFragment2 == null? null : mainFragment2.getChildFragmentManager();
        // A long press forces the share dialog even when the table has a navigation target.
        CommentsTableActions.openTableAction(item, selectedIndex, (CommentsWidgetCdl) widgetDefinition, fragmentManager, true);
    }

    @Override
    public void showSkeleton(ShimmerFrameLayout container) {
        TableSkeletonWidget skeletonWidget = new TableSkeletonWidget(getItemContext(), null, 2);
        skeletonWidget.bindWidget((CommentsWidgetCdl) widgetDefinition);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        container.addView(skeletonWidget, -1, -2);
    }

    @Override
    public void populateContent(FrameLayout container) {
        CommentsWidgetData data = widgetState.data;
        if (data == null) return;

        contentView = new TableSelectWidget(getItemContext(), null, 2);
        container.addView(contentView, -1, -2);

        // Every table widget is bound and listens to this view, not just the selected one, so
        // switching tables in onItemSelected does no rebinding.
        for (TableWidget tableWidget : widgetState.tableWidgets) {
            tableWidget.bindWidgetState(getRuntimeSetId(), dashboardState);
            tableWidget.setListener(this);
        }


        // The scroll manager watches the widget root and reports back to onScrollChanged; the
        // widget state also keeps it as its scroll listener.
        widgetScrollManager = new WidgetScrollManager();
        widgetScrollManager.attachTo((ViewGroup) baseBinding.getRoot());
        widgetScrollManager.setActionListener(this);
        widgetState.setScrollListener(widgetScrollManager);

        int selectedIndex = widgetState.selectedIndex;
        TableWidget tableWidget = CollectionsKt.getOrNull(widgetState.tableWidgets, selectedIndex);
        // An out-of-range selected index leaves the content without a sheet or dropdown.
        if (tableWidget == null) {
            return;
        }

        SheetLayout laySheet = tableWidget.buildEditableSheet(getItemContext());

        contentView.populateDropdown(contentView.dropdown, (CommentsWidgetCdl) widgetDefinition, selectedIndex, this);
        contentView.showLaySheet((CommentsWidgetCdl) widgetDefinition, laySheet, false);

        // With a single table the dropdown is hidden, though it was still populated.
        if (!contentView.hasMultipleTables((CommentsWidgetCdl) widgetDefinition)) {
            contentView.dropdown.setVisibility(View.GONE);
        }
    }

    @Override
    public void refresh() {
        detachListener();
    }

    @Override
    public void onScrollChanged(WidgetScrollManager widgetScrollManager, DashboardBarScrollListener dashboardBarScrollListener, int i, int i1, int i2, int i3) {
        // Only the selected table adjusts its top margin on scroll.
        TableWidget tableWidget = CollectionsKt.getOrNull(widgetState.tableWidgets, widgetState.selectedIndex);
        if (tableWidget == null) {
            return;
        }

        tableWidget.adjustTopMargin(widgetScrollManager, dashboardBarScrollListener);
    }

    @Override
    public void onSheetClosed() {
        CommentsDialog commentsWidgetFragment;
        Fragment mainFragment2 = getMainFragment();

        // The dialog opens on the currently selected table, using the dashboard's formatters.
        commentsWidgetFragment = mainFragment2 == null
                ? null
                : new CommentsDialog(getRuntimeSetId(), (CommentsWidgetCdl) widgetDefinition, dashboardState, dashboardState.formatters, widgetState.selectedIndex);

        FragmentManager fragmentManager;
        if (commentsWidgetFragment != null) {
            fragmentManager = mainFragment2.getChildFragmentManager();
            commentsWidgetFragment.showDialog(fragmentManager);
        }
    }

    public CommentsWidgetView(WidgetHost widgetManager) {
        super(widgetManager);
    }

    @Override
    public FragmentManager getFragmentManager() {
        Fragment mainFragment2 = getMainFragment();
        return mainFragment2 == null? null : mainFragment2.getChildFragmentManager();
    }
}
