/*
 * Widget component that shows either a data grid or a table widget as an editable sheet inside a
 * dashboard card. It picks its branch by variant or by the type of its widget state. Once data is
 * present, populateContent wires the state to the dashboard, builds the sheet and sets up a
 * WidgetScrollManager whose events come back to onScrollChanged. Table rows open navigation on
 * click or long click, while data grid rows ignore both. onSheetClosed opens the matching full
 * dialog in the main fragment's child fragment manager.
 */
package app.datagrid;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.clip.WidgetScrollManager;
import app.dashboard.widget.BaseWidgetComponent;
import app.dashboard.widget.BaseWidgetState;
import app.dashboard2.DashboardBarScrollListener;
import app.datagrid3.DataGridWidgetViewModel;
import app.platform.DeviceType;
import app.reporting.sheet.Dimens;
import app.reporting.sheet.SheetPresenter;
import app.sheet.SheetRow;
import app.sheet2.SheetLayout;
import app.sheet2.SkeletonView;
import app.ui.views.WidgetHost;
import app.widgets.tabledialog.TableWidgetView;
import app.widgets.tabledialog.TableRowNavigator;
import app.widgets.tabledialog.TableWidgetDataHandler;
import com.brabelia.horizonapp.generated.datagrids.DataGridWidgetCdl;
import com.brabelia.horizonapp.generated.datagrids.DataGridWidgetData;
import com.brabelia.horizonapp.generated.tables.TableWidgetCdl;
import com.brabelia.horizonapp.generated.tables.TableWidgetData;
import com.facebook.shimmer.ShimmerFrameLayout;
import net.brimeza.ServiceRegistry;
import ui.dialog2.BaseDialogFragment;

public final class DataWidgetFragment extends BaseWidgetComponent<DataGridWidgetCdl, DataGridWidgetPresenter> implements WidgetScrollManager.ActionListener, SheetPresenter.ActionListener {

    /**
     * Null until populateContent finds data, then replaced by a new instance on each such call.
     */
    public WidgetScrollManager scrollManager;

    /**
     * Built by the grid view model or the table widget in populateContent and added to the
     * container passed there.
     */
    public SheetLayout sheet;

    // 0 shows a data grid widget, any other value a table widget
    public final int variant;

    public DataWidgetFragment(WidgetHost view, int variant) {
        super(view);
        this.variant = variant;
    }

    /**
     * The variant as the widget state tells it. The base constructor already calls showSkeleton
     * (and populateContent when content shows at once), before variant is set, so those two ask
     * the state instead.
     */
    private int stateVariant() {
        // Example: a TableWidgetDataHandler state gives 1 and routes to the table branches; any
        // other state, such as DataGridWidgetPresenter, gives 0.
        return ((Object) this.widgetState) instanceof TableWidgetDataHandler ? 1 : 0;
    }

    @Override
    public void onScrollChanged(WidgetScrollManager manager, DashboardBarScrollListener view,
                                int oldX, int oldY, int newX, int newY) {
        // Each branch casts widgetState to the type its variant expects, so a variant that does
        // not match the actual state throws ClassCastException. The manager and scrolling view go
        // to adjustTopMargin, and the four coordinates are not used.
        switch (variant) {
            case 0:
                ((DataGridWidgetPresenter)this.widgetState).viewModel.adjustTopMargin(manager, view);
                return;
            default:
                ((TableWidgetDataHandler)(Object)this.widgetState).tableWidget.adjustTopMargin(manager, view);
                return;
        }
    }

    @Override
    public void onItemClick(SheetRow rowModel) {
        // Data grid rows ignore clicks; table rows open navigation for the clicked row using the
        // table widget definition.
        switch (variant) {
            case 0:
                return;
            default:
                TableRowNavigator.openNavigation(rowModel, (TableWidgetCdl)(Object)this.widgetDefinition);
                return;
        }
    }

    @Override
    public void onItemLongClick(SheetRow rowModel) {
        // Long clicks behave exactly like clicks.
        switch (variant) {
            case 0:
                return;
            default:
                TableRowNavigator.openNavigation(rowModel, (TableWidgetCdl)(Object)this.widgetDefinition);
                return;
        }
    }

    @Override
    public void refresh() {
        // Both variants only detach the listener.
        switch (variant) {
            case 0:
                detachListener();
                return;
            default:
                detachListener();
                return;
        }
    }

    @Override
    public void onBound() {
        switch (variant) {
            case 0:
                // updateVisibility(false) is called only once the state holds data; before that
                // nothing happens.
                if (((DataGridWidgetData)((DataGridWidgetPresenter)this.widgetState).data) != null) {
                    ((DataGridWidgetPresenter)this.widgetState).viewModel.updateVisibility(false);
                }
                return;
            default:
                TableWidgetDataHandler handler = (TableWidgetDataHandler)(Object)this.widgetState;
                if (((TableWidgetData)handler.data) != null) {
                    handler.tableWidget.updateVisibility(false);
                }
                return;
        }
    }

    @Override
    public void showSkeleton(ShimmerFrameLayout view) {
        switch (stateVariant()) {
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "container");
                // Both branches build the same SkeletonView; only the cast of widgetDefinition
                // differs, to reach getConfig.
                SkeletonView skeletonView = new SkeletonView(getItemContext(), null, 2);
                skeletonView.bind(((DataGridWidgetCdl)this.widgetDefinition).getConfig());
                skeletonView.attachTo(view);
                return;
            }
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "container");
                SkeletonView skeletonView = new SkeletonView(getItemContext(), null, 2);
                skeletonView.bind(((TableWidgetCdl)(Object)this.widgetDefinition).getConfig());
                skeletonView.attachTo(view);
                return;
            }
        }
    }

    @Override
    public void populateContent(FrameLayout view) {
        switch (stateVariant()) {
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "container");
                // Nothing is added while the state has no data, so the container stays empty until
                // a later call finds data.
                if (((DataGridWidgetData)((DataGridWidgetPresenter)this.widgetState).data) != null) {
                    DataGridWidgetViewModel viewModel = ((DataGridWidgetPresenter)this.widgetState).viewModel;
                    long runtimeSetId = getRuntimeSetId();
                    // The view model gets the dashboard state as widget manager and the runtime
                    // set id as sync version, as DataGridDialog.onResume does with its widget id.
                    viewModel.widgetStateManager.setValue(DataGridWidgetViewModel.PROPERTIES[0], this.dashboardState);
                    viewModel.syncManager.setLastSyncVersion(runtimeSetId);
                    ((DataGridWidgetPresenter)this.widgetState).viewModel.setListener(this);
                    // A new manager per call: it is attached to the card's root view, given this
                    // fragment as listener and stored in the state's scroll listener delegate.
                    // WidgetScrollManager.onScroll then forwards to onScrollChanged only while
                    // both root and listener are set.
                    this.scrollManager = new WidgetScrollManager();
                    WidgetScrollManager scrollManager2 = this.scrollManager;
                    WidgetScrollManager scrollManager3 = null;
                    if (scrollManager2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("widgetScrollManager");
                        throw null;
                    }
                    scrollManager2.attachTo((ViewGroup) baseBinding.getRoot());
                    WidgetScrollManager scrollManager4 = this.scrollManager;
                    if (scrollManager4 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("widgetScrollManager");
                        throw null;
                    }
                    scrollManager4.listenerHolder.setValue(WidgetScrollManager.properties[1], this);
                    DataGridWidgetPresenter widgetState = (DataGridWidgetPresenter)this.widgetState;
                    WidgetScrollManager scrollManager5 = this.scrollManager;
                    if (scrollManager5 != null) {
                        scrollManager3 = scrollManager5;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("widgetScrollManager");
                        throw null;
                    }
                    // Registering the manager with the state comes last, after root and listener
                    // are set, so an event routed through it is not dropped.
                    widgetState.scrollListenerDelegate.setValue(BaseWidgetState.delegateProperties[0], scrollManager3);
                    this.sheet = ((DataGridWidgetPresenter)this.widgetState).viewModel.buildEditableSheet(getItemContext());
                    // Full width and wrapped height. Tablets use NO_MARGIN on all sides; other
                    // devices use TINY_SPACING on three sides and LARGE_SPACING at the bottom.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
                    DeviceType deviceType = ServiceRegistry.INSTANCE.getUiService().deviceType;
                    DeviceType deviceType2 = DeviceType.TABLET;
                    if (deviceType == deviceType2) {
                        int noMargin = Dimens.NO_MARGIN;
                        layoutParams.setMargins(noMargin, noMargin, noMargin, noMargin);
                    } else {
                        layoutParams.setMargins(Dimens.TINY_SPACING, Dimens.TINY_SPACING, Dimens.TINY_SPACING, Dimens.LARGE_SPACING);
                    }
                    SheetLayout sheetLayout = this.sheet;
                    if (sheetLayout != null) {
                        view.addView(sheetLayout, layoutParams);
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("laySheet");
                        throw null;
                    }
                }
                return;
            }
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "container");
                TableWidgetDataHandler handler = (TableWidgetDataHandler)(Object)this.widgetState;
                if (((TableWidgetData)handler.data) != null) {
                    // The table branch does the same wiring through the table widget, whose
                    // bindWidgetState takes the runtime set id and dashboard state together.
                    handler.tableWidget.bindWidgetState(getRuntimeSetId(), this.dashboardState);
                    handler.tableWidget.setListener(this);
                    this.scrollManager = new WidgetScrollManager();
                    this.scrollManager.attachTo((ViewGroup) baseBinding.getRoot());
                    WidgetScrollManager listeningManager = this.scrollManager;
                    if (listeningManager == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("widgetScrollManager");
                        throw null;
                    }
                    listeningManager.listenerHolder.setValue(WidgetScrollManager.properties[1], this);
                    BaseWidgetState tableState = handler;
                    WidgetScrollManager stateManager = this.scrollManager;
                    if (stateManager == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("widgetScrollManager");
                        throw null;
                    }
                    tableState.scrollListenerDelegate.setValue(BaseWidgetState.delegateProperties[0], stateManager);
                    this.sheet = handler.tableWidget.buildEditableSheet(getItemContext());
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
                    int tinySpacing = Dimens.TINY_SPACING;
                    // Tables use TINY_SPACING on all four sides regardless of device type.
                    layoutParams.setMargins(tinySpacing, tinySpacing, tinySpacing, tinySpacing);
                    SheetLayout sheetLayout = this.sheet;
                    if (sheetLayout != null) {
                        view.addView(sheetLayout, layoutParams);
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("laySheet");
                        throw null;
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onSheetClosed() {
        switch (variant) {
            case 0: {
                // With no main fragment the dialog is not shown.
                Fragment it = this.getMainFragment();
                if (it != null) {
                    // The dialog is built from the runtime set id, the widget definition, the
                    // dashboard state and that state's formatters.
                    DataGridDialog dialog = new DataGridDialog(this.getRuntimeSetId(), (DataGridWidgetCdl)this.widgetDefinition, this.dashboardState, this.dashboardState.formatters);
                    FragmentManager childFragmentManager = it.getChildFragmentManager();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(childFragmentManager, "it.childFragmentManager");
                    dialog.showDialog(childFragmentManager);
                }
                return;
            }
            default: {
                Fragment it = this.getMainFragment();
                if (it != null) {
                    // Table widgets open a TableWidgetView dialog built from the same four values.
                    BaseDialogFragment dialog = new TableWidgetView(this.getRuntimeSetId(), (TableWidgetCdl)(Object)this.widgetDefinition, this.dashboardState, this.dashboardState.formatters);
                    FragmentManager childFragmentManager = it.getChildFragmentManager();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(childFragmentManager, "it.childFragmentManager");
                    dialog.showDialog(childFragmentManager);
                }
                return;
            }
        }
    }

}
