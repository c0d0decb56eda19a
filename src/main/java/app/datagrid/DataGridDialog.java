/*
 * Dialog that shows a data grid widget's rows as a sheet. getContent builds a container holding a
 * loading animation and a hidden placeholder. onResume wires the view model to the widget manager
 * and to this dialog, then starts a drill-down. When onDrillDownResult arrives, the view model
 * takes the row context and a coroutine on the UI service's scope updates the views. That
 * coroutine either shows the placeholder with the row status or replaces the container's content
 * with a built sheet. Phones get a simple container and other devices a large centred one.
 */
package app.datagrid;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.dashboard.widget.DashboardWidgetManager;
import app.datagrid2.DataGridRowContext;
import app.datagrid3.DataGridWidgetViewModel;
import app.platform.DeviceType;
import app.reporting.sheet.SheetPresenter;
import app.sheet.SheetRow;
import app.sheet2.SheetLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.brabelia.horizonapp.generated.datagrids.DataGridWidgetCdl;
import com.brabelia.horizonapp.reporting.widgets.datagrid.operations.DataGridDrillDownOperation;
import com.fenlanor.platform.ui.placeholder.PlaceholderView;
import formatter.FormatterRegistry;
import ui.header.DatePickerView;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.EmptyCoroutineContext;
import net.brimeza.ServiceRegistry;
import ui.dialog.ConfigurableDialogContainer;
import ui.dialog.DialogContainer;
import ui.dialog.DialogSize;
import ui.dialog.HorizontalAlignment;
import ui.dialog.SimpleDialogContainer;
import ui.dialog2.BaseDialogFragment;
import util.ChartUtilsKt;
import util.ViewListUtils;
import util.ViewUtilsKt;

public final class DataGridDialog extends BaseDialogFragment implements DialogContainer.DialogContainerListener, DatePickerView.Listener, SheetPresenter.ActionListener, DataGridDrillDownOperation.DrillDownResultListener {
    /**
     * Set by getContent; DataGridRequestContinuation later clears it and adds the built sheet.
     */
    public FrameLayout layContainer;
    /**
     * Assigned only by DataGridRequestContinuation, when the status type is NONE.
     */
    public SheetLayout laySheet;
    /**
     * Created hidden in getContent and shown by DataGridRequestContinuation when the status is not
     * NONE and the view model has no entries.
     */
    public PlaceholderView placeholderView;
    public final long widgetId;
    public final DataGridWidgetCdl widgetModel;
    public final DashboardWidgetManager widgetStateManager;
    public final DataGridWidgetViewModel viewModel;

    /**
     * The three object arguments are checked and the call throws if any is null. The view model is
     * built once here from the widget model and formatters and kept in a final field.
     */
    public DataGridDialog(long widgetId, DataGridWidgetCdl dataGridWidgetCdl, DashboardWidgetManager dashboardWidgetManager, FormatterRegistry formatterRegistry) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dataGridWidgetCdl, "widgetModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dashboardWidgetManager, "widgetStateManager");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(formatterRegistry, "formatterStore");
        this.widgetId = widgetId;
        this.widgetModel = dataGridWidgetCdl;
        this.widgetStateManager = dashboardWidgetManager;
        this.viewModel = new DataGridWidgetViewModel(dataGridWidgetCdl, formatterRegistry);
    }

    @Override
    public void onHeaderAction() {
        onDismissRequested();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the drill-down starts again each time the dialog resumes. The
        // state manager, the sync version (the widget id) and the listener are all set before
        // startDrillDown is called.
        this.viewModel.widgetStateManager.setValue(DataGridWidgetViewModel.PROPERTIES[0], this.widgetStateManager);
        this.viewModel.syncManager.setLastSyncVersion(this.widgetId);
        this.viewModel.setListener(this);
        // Passes this dialog, which implements the drill-down result listener whose
        // onDrillDownResult is below.
        this.viewModel.startDrillDown(this, null, true);
    }

    @Override
    public ViewGroup getContent() {
        Context requireContext = requireContext();
        // The container must exist before anything is added to it; DataGridRequestContinuation
        // reads it later to swap in the sheet.
        this.layContainer = new FrameLayout(requireContext);
        Context context = getContext();
        LottieAnimationView lottieAnimationView = new LottieAnimationView(context);
        ViewUtilsKt.startProcessingAnimation(lottieAnimationView, 0, 1);
        lottieAnimationView.playAnimation();
        // The loading animation is sized from two dimension resources, placed 60 dp from the top
        // and centred horizontally (gravity 1).
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ChartUtilsKt.wrapIndex(com.brabelia.horizonapp.R.dimen.dim_loadingWidth).getDimensionPixelSize(), ChartUtilsKt.wrapIndex(com.brabelia.horizonapp.R.dimen.dim_loadingHeight).getDimensionPixelSize());
        layoutParams.topMargin = ViewListUtils.toIntDp(60);
        layoutParams.gravity = 1;
        FrameLayout frameLayout = this.layContainer;
        // Both fields were assigned just before they are read, so the throw branches below are
        // taken only if a field is null.
        if (frameLayout != null) {
            frameLayout.addView(lottieAnimationView, layoutParams);
            Context placeholderContext = requireContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(placeholderContext, "requireContext()");
            this.placeholderView = new PlaceholderView(placeholderContext, null, 0, 6);
            PlaceholderView placeholderView = this.placeholderView;
            if (placeholderView != null) {
                placeholderView.setBackgroundColor(ChartUtilsKt.wrapIndex(com.brabelia.horizonapp.R.color.ds_background).getColor());
                PlaceholderView placeholderView2 = this.placeholderView;
                if (placeholderView2 != null) {
                    // Starts GONE (8) and at full size (-1 is MATCH_PARENT); added after the
                    // animation, it draws on top of it when shown.
                    placeholderView2.setVisibility(8);
                    FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-1, -1);
                    FrameLayout layContainer = this.layContainer;
                    if (layContainer != null) {
                        PlaceholderView placeholderView3 = this.placeholderView;
                        if (placeholderView3 != null) {
                            layContainer.addView(placeholderView3, layoutParams2);
                            FrameLayout frameLayout2 = this.layContainer;
                            if (frameLayout2 != null) {
                                return frameLayout2;
                            }
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("layContainer");
                            throw null;
                        }
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("placeholderView");
                        throw null;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("layContainer");
                    throw null;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("placeholderView");
                throw null;
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("placeholderView");
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("layContainer");
        throw null;
    }

    @Override
    public ViewGroup getHeader() {
        // The header is a date picker view titled with the widget label, with this dialog as its
        // listener.
        Context requireContext = requireContext();
        DatePickerView datePickerView = new DatePickerView(requireContext);
        datePickerView.setTitle(this.widgetModel.getLabel());
        datePickerView.setListener(this);
        return datePickerView;
    }

    @Override
    public ViewGroup getFooter() {
        return new FrameLayout(requireContext());
    }

    /**
     * A dismiss request closes the dialog.
     */
    @Override
    public void onDismissRequested() {
        removeAndDismiss();
    }

    @Override
    public DialogContainer createBaseDialogContainer() {
        DialogContainer configurableDialogContainer;
        // Phone devices get a SimpleDialogContainer. Tablets and any other device type get a
        // centred ConfigurableDialogContainer of LARGE size.
        if (ServiceRegistry.INSTANCE.getUiService().deviceType == DeviceType.PHONE) {
            Context requireContext = requireContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            configurableDialogContainer = new SimpleDialogContainer(requireContext);
        } else {
            Context requireContext2 = requireContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
            configurableDialogContainer = new ConfigurableDialogContainer(requireContext2, HorizontalAlignment.CENTER, DialogSize.LARGE);
        }
        // Container events reach this dialog's DialogContainerListener methods.
        configurableDialogContainer.setListener(this);
        return configurableDialogContainer;
    }

    @Override
    public void onDrillDownResult(DataGridRowContext rowContext) {
        // The view model is updated first. The view work is then launched on the UI service's
        // coroutine scope with the default start mode, and it reads the same rowContext.
        this.viewModel.onDownloadFinished(rowContext);
        BuildersKt.launch(ServiceRegistry.INSTANCE.getUiService().scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DataGridRequestContinuation(rowContext, this, null));
    }

    /**
     * Left empty, as are onSheetClosed, onItemClick and onItemLongClick, so these events do
     * nothing in this dialog.
     */
    @Override
    public void refresh() {
    }

    @Override
    public void onSheetClosed() {
    }

    @Override
    public void onItemClick(SheetRow rowModel) {
    }

    @Override
    public void onItemLongClick(SheetRow rowModel) {
    }
}
